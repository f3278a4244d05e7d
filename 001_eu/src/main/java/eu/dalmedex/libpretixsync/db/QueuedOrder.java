/*
 * Maps a queued order for the requery ORM. Each column of AbstractQueuedOrder gets a static
 * descriptor whose Property reads and writes the inherited field and whose second Property holds
 * that column's PropertyState, and $TYPE gathers these descriptors with a factory and a proxy
 * provider. The public getters and setters do not touch the fields; they call the per-instance
 * EntityProxy, which uses the descriptors to reach the field and record its state. Static fields
 * are set up when the class loads, before any instance exists, so $TYPE and the descriptors it
 * lists are ready when an instance builds its $proxy from $TYPE. The order is linked many-to-one
 * to a Receipt, with delete and update cascading over that foreign key.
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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class QueuedOrder extends AbstractQueuedOrder implements Persistable {
    /**
     * Load and change state of the locked column, reached through the state Property of LOCKED so
     * the proxy can tell whether the value was loaded or changed.
     */
    private PropertyState $locked_state;

    /**
     * Reads through the proxy instead of the field, so the proxy keeps control of loading and
     * state tracking for the flag.
     */
    public boolean isLocked() {
        return $proxy.get(LOCKED);
    }

    public void setLocked(boolean value) {
        $proxy.set(LOCKED, value);
    }

    private PropertyState $id_state;

    private PropertyState $receipt_state;

    private PropertyState $error_state;

    private PropertyState $idempotency_key_state;

    private PropertyState $payload_state;

    private PropertyState $event_slug_state;

    /**
     * ID is generated by the database and marked read-only, so there is no setter and the value is
     * filled in by requery once the row is inserted.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public Receipt getReceipt() {
        return $proxy.get(RECEIPT);
    }

    /**
     * Because RECEIPT carries CascadeAction.SAVE, saving this order also saves the receipt
     * assigned here.
     */
    public void setReceipt(Receipt value) {
        $proxy.set(RECEIPT, value);
    }

    // Foreign key column of the receipt relation, usable in queries
    public static final QueryExpression<Long> RECEIPT_ID = new AttributeBuilder("receipt", Long.class)
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .setForeignKey(true).setReferencedClass(Receipt.class).setReferencedAttribute(new Supplier<Attribute>() {
        // The referenced attribute is given through a Supplier, so Receipt.ID is looked up when
        // the mapping is used and not when this class initializes; Receipt in turn refers back to
        // this class through QUEUEDORDERS.
        @Override
        public Attribute get() {
            return Receipt.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        // Names the inverse side, so Receipt.QUEUEDORDERS and this foreign key describe one and
        // the same link.
        @Override
        public Attribute get() {
            return Receipt.QUEUEDORDERS;
        }
    }).build();

    public java.lang.String getError() {
        return $proxy.get(ERROR);
    }

    public void setError(java.lang.String value) {
        $proxy.set(ERROR, value);
    }

    /**
     * The column is nullable and declared with setUnique(false), so the schema itself does not
     * reject two orders with the same key.
     */
    public java.lang.String getIdempotency_key() {
        return $proxy.get(IDEMPOTENCY_KEY);
    }

    public void setIdempotency_key(java.lang.String value) {
        $proxy.set(IDEMPOTENCY_KEY, value);
    }

    /**
     * The payload is kept as an opaque string; nothing here parses or checks it.
     */
    public java.lang.String getPayload() {
        return $proxy.get(PAYLOAD);
    }

    public void setPayload(java.lang.String value) {
        $proxy.set(PAYLOAD, value);
    }

    public java.lang.String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(java.lang.String value) {
        $proxy.set(EVENT_SLUG, value);
    }

    /**
     * The BooleanProperty adds primitive getBoolean and setBoolean accessors so the proxy can
     * handle the flag without boxing, and the column default is the literal "false".
     */
    public static final AttributeDelegate<QueuedOrder, Boolean> LOCKED = new AttributeDelegate(new AttributeBuilder("locked", boolean.class).setProperty(new BooleanProperty<QueuedOrder>() {
        @Override
        public Boolean get(QueuedOrder instance) {
            return instance.locked;
        }
        @Override
        public void set(QueuedOrder instance, Boolean value) {
            // A null Boolean is ignored, so the field keeps its previous value; setBoolean has no
            // such case because a primitive can't be null.
            if (value != null) {
                instance.locked = value;
            }
        }
        @Override
        public boolean getBoolean(QueuedOrder instance) {
            return instance.locked;
        }
        @Override
        public void setBoolean(QueuedOrder instance, boolean value) {
            instance.locked = value;
        }
    }).setPropertyName("locked").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        // Every descriptor carries a state Property like this one, tying the column to its own
        // $..._state field on the instance.
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$locked_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$locked_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("false").build());

    /**
     * setKey makes this the primary key, setGenerated leaves the value to the database and
     * setReadOnly keeps requery from writing it on update.
     */
    public static final NumericAttributeDelegate<QueuedOrder, java.lang.Long> ID = new NumericAttributeDelegate(new AttributeBuilder("id", java.lang.Long.class).setProperty(new Property<QueuedOrder, java.lang.Long>() {
        @Override
        public java.lang.Long get(QueuedOrder instance) {
            return instance.id;
        }
        @Override
        public void set(QueuedOrder instance, java.lang.Long value) {
            instance.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$id_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * Many-to-one relation stored in the receipt column and referencing Receipt.ID; deleting or
     * re-keying that receipt cascades to this row, while saves cascade from this order to the
     * receipt. RECEIPT_ID above describes the same column as a plain Long for queries.
     */
    public static final AttributeDelegate<QueuedOrder, Receipt> RECEIPT = new AttributeDelegate(new AttributeBuilder("receipt", Receipt.class).setProperty(new Property<QueuedOrder, Receipt>() {
        @Override
        public Receipt get(QueuedOrder instance) {
            return instance.receipt;
        }
        @Override
        public void set(QueuedOrder instance, Receipt value) {
            instance.receipt = value;
        }
    }).setPropertyName("receipt").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$receipt_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$receipt_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Receipt.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Receipt.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Receipt.QUEUEDORDERS;
        }
    }).build());

    /**
     * StringAttributeDelegate gives text query operators; error, idempotency_key, payload and
     * event_slug are all nullable, not unique and have no default.
     */
    public static final StringAttributeDelegate<QueuedOrder, java.lang.String> ERROR = new StringAttributeDelegate(new AttributeBuilder("error", java.lang.String.class).setProperty(new Property<QueuedOrder, java.lang.String>() {
        @Override
        public java.lang.String get(QueuedOrder instance) {
            return instance.error;
        }
        @Override
        public void set(QueuedOrder instance, java.lang.String value) {
            instance.error = value;
        }
    }).setPropertyName("error").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$error_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$error_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    public static final StringAttributeDelegate<QueuedOrder, java.lang.String> IDEMPOTENCY_KEY = new StringAttributeDelegate(new AttributeBuilder("idempotency_key", java.lang.String.class).setProperty(new Property<QueuedOrder, java.lang.String>() {
        @Override
        public java.lang.String get(QueuedOrder instance) {
            return instance.idempotency_key;
        }
        @Override
        public void set(QueuedOrder instance, java.lang.String value) {
            instance.idempotency_key = value;
        }
    }).setPropertyName("idempotency_key").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$idempotency_key_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$idempotency_key_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    public static final StringAttributeDelegate<QueuedOrder, java.lang.String> PAYLOAD = new StringAttributeDelegate(new AttributeBuilder("payload", java.lang.String.class).setProperty(new Property<QueuedOrder, java.lang.String>() {
        @Override
        public java.lang.String get(QueuedOrder instance) {
            return instance.payload;
        }
        @Override
        public void set(QueuedOrder instance, java.lang.String value) {
            instance.payload = value;
        }
    }).setPropertyName("payload").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$payload_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$payload_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    public static final StringAttributeDelegate<QueuedOrder, java.lang.String> EVENT_SLUG = new StringAttributeDelegate(new AttributeBuilder("event_slug", java.lang.String.class).setProperty(new Property<QueuedOrder, java.lang.String>() {
        @Override
        public java.lang.String get(QueuedOrder instance) {
            return instance.event_slug;
        }
        @Override
        public void set(QueuedOrder instance, java.lang.String value) {
            instance.event_slug = value;
        }
    }).setPropertyName("event_slug").setPropertyState(new Property<QueuedOrder, PropertyState>() {
        @Override
        public PropertyState get(QueuedOrder instance) {
            return instance.$event_slug_state;
        }
        @Override
        public void set(QueuedOrder instance, PropertyState value) {
            instance.$event_slug_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The factory lets requery make empty orders when it reads rows, and the proxy provider hands
     * it each instance's $proxy. setCacheable(false) keeps orders out of the entity cache, so each
     * read builds fresh objects. RECEIPT_ID is registered as an expression, not an attribute, next
     * to the RECEIPT relation it shares a column with.
     */
    public static final Type<QueuedOrder> $TYPE = new TypeBuilder(QueuedOrder.class, "QueuedOrder").setBaseType(AbstractQueuedOrder.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<QueuedOrder>() {
        @Override
        public QueuedOrder get() {
            return new QueuedOrder();
        }
    }).setProxyProvider(new Function<QueuedOrder, EntityProxy<QueuedOrder>>() {
        @Override
        public EntityProxy<QueuedOrder> apply(QueuedOrder instance) {
            return instance.$proxy;
        }
    }).addAttribute(LOCKED).addAttribute(RECEIPT).addAttribute(EVENT_SLUG).addAttribute(PAYLOAD).addAttribute(ERROR).addAttribute(ID).addAttribute(IDEMPOTENCY_KEY).addExpression(RECEIPT_ID).build();

    /**
     * One proxy per instance, built from $TYPE; transient so Java serialization skips it.
     */
    private final transient EntityProxy<QueuedOrder> $proxy = new EntityProxy(this, $TYPE);

    @Override
    public boolean equals(Object o) {
        // Equality is delegated to the proxies instead of object identity, and hashCode uses the
        // same proxy so equal orders hash alike.
        return o instanceof QueuedOrder && ((QueuedOrder) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Delegates to the proxy, which has the descriptors and current values.
        return $proxy.toString();
    }
}
