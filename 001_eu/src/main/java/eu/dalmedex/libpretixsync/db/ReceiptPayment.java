/*
 * Describes to requery a payment row that belongs to a Receipt. Each row holds a
 * database-generated id, a link to the owning Receipt, an amount as BigDecimal, and free text for
 * payment type, status and a details string kept in the detailsJson column. Static descriptors say
 * how to reach each inherited field and its PropertyState, and $TYPE gathers them with a factory
 * and a proxy lookup. Each instance then sends its accessors, equality and hashing through its own
 * EntityProxy. The receipt column is described twice: once as the Receipt object behind getReceipt
 * and setReceipt, and once as a bare Long expression for queries.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.math.BigDecimal;

/**
 * $TYPE turns caching off, so requery is asked not to keep these entities in its entity cache.
 */
public class ReceiptPayment extends AbstractReceiptPayment implements Persistable {

    /**
     * Flagged as key, generated and read-only, so the database assigns the value on insert. For
     * that reason the class offers getId but no setter.
     */
    public static final NumericAttributeDelegate<ReceiptPayment, Long> ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptPayment, Long>("id",
                    Long.class)
                    .setProperty(new Property<ReceiptPayment, Long>() {
                        @Override
                        public Long get(ReceiptPayment entity) {
                            // Reads the field directly. This accessor is the path requery uses to
                            // fill in the id the database assigned, while getId goes through the
                            // proxy.
                            return entity.id;
                        }

                        @Override
                        public void set(ReceiptPayment entity, Long value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                        @Override
                        public PropertyState get(ReceiptPayment entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(ReceiptPayment entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric());

    /**
     * Names the same receipt column as a plain Long with no property accessors. Queries can
     * therefore filter on a receipt's id without loading Receipt objects. $TYPE adds it with
     * addExpression, so it is not one of the entity's mapped properties.
     */
    public static final QueryExpression<Long> RECEIPT_ID = new AttributeBuilder<ReceiptPayment, Long>("receipt", Long.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Receipt.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Receipt.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Receipt.PAYMENTS is the other side of this link, so requery ties this column
                    // to that collection.
                    return Receipt.PAYMENTS;
                }
            })
            .build();

    /**
     * Many-to-one link to the owning Receipt, stored in the indexed receipt column.
     * CascadeAction.SAVE means saving a payment also saves the Receipt it points at. The CASCADE
     * delete and update actions make the column follow its Receipt row wherever the schema carries
     * them.
     */
    public static final AttributeDelegate<ReceiptPayment, Receipt> RECEIPT = new AttributeDelegate<>(new AttributeBuilder<ReceiptPayment, Receipt>("receipt",
            Receipt.class)
            .setProperty(new Property<ReceiptPayment, Receipt>() {
                @Override
                public Receipt get(ReceiptPayment entity) {
                    // Holds the Receipt object itself. The value written to the column is that
                    // Receipt's ID, the attribute supplied below.
                    return entity.receipt;
                }

                @Override
                public void set(ReceiptPayment entity, Receipt value) {
                    entity.receipt = value;
                }
            })
            .setPropertyName("receipt")
            .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                @Override
                public PropertyState get(ReceiptPayment entity) {
                    return entity.$receipt_state;
                }

                @Override
                public void set(ReceiptPayment entity, PropertyState value) {
                    entity.$receipt_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Receipt.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Receipt.ID;
                }
            })
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Names the same inverse side as RECEIPT_ID, so both descriptors of the
                    // receipt column agree on the mapping.
                    return Receipt.PAYMENTS;
                }
            })
            .build());

    /**
     * A string delegate, so queries can use string operations on this column. The content is
     * stored as given; nothing in this class parses or checks it.
     */
    public static final StringAttributeDelegate<ReceiptPayment, String> DETAILS_JSON =
            new StringAttributeDelegate<>(new AttributeBuilder<ReceiptPayment, String>("detailsJson",
                    String.class)
                    .setProperty(new Property<ReceiptPayment, String>() {
                        @Override
                        public String get(ReceiptPayment entity) {
                            return entity.detailsJson;
                        }

                        @Override
                        public void set(ReceiptPayment entity, String value) {
                            entity.detailsJson = value;
                        }
                    })
                    .setPropertyName("detailsJson")
                    .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                        @Override
                        public PropertyState get(ReceiptPayment entity) {
                            return entity.$detailsJson_state;
                        }

                        @Override
                        public void set(ReceiptPayment entity, PropertyState value) {
                            entity.$detailsJson_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * The field, property and column names all keep the underscore form payment_type, which is why
     * the accessors are named getPayment_type and setPayment_type.
     */
    public static final StringAttributeDelegate<ReceiptPayment, String> PAYMENT_TYPE =
            new StringAttributeDelegate<>(new AttributeBuilder<ReceiptPayment, String>("payment_type",
                    String.class)
                    .setProperty(new Property<ReceiptPayment, String>() {
                        @Override
                        public String get(ReceiptPayment entity) {
                            return entity.payment_type;
                        }

                        @Override
                        public void set(ReceiptPayment entity, String value) {
                            entity.payment_type = value;
                        }
                    })
                    .setPropertyName("payment_type")
                    .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                        @Override
                        public PropertyState get(ReceiptPayment entity) {
                            return entity.$payment_type_state;
                        }

                        @Override
                        public void set(ReceiptPayment entity, PropertyState value) {
                            entity.$payment_type_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * A numeric delegate, so queries can compare and order by amount. BigDecimal keeps decimal
     * digits exactly; with double, a value such as 0.1 cannot be stored exactly.
     */
    public static final NumericAttributeDelegate<ReceiptPayment, BigDecimal> AMOUNT =
            new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptPayment, BigDecimal>("amount",
                    BigDecimal.class)
                    .setProperty(new Property<ReceiptPayment, BigDecimal>() {
                        @Override
                        public BigDecimal get(ReceiptPayment entity) {
                            return entity.amount;
                        }

                        @Override
                        public void set(ReceiptPayment entity, BigDecimal value) {
                            entity.amount = value;
                        }
                    })
                    .setPropertyName("amount")
                    .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                        @Override
                        public PropertyState get(ReceiptPayment entity) {
                            return entity.$amount_state;
                        }

                        @Override
                        public void set(ReceiptPayment entity, PropertyState value) {
                            entity.$amount_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric());

    /**
     * Free text with no set of allowed values in this class; any string or null is accepted.
     */
    public static final StringAttributeDelegate<ReceiptPayment, String> STATUS =
            new StringAttributeDelegate<>(new AttributeBuilder<ReceiptPayment, String>("status",
                    String.class)
                    .setProperty(new Property<ReceiptPayment, String>() {
                        @Override
                        public String get(ReceiptPayment entity) {
                            return entity.status;
                        }

                        @Override
                        public void set(ReceiptPayment entity, String value) {
                            entity.status = value;
                        }
                    })
                    .setPropertyName("status")
                    .setPropertyState(new Property<ReceiptPayment, PropertyState>() {
                        @Override
                        public PropertyState get(ReceiptPayment entity) {
                            return entity.$status_state;
                        }

                        @Override
                        public void set(ReceiptPayment entity, PropertyState value) {
                            entity.$status_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * Declared after every descriptor because Java runs static initialisers in textual order;
     * placed earlier, addAttribute and addExpression would receive null.
     */
    public static final Type<ReceiptPayment> $TYPE =
            new TypeBuilder<>(ReceiptPayment.class, "ReceiptPayment").setBaseType(AbstractReceiptPayment.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<ReceiptPayment>() {
                @Override
                public ReceiptPayment get() {
                    // requery calls this factory to build an empty instance for each row it reads.
                    return new ReceiptPayment();
                }
            }).setProxyProvider(new Function<ReceiptPayment, EntityProxy<ReceiptPayment>>() {
                @Override
                public EntityProxy<ReceiptPayment> apply(ReceiptPayment entity) {
                    // Returns the instance's own proxy, which is how requery reaches the state of
                    // an entity it is given.
                    return entity.$proxy;
                }
            })
            .addAttribute(ReceiptPayment.PAYMENT_TYPE)
            .addAttribute(ReceiptPayment.STATUS)
            .addAttribute(ReceiptPayment.RECEIPT)
            .addAttribute(ReceiptPayment.AMOUNT)
            .addAttribute(ReceiptPayment.DETAILS_JSON)
            .addAttribute(ReceiptPayment.ID)
            .addExpression(ReceiptPayment.RECEIPT_ID)
            .build();

    /** The state of the {@link #id} property. */
    private PropertyState $id_state;

    /** The state of the {@link #receipt} property. */
    private PropertyState $receipt_state;

    /** The state of the {@link #detailsJson} property. */
    private PropertyState $detailsJson_state;

    /** The state of the {@link #payment_type} property. */
    private PropertyState $payment_type_state;

    /** The state of the {@link #amount} property. */
    private PropertyState $amount_state;

    /** The state of the {@link #status} property. */
    private PropertyState $status_state;

    /** The backing entity proxy. */
    private final transient EntityProxy<ReceiptPayment> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getId() {
        // Goes through the proxy. No setId exists because the column is read-only and
        // database-assigned.
        return $proxy.get(ID);
    }

    public ReceiptPayment() {
        // The $proxy field is initialised right after this super call, before any accessor can
        // run.
        super();
    }

    /**
     * Returns the {@link #receipt} entity property.
     */
    public Receipt getReceipt() {
        // Returns the linked Receipt object, not its id; queries that need only the id can use
        // RECEIPT_ID.
        return $proxy.get(RECEIPT);
    }

    /**
     * Sets the {@link #receipt} entity property.
     */
    public void setReceipt(Receipt receipt) {
        // Passing null clears the link, which the nullable column allows. Because of
        // CascadeAction.SAVE, a Receipt set here is saved along with this payment.
        $proxy.set(RECEIPT, receipt);
    }

    /**
     * Returns the {@link #detailsJson} entity property.
     */
    public String getDetailsJson() {
        return $proxy.get(DETAILS_JSON);
    }

    /**
     * Sets the {@link #detailsJson} entity property.
     */
    public void setDetailsJson(String detailsJson) {
        // The string is stored as passed; no JSON validation happens on the way in.
        $proxy.set(DETAILS_JSON, detailsJson);
    }

    /**
     * Returns the {@link #payment_type} entity property.
     */
    public String getPayment_type() {
        return $proxy.get(PAYMENT_TYPE);
    }

    /**
     * Sets the {@link #payment_type} entity property.
     */
    public void setPayment_type(String payment_type) {
        $proxy.set(PAYMENT_TYPE, payment_type);
    }

    /**
     * Returns the {@link #amount} entity property.
     */
    public BigDecimal getAmount() {
        // May return null, since the column is nullable, so arithmetic on the result needs a null
        // check first.
        return $proxy.get(AMOUNT);
    }

    /**
     * Sets the {@link #amount} entity property.
     */
    public void setAmount(BigDecimal amount) {
        // The BigDecimal is passed to the proxy with its own scale; this setter does not round it.
        $proxy.set(AMOUNT, amount);
    }

    /**
     * Returns the {@link #status} entity property.
     */
    public String getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * Sets the {@link #status} entity property.
     */
    public void setStatus(String status) {
        // The change is recorded in $status_state through the proxy, so the next update writes
        // this column.
        $proxy.set(STATUS, status);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the proxy, so they stay consistent with each other;
        // an object of another class is never equal.
        return obj instanceof ReceiptPayment && ((ReceiptPayment) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form also comes from the proxy, so it reflects the values the proxy holds.
        return $proxy.toString();
    }
}
