/*
 * Maps rows of the "orders" table onto requery's entity model, so the store can create, read and
 * write orders. Each public getter or setter passes a static attribute descriptor to this
 * instance's EntityProxy. The proxy then calls back into that descriptor's Property to reach the
 * real field and its PropertyState slot. $TYPE gathers every descriptor with a factory and a proxy
 * provider, which requery uses to build instances and reach their proxy. Positions form a
 * one-to-many link back through OrderPosition.ORDER and are saved with the order. Equality,
 * hashing and text form all come from the proxy.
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
 * The data fields read and written below (id, code, positions and the rest) are inherited. This
 * class adds only the requery metadata, the state slots and proxy-backed accessors.
 */
public class Order extends AbstractOrder implements Persistable {

    /**
     * Reads through the proxy rather than the field so requery can track the value's state. There
     * is no setter because ID is marked generated and read-only.
     */
    public Long getId() { return proxy.get(ID); }

    public String getCode() { return proxy.get(CODE); }
    /**
     * Writing through the proxy lets requery record the change in the code state slot, so a later
     * update includes this column. Assigning the field directly would bypass that tracking.
     */
    public void setCode(String code) { proxy.set(CODE, code); }

    public String getJson_data() { return proxy.get(JSON_DATA); }
    public void setJson_data(String json_data) { proxy.set(JSON_DATA, json_data); }

    /**
     * Returns whatever list the proxy holds for POSITIONS. There is no setter because the
     * attribute is read-only, and the link is mapped from the OrderPosition side.
     */
    public List<OrderPosition> getPositions() { return proxy.get(POSITIONS); }

    public String getEvent_slug() { return proxy.get(EVENT_SLUG); }
    public void setEvent_slug(String event_slug) { proxy.set(EVENT_SLUG, event_slug); }

    public String getEmail() { return proxy.get(EMAIL); }
    public void setEmail(String email) { proxy.set(EMAIL, email); }

    /**
     * The timestamp is a boxed Long and its attribute is nullable, so null stands for no value
     * set.
     */
    public Long getDeleteAfterTimestamp() { return proxy.get(DELETE_AFTER_TIMESTAMP); }
    public void setDeleteAfterTimestamp(Long deleteAfterTimestamp) { proxy.set(DELETE_AFTER_TIMESTAMP, deleteAfterTimestamp); }

    /**
     * The proxy yields a Boolean that is unboxed here. CHECKIN_ATTENTION is declared not nullable,
     * which matches this primitive return type.
     */
    public boolean isCheckin_attention() { return proxy.get(CHECKIN_ATTENTION); }
    public void setCheckin_attention(boolean checkin_attention) { proxy.set(CHECKIN_ATTENTION, checkin_attention); }

    /**
     * Status is kept as free text; nothing in this class limits which strings are accepted.
     */
    public String getStatus() { return proxy.get(STATUS); }
    public void setStatus(String status) { proxy.set(STATUS, status); }

    /** The attribute of the id property. */
    public static final NumericAttributeDelegate<Order, Long> ID =
            new NumericAttributeDelegate(new AttributeBuilder("id", Long.class)
                    .setProperty(new Property<Order, Long>() {
                        // Raw field access for the proxy: get and set touch the id field directly.
                        // They must not call getId, which goes back into the proxy and would loop.
                        @Override
                        public Long get(Order entity) {
                            return entity.id;
                        }

                        @Override
                        public void set(Order entity, Long id) {
                            entity.id = id;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        // The state slot tells requery whether id is loaded, modified or still to
                        // be fetched. The key, generated and read-only flags below mean the store
                        // supplies the value and the entity exposes no setter for it.
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$id$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$id$state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric());

    /** The attribute of the code property. */
    public static final StringAttributeDelegate<Order, String> CODE =
            new StringAttributeDelegate(new AttributeBuilder("code", String.class)
                    .setProperty(new Property<Order, String>() {
                        // Uses the same direct-field pattern as id. Code differs in being marked
                        // indexed, so the database keeps an index for lookups of orders by code.
                        @Override
                        public String get(Order entity) {
                            return entity.code;
                        }

                        @Override
                        public void set(Order entity, String code) {
                            entity.code = code;
                        }
                    })
                    .setPropertyName("code")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$code$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$code$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames(new String[] { "", })
                    .buildString()
            );

    /** The attribute of the json_data property. */
    public static final StringAttributeDelegate<Order, String> JSON_DATA =
            new StringAttributeDelegate(new AttributeBuilder("json_data", String.class)
                    .setProperty(new Property<Order, String>() {
                        // Same direct-field pattern for json_data. The definition below forces the
                        // column to TEXT instead of the type requery would otherwise pick for a
                        // String, so long strings fit.
                        @Override
                        public String get(Order entity) {
                            return entity.json_data;
                        }

                        @Override
                        public void set(Order entity, String jsonData) {
                            entity.json_data = jsonData;
                        }
                    })
                    .setPropertyName("json_data")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$json_data$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$json_data$state = value;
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
     * Describes the one-to-many link to OrderPosition. It is read-only on this side and not lazy,
     * and CascadeAction.SAVE makes saving an order also save the positions in its list.
     */
    public static final Attribute<Order, List<OrderPosition>> POSITIONS =
            new ListAttributeBuilder("positions", List.class, OrderPosition.class)
                    .setProperty(new Property<Order, List<OrderPosition>>() {
                        // Reads or replaces the positions list field itself; the proxy calls set
                        // when it installs a list on the entity.
                        @Override
                        public List<OrderPosition> get(Order entity) {
                            return entity.positions;
                        }

                        @Override
                        public void set(Order entity, List<OrderPosition> value) {
                            entity.positions = value;
                        }
                    })
                    .setPropertyName("positions")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$positions$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$positions$state = value;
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
                        // The mapped attribute is supplied through a Supplier, so
                        // OrderPosition.ORDER is read only when requery asks for it, not while
                        // this class's static fields are initialised. That keeps the two classes'
                        // static setup independent of which one loads first.
                        @Override
                        public Attribute get() {
                            return OrderPosition.ORDER;
                        }
                    })
                    .build();

    /** The attribute of the event_slug property. */
    public static final StringAttributeDelegate<Order, String> EVENT_SLUG =
            new StringAttributeDelegate(new AttributeBuilder("event_slug", String.class)
                    .setProperty(new Property<Order, String>() {
                        // event_slug follows the same direct-field pattern as code but carries no
                        // index flag.
                        @Override
                        public String get(Order entity) {
                            return entity.event_slug;
                        }

                        @Override
                        public void set(Order entity, String eventSlug) {
                            entity.event_slug = eventSlug;
                        }
                    })
                    .setPropertyName("event_slug")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$event_slug$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$event_slug$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString());

    /** The attribute of the email property. */
    public static final StringAttributeDelegate<Order, String> EMAIL =
            new StringAttributeDelegate(new AttributeBuilder("email", String.class)
                    .setProperty(new Property<Order, String>() {
                        // email is handled like event_slug: a nullable, unindexed string column
                        // reached through its own field and state slot.
                        @Override
                        public String get(Order entity) {
                            return entity.email;
                        }

                        @Override
                        public void set(Order entity, String email) {
                            entity.email = email;
                        }
                    })
                    .setPropertyName("email")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$email$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$email$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString());

    /** The attribute of the deleteAfterTimestamp property. */
    public static final NumericAttributeDelegate<Order, Long> DELETE_AFTER_TIMESTAMP =
            new NumericAttributeDelegate(new AttributeBuilder("deleteAfterTimestamp", Long.class)
                    .setProperty(new Property<Order, Long>() {
                        // Direct access to the nullable Long field. buildNumeric below gives the
                        // delegate numeric query operators, such as less-than comparisons on the
                        // timestamp.
                        @Override
                        public Long get(Order entity) {
                            return entity.deleteAfterTimestamp;
                        }

                        @Override
                        public void set(Order entity, Long deleteAfterTimestamp) {
                            entity.deleteAfterTimestamp = deleteAfterTimestamp;
                        }
                    })
                    .setPropertyName("deleteAfterTimestamp")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$deleteAfterTimestamp$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$deleteAfterTimestamp$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildNumeric());

    /**
     * Unlike the other descriptors, this one wraps a plain AttributeDelegate over the primitive
     * boolean type. It is declared not nullable, so the column does not take null.
     */
    public static final AttributeDelegate<Order, Boolean> CHECKIN_ATTENTION =
            new AttributeDelegate(new AttributeBuilder("checkin_attention", boolean.class)
                    .setProperty(new BooleanProperty<Order>() {
                        @Override
                        public Boolean get(Order entity) {
                            return entity.checkin_attention;
                        }

                        @Override
                        public void set(Order entity, Boolean checkinAttention) {
                            entity.checkin_attention = checkinAttention;
                        }

                        // getBoolean and setBoolean give requery a primitive path that avoids
                        // boxing, while the boxed get and set above serve generic callers. A null
                        // passed to the boxed set throws NullPointerException when it is unboxed
                        // into the field.
                        @Override
                        public boolean getBoolean(Order entity) {
                            return entity.checkin_attention;
                        }

                        @Override
                        public void setBoolean(Order entity, boolean checkinAttention) {
                            entity.checkin_attention = checkinAttention;
                        }
                    })
                    .setPropertyName("checkin_attention")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$checkin_attention$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$checkin_attention$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(false)
                    .setUnique(false)
                    .build());

    /** The attribute of the status property. */
    public static final StringAttributeDelegate<Order, String> STATUS =
            new StringAttributeDelegate(new AttributeBuilder("status", String.class)
                    .setProperty(new Property<Order, String>() {
                        // status uses the same direct-field pattern as the other string columns,
                        // with no index.
                        @Override
                        public String get(Order entity) {
                            return entity.status;
                        }

                        @Override
                        public void set(Order entity, String status) {
                            entity.status = status;
                        }
                    })
                    .setPropertyName("status")
                    .setPropertyState(new Property<Order, PropertyState>() {
                        @Override
                        public PropertyState get(Order entity) {
                            return entity.$status$state;
                        }

                        @Override
                        public void set(Order entity, PropertyState value) {
                            entity.$status$state = value;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .buildString());

    /** The entity type */
    public static final Type<Order> $TYPE = new TypeBuilder<>(Order.class, "orders")
            .setBaseType(AbstractOrder.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Order>() {
                // Factory requery calls whenever it needs a fresh Order. Each call returns a new
                // instance whose proxy is already bound to $TYPE. The type is marked not
                // cacheable, so these instances are not kept in requery's entity cache.
                @Override
                public Order get() {
                    return new Order();
                }
            })
            .setProxyProvider(new Function<Order, EntityProxy<Order>>() {
                // Lets requery reach the private proxy of any Order. It returns the same proxy the
                // accessors use, so state recorded by either path stays consistent.
                @Override
                public EntityProxy<Order> apply(Order entity) {
                    return entity.proxy;
                }
            })
            .addAttribute(DELETE_AFTER_TIMESTAMP)
            .addAttribute(CODE)
            .addAttribute(POSITIONS)
            .addAttribute(STATUS)
            .addAttribute(EVENT_SLUG)
            .addAttribute(CHECKIN_ATTENTION)
            .addAttribute(ID)
            .addAttribute(JSON_DATA)
            .addAttribute(EMAIL)
            .build();

    /**
     * Holds one PropertyState per attribute, read and written only through the descriptors'
     * setPropertyState accessors. The proxy uses them to track whether each value is loaded,
     * modified or still to be fetched.
     */
    private PropertyState $id$state;
    private PropertyState $code$state;
    private PropertyState $json_data$state;
    private PropertyState $positions$state;
    private PropertyState $event_slug$state;
    private PropertyState $email$state;
    private PropertyState $deleteAfterTimestamp$state;
    private PropertyState $checkin_attention$state;
    private PropertyState $status$state;

    /**
     * Created per instance, after the static $TYPE already exists. Being transient keeps it out of
     * Java serialization, and being final means the accessors, equals and the provider share one
     * proxy for the entity's lifetime.
     */
    private final transient EntityProxy<Order> proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        // Two orders are equal only when their proxies are equal, so comparison follows the
        // proxy's notion of identity rather than object identity. hashCode below uses the same
        // proxy so the equals and hashCode contract holds.
        return obj instanceof Order && ((Order) obj).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        // Delegates to the proxy, so the text reflects the attribute values the proxy knows about
        // rather than an object address.
        return proxy.toString();
    }
}
