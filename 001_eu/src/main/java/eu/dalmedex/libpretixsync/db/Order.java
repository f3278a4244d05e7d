/*
 * Maps order rows of the "orders" table onto Java objects for the requery library, on top of the
 * fields declared in AbstractOrder. Each static attribute pairs a Property that reads or writes
 * one inherited field directly with a second Property for that field's PropertyState, which
 * requery uses to track whether the value is loaded or modified. $TYPE gathers every attribute
 * together with a factory and a proxy provider. Each instance holds its own EntityProxy, and the
 * public getters and setters go through that proxy rather than the fields, so reads and writes are
 * tracked. The attributes are declared above $TYPE because static finals initialise in text order,
 * and $TYPE reads them.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Requery entity for {@link AbstractOrder}, stored in the "orders" table.
 */
public class Order extends AbstractOrder implements Persistable {

    /**
     * Primary key, marked generated and read-only, so the class offers getId but no setter and the
     * database supplies the value. It is a boxed Long and declared nullable, so callers must
     * handle a null id. The numeric delegate gives queries numeric comparison operators on it.
     */
    public static final NumericAttributeDelegate<Order, Long> ID = new NumericAttributeDelegate<>(
            new AttributeBuilder<Order, Long>("id", Long.class)
                    .setProperty(new Property<Order, Long>() {
                        // Reads the raw inherited field without going through the proxy, because
                        // the proxy itself calls this accessor to load and store values.
                        @Override
                        public Long get(Order object) {
                            return object.id;
                        }

                        @Override
                        public void set(Order object, Long value) {
                            object.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        // The state accessor lets requery record per field whether the value is
                        // fetched, modified or still to load, separately from the value itself.
                        @Override
                        public PropertyState get(Order object) {
                            return object.$id_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric());

    /**
     * Event slug column, indexed together with CODE, so lookups that filter on event and order
     * code can use an index; the string delegate adds string query operators such as pattern
     * matching.
     */
    public static final StringAttributeDelegate<Order, String> EVENT_SLUG = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("event_slug", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.event_slug;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.event_slug = value;
                        }
                    })
                    .setPropertyName("event_slug")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$event_slug_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$event_slug_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("")
                    .buildString());

    /**
     * Order code column, nullable and not unique at this level, so the same code may appear for
     * different events and uniqueness is not enforced here.
     */
    public static final StringAttributeDelegate<Order, String> CODE = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("code", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.code;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.code = value;
                        }
                    })
                    .setPropertyName("code")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$code_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$code_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("")
                    .buildString());

    /**
     * Free text shown at check-in, stored with a TEXT column definition instead of the default
     * string column type, so long texts fit.
     */
    public static final StringAttributeDelegate<Order, String> CHECKIN_TEXT = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("checkin_text", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.checkin_text;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.checkin_text = value;
                        }
                    })
                    .setPropertyName("checkin_text")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$checkin_text_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$checkin_text_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setDefinition("TEXT")
                    .buildString());

    /**
     * Boolean flag backed by a primitive field, with a column default of "false" for rows inserted
     * without a value.
     */
    public static final AttributeDelegate<Order, Boolean> VALID_IF_PENDING = new AttributeDelegate<>(
            new AttributeBuilder<Order, Boolean>("valid_if_pending", boolean.class)
                    .setProperty(new BooleanProperty<Order>() {
                        @Override
                        public Boolean get(Order object) {
                            return object.valid_if_pending;
                        }

                        @Override
                        public void set(Order object, Boolean value) {
                            // A null from a nullable column would fail when unboxed into the
                            // primitive field, so the setter leaves the previous value in place
                            // instead; for example, setting null after true keeps true.
                            if (value != null)
                                object.valid_if_pending = value;
                        }

                        // The primitive accessors let requery read and write the flag without
                        // boxing, next to the boxed get and set above.
                        @Override
                        public boolean getBoolean(Order object) {
                            return object.valid_if_pending;
                        }

                        @Override
                        public void setBoolean(Order object, boolean value) {
                            object.valid_if_pending = value;
                        }
                    })
                    .setPropertyName("valid_if_pending")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$valid_if_pending_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$valid_if_pending_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setDefaultValue("false")
                    .build());


    /**
     * Raw JSON payload of the order kept as one TEXT column; this class stores and returns it as a
     * string and does not parse it.
     */
    public static final StringAttributeDelegate<Order, String> JSON_DATA = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("json_data", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.json_data;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.json_data = value;
                        }
                    })
                    .setPropertyName("json_data")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$json_data_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$json_data_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setDefinition("TEXT")
                    .buildString());

    //--- POSITIONS TO MANY RELATIONSHIP -----------------
    public static final Attribute<Order, List<OrderPosition>> POSITIONS = new ListAttributeBuilder<Order, List<OrderPosition>, OrderPosition>("positions", List.class, OrderPosition.class)
            .setProperty(new Property<Order ,List<OrderPosition>>() {
                // One-to-many link to the order positions, read-only so there is no setter: the
                // list is filled from the position side, not assigned here.
                @Override
                public List<OrderPosition> get(Order object) {
                    return object.positions;
                }

                @Override
                public void set(Order object, List<OrderPosition> value) {
                    object.positions = value;
                }
            })
            .setPropertyName("positions")
            .setPropertyState(new Property<Order ,PropertyState>() {
                // Tracks whether the positions list has been loaded; the list is not lazy, so
                // requery loads it along with the order.
                @Override
                public PropertyState get(Order object) {
                    return object.$positions_state;
                }

                @Override
                public void set(Order object, PropertyState value) {
                    object.$positions_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Names OrderPosition.ORDER as the owning side, so the foreign key lives on the
                // position rows. Wrapping it in a Supplier delays reading that field until requery
                // asks, so Order's static initialisation does not require OrderPosition's to have
                // finished.
                @Override
                public Attribute get() {
                    return OrderPosition.ORDER;
                }
            })
            .build();

    /**
     * Customer email column, nullable, with no index or uniqueness constraint.
     */
    public static final StringAttributeDelegate<Order, String> EMAIL = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("email", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.email;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.email = value;
                        }
                    })
                    .setPropertyName("email")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$email_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$email_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString());

    /**
     * Non-nullable boolean flag. Unlike VALID_IF_PENDING it has no column default and its boxed
     * setter has no null guard.
     */
    public static final AttributeDelegate<Order, Boolean> CHECKIN_ATTENTION =
            new AttributeDelegate<>(new AttributeBuilder<Order, Boolean>("checkin_attention", boolean.class)
            .setProperty(new BooleanProperty<Order>() {

                @Override
                public Boolean get(Order object) {
                    return object.checkin_attention;
                }

                @Override
                public void set(Order object, Boolean value) {
                    object.checkin_attention = value;
                }

                @Override
                public boolean getBoolean(Order object) {
                    return object.checkin_attention;
                }

                @Override
                public void setBoolean(Order object, boolean value) {
                    object.checkin_attention = value;
                }
            })
            .setPropertyName("checkin_attention")
            .setPropertyState(new Property<Order, PropertyState>() {

                @Override
                public PropertyState get(Order object) {
                    return object.$checkin_attention_state;
                }

                @Override
                public void set(Order object, PropertyState value) {
                    object.$checkin_attention_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Order status kept as a plain nullable string, so the set of allowed values is not enforced
     * in this class.
     */
    public static final StringAttributeDelegate<Order, String> STATUS = new StringAttributeDelegate<>(
            new AttributeBuilder<Order, String>("status", String.class)
                    .setProperty(new Property<Order, String>() {
                        @Override
                        public String get(Order object) {
                            return object.status;
                        }

                        @Override
                        public void set(Order object, String value) {
                            object.status = value;
                        }
                    })
                    .setPropertyName("status")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$status_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$status_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString());

    /**
     * Timestamp column named in camel case, unlike the other columns, so queries and schema must
     * use "deleteAfterTimestamp" exactly. Its numeric delegate supports comparisons such as
     * selecting rows whose value lies before a given time.
     */
    public static final NumericAttributeDelegate<Order, Long> DELETE_AFTER_TIMESTAMP = new NumericAttributeDelegate<>(
            new AttributeBuilder<Order, Long>("deleteAfterTimestamp", Long.class)
                    .setProperty(new Property<Order, Long>() {
                        @Override
                        public Long get(Order object) {
                            return object.deleteAfterTimestamp;
                        }

                        @Override
                        public void set(Order object, Long value) {
                            object.deleteAfterTimestamp = value;
                        }
                    })
                    .setPropertyName("deleteAfterTimestamp")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order object) {
                            return object.$deleteAfterTimestamp_state;
                        }

                        @Override
                        public void set(Order object, PropertyState value) {
                            object.$deleteAfterTimestamp_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric());


    /**
     * Entity type for the "orders" table with AbstractOrder as its base type. Instances are not
     * cacheable, so each query builds fresh objects, and the type is mutable and not a view, so
     * rows can be inserted, updated and deleted.
     */
    public static final Type<Order> $TYPE =
            new TypeBuilder<>(Order.class, "orders")
                    .setBaseType(AbstractOrder.class)
                    .setCacheable(false)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<Order>() {
                        // Factory requery calls to create empty instances when it builds entities
                        // from result rows; each new instance builds its own proxy.
                        @Override
                        public Order get() {
                            return new Order();
                        }
                    })
                    .setProxyProvider(new Function<Order, EntityProxy<Order>>() {
                        // Gives requery access to the proxy held by an entity, through which it
                        // reads and writes attribute values and states.
                        @Override
                        public EntityProxy<Order> apply(Order entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(DELETE_AFTER_TIMESTAMP)
                    .addAttribute(CODE)
                    .addAttribute(POSITIONS)
                    .addAttribute(STATUS)
                    .addAttribute(VALID_IF_PENDING)
                    .addAttribute(EVENT_SLUG)
                    .addAttribute(CHECKIN_ATTENTION)
                    .addAttribute(ID)
                    .addAttribute(JSON_DATA)
                    .addAttribute(EMAIL)
                    .addAttribute(CHECKIN_TEXT)
                    .build();

    /**
     * One PropertyState per mapped field, read and written only through the state accessors of the
     * matching attributes.
     */
    private PropertyState $id_state;

    private PropertyState $event_slug_state;

    private PropertyState $code_state;

    private PropertyState $checkin_text_state;

    private PropertyState $valid_if_pending_state;

    private PropertyState $json_data_state;

    private PropertyState $positions_state;

    private PropertyState $email_state;

    private PropertyState $checkin_attention_state;

    private PropertyState $status_state;

    private PropertyState $deleteAfterTimestamp_state;

    /**
     * Transient, so Java serialisation skips it. It is built in the instance initialiser from the
     * static $TYPE, which is already set by then, and it belongs to this instance for its whole
     * lifetime.
     */
    private final transient EntityProxy<Order> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Value comes from the proxy, which may load it from the database if its state says it is not
     * yet fetched.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }

    public String getCode() {
        return $proxy.get(CODE);
    }

    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    public String getCheckin_text() {
        return $proxy.get(CHECKIN_TEXT);
    }

    public void setCheckin_text(String checkin_text) {
        $proxy.set(CHECKIN_TEXT, checkin_text);
    }

    /**
     * The proxy returns a Boolean that is unboxed into the primitive result.
     */
    public boolean isValid_if_pending() {
        return $proxy.get(VALID_IF_PENDING);
    }

    /**
     * Autoboxes the argument and hands it to the proxy, which updates the field and marks it
     * modified so the next update writes it.
     */
    public void setValid_if_pending(boolean valid_if_pending) {
        $proxy.set(VALID_IF_PENDING, valid_if_pending);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * Returns whatever list the proxy holds for the relationship; since POSITIONS is read-only,
     * positions are added by linking them to this order, not by replacing the list.
     */
    public List<OrderPosition> getPositions() {
        return $proxy.get(POSITIONS);
    }

    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    /**
     * Read through the proxy and unboxed into a primitive result.
     */
    public boolean isCheckin_attention() {
        return $proxy.get(CHECKIN_ATTENTION);
    }

    public void setCheckin_attention(boolean checkin_attention) {
        $proxy.set(CHECKIN_ATTENTION, checkin_attention);
    }

    public String getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(String status) {
        $proxy.set(STATUS, status);
    }

    /**
     * Returns the boxed value, so null is a possible result because the column is nullable.
     */
    public Long getDeleteAfterTimestamp() {
        return $proxy.get(DELETE_AFTER_TIMESTAMP);
    }

    public void setDeleteAfterTimestamp(Long deleteAfterTimestamp) {
        $proxy.set(DELETE_AFTER_TIMESTAMP, deleteAfterTimestamp);
    }

    /**
     * Equality is decided by the two proxies, not by comparing fields here, so two distinct Order
     * objects can be equal when their proxies are.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Order && ((Order) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the proxy's hash so it agrees with equals; hashing entities in sets or as map keys must
     * follow the same rule.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Text comes from the proxy, so the output lists the mapped attributes rather than the fields
     * of AbstractOrder.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
