/*
 * Maps blocked ticket secret rows for the requery ORM. Each row holds a secret, an event slug, a
 * JSON payload, an updated string, a blocked flag and a server id. Static attribute descriptors
 * bind every column to a field of the inherited base class and feed $TYPE, which also carries the
 * factory and the proxy provider. All getters and setters pass through the per-instance $proxy,
 * which uses the descriptors' accessors and the $..._state fields to track per-column state. The
 * secret and event_slug columns are indexed, and blocked is the one column declared non-nullable.
 * Equality, hashing and text form defer to the proxy.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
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

/**
 * This is a generated class.
 */
public class BlockedTicketSecret extends AbstractBlockedTicketSecret implements Persistable {
    /**
     * The identifier attribute.
     */
    public static final NumericAttributeDelegate<BlockedTicketSecret, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, Long>("id", Long.class)
        .setProperty(new Property<BlockedTicketSecret, Long>() {
            // Raw accessor for the inherited id field; the proxy reads and fills the column
            // through this pair.
            @Override
            public Long get(BlockedTicketSecret instance) {
                return instance.id;
            }
            @Override
            public void set(BlockedTicketSecret instance, Long value) {
                instance.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            // Holds the proxy's state for the id column. Each column below has a slot like this,
            // kept apart from its value.
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$id_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$id_state = value;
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
     * The attribute holding the secret value.
     */
    public static final StringAttributeDelegate<BlockedTicketSecret, String> SECRET = new StringAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, String>("secret", String.class)
        .setProperty(new Property<BlockedTicketSecret, String>() {
            // Raw accessor for the secret field. The descriptor marks this column as indexed, so
            // the schema gives lookups by secret an index.
            @Override
            public String get(BlockedTicketSecret instance) {
                return instance.secret;
            }
            @Override
            public void set(BlockedTicketSecret instance, String value) {
                instance.secret = value;
            }
        })
        .setPropertyName("secret")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$secret_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$secret_state = value;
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
     * The attribute holding the event_slug value.
     */
    public static final StringAttributeDelegate<BlockedTicketSecret, String> EVENT_SLUG = new StringAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, String>("event_slug", String.class)
        .setProperty(new Property<BlockedTicketSecret, String>() {
            // event_slug is indexed as well, so rows can be narrowed by event through an index
            // instead of a full scan.
            @Override
            public String get(BlockedTicketSecret instance) {
                return instance.event_slug;
            }
            @Override
            public void set(BlockedTicketSecret instance, String value) {
                instance.event_slug = value;
            }
        })
        .setPropertyName("event_slug")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            // Same per-column state pattern as for id, here stored in $event_slug_state.
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$event_slug_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$event_slug_state = value;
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
     * The attribute holding the json_data value.
     */
    public static final StringAttributeDelegate<BlockedTicketSecret, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, String>("json_data", String.class)
        .setProperty(new Property<BlockedTicketSecret, String>() {
            // json_data carries an explicit TEXT column definition; the other string columns here
            // leave the column type to requery.
            @Override
            public String get(BlockedTicketSecret instance) {
                return instance.json_data;
            }
            @Override
            public void set(BlockedTicketSecret instance, String value) {
                instance.json_data = value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$json_data_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$json_data_state = value;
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
     * The attribute holding the updated value.
     */
    public static final StringAttributeDelegate<BlockedTicketSecret, String> UPDATED = new StringAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, String>("updated", String.class)
        .setProperty(new Property<BlockedTicketSecret, String>() {
            // updated is stored as a String, not as a date type. This class does no parsing or
            // comparison of it.
            @Override
            public String get(BlockedTicketSecret instance) {
                return instance.updated;
            }
            @Override
            public void set(BlockedTicketSecret instance, String value) {
                instance.updated = value;
            }
        })
        .setPropertyName("updated")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$updated_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$updated_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());
    
    /**
     * The attribute holding the blocked value.
     */
    public static final AttributeDelegate<BlockedTicketSecret, Boolean> BLOCKED = new AttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, Boolean>("blocked", boolean.class)
        .setProperty(new BooleanProperty<BlockedTicketSecret>() {
            // BooleanProperty adds primitive getBoolean and setBoolean next to the boxed get and
            // set, so the proxy can move the flag without boxing. Both pairs read and write the
            // same inherited field.
            @Override
            public Boolean get(BlockedTicketSecret instance) {
                return instance.blocked;
            }
            @Override
            public void set(BlockedTicketSecret instance, Boolean value) {
                instance.blocked = value;
            }
            @Override
            public boolean getBoolean(BlockedTicketSecret instance) {
                return instance.blocked;
            }
            @Override
            public void setBoolean(BlockedTicketSecret instance, boolean value) {
                instance.blocked = value;
            }
        })
        .setPropertyName("blocked")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            // State slot for the blocked column. Unlike every other column in this class, blocked
            // is declared non-nullable.
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$blocked_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$blocked_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .build());
    
    /**
     * The attribute holding the server_id value.
     */
    public static final NumericAttributeDelegate<BlockedTicketSecret, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<BlockedTicketSecret, Long>("server_id", Long.class)
        .setProperty(new Property<BlockedTicketSecret, Long>() {
            // server_id is a plain nullable Long with no key, unique or index flag, so nothing
            // declared here stops rows from sharing a value.
            @Override
            public Long get(BlockedTicketSecret instance) {
                return instance.server_id;
            }
            @Override
            public void set(BlockedTicketSecret instance, Long value) {
                instance.server_id = value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<BlockedTicketSecret, PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret instance) {
                return instance.$server_id_state;
            }
            @Override
            public void set(BlockedTicketSecret instance, PropertyState value) {
                instance.$server_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());
    
    /**
     * The {@link Type} singleton for this class.
     */
    public static final Type<BlockedTicketSecret> $TYPE =
        new TypeBuilder<>(BlockedTicketSecret.class, "BlockedTicketSecret")
            .setBaseType(AbstractBlockedTicketSecret.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<BlockedTicketSecret>() {
                // requery calls this factory to create a blank instance, for example when it
                // builds an entity from a result row. The field initializer then gives the new
                // object its own $proxy.
                @Override
                public BlockedTicketSecret get() {
                    return new BlockedTicketSecret();
                }
            })
            .setProxyProvider(new Function<BlockedTicketSecret, EntityProxy<BlockedTicketSecret>>() {
                // Gives requery access to the $proxy of a given object, so the metadata can reach
                // that object's values and column states.
                @Override
                public EntityProxy<BlockedTicketSecret> apply(BlockedTicketSecret instance) {
                    // The descriptors are static fields declared above $TYPE. Java initializes
                    // static fields in source order, so moving $TYPE above them would pass nulls
                    // to addAttribute.
                    return instance.$proxy;
                }
            })
            .addAttribute(SERVER_ID)
            .addAttribute(EVENT_SLUG)
            .addAttribute(BLOCKED)
            .addAttribute(UPDATED)
            .addAttribute(ID)
            .addAttribute(JSON_DATA)
            .addAttribute(SECRET)
            .build();
    
    /**
     * One PropertyState slot per mapped column. These private fields are touched only by the state
     * accessors in the descriptors above.
     */
    private PropertyState $id_state;
    
    private PropertyState $secret_state;
    
    private PropertyState $event_slug_state;
    
    private PropertyState $json_data_state;
    
    private PropertyState $updated_state;
    
    private PropertyState $blocked_state;
    
    private PropertyState $server_id_state;
    
    /**
     * Each instance owns one proxy bound to the static $TYPE, which is built before any instance
     * exists. The field is transient, so Java serialization leaves it out.
     */
    private final transient EntityProxy<BlockedTicketSecret> $proxy = new EntityProxy<>(this, $TYPE);
    
    /**
     * Gets the id value.
     *
     * @return value or null if not set.
     */
    public Long getId() {
        // There is no matching setter because ID is declared a generated, read-only key.
        return $proxy.get(ID);
    }
    
    /**
     * Gets the secret value.
     *
     * @return value or null if not set.
     */
    public String getSecret() {
        // Reads through the proxy, not the raw field, so requery's state tracking for the column
        // applies.
        return $proxy.get(SECRET);
    }
    
    /**
     * Sets the secret value.
     *
     * @param secret to set
     */
    public void setSecret(String secret) {
        // Goes through the proxy so the change to this indexed column is recorded for the next
        // save.
        $proxy.set(SECRET, secret);
    }
    
    /**
     * Gets the event_slug value.
     *
     * @return value or null if not set.
     */
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }
    
    /**
     * Sets the event_slug value.
     *
     * @param event_slug to set
     */
    public void setEvent_slug(String event_slug) {
        // Same as setSecret: the proxy records the change to the indexed event_slug column.
        $proxy.set(EVENT_SLUG, event_slug);
    }
    
    /**
     * Gets the json_data value.
     *
     * @return value or null if not set.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }
    
    /**
     * Sets the json_data value.
     *
     * @param json_data to set
     */
    public void setJson_data(String json_data) {
        // The string is passed on unchanged; nothing here checks that it holds valid JSON.
        $proxy.set(JSON_DATA, json_data);
    }
    
    /**
     * Gets the updated value.
     *
     * @return value or null if not set.
     */
    public String getUpdated() {
        // Returns the stored string exactly as it was set, with no conversion.
        return $proxy.get(UPDATED);
    }
    
    /**
     * Sets the updated value.
     *
     * @param updated to set
     */
    public void setUpdated(String updated) {
        $proxy.set(UPDATED, updated);
    }
    
    /**
     * Gets the blocked value.
     *
     * @return the blocked value.
     */
    public boolean isBlocked() {
        // The proxy returns a boxed Boolean, which is unboxed here to the primitive return type;
        // the BLOCKED column is declared non-nullable.
        return $proxy.get(BLOCKED);
    }
    
    /**
     * Sets the blocked value.
     *
     * @param blocked to set
     */
    public void setBlocked(boolean blocked) {
        // The primitive argument is autoboxed to Boolean before it reaches the proxy, so the proxy
        // can record the change.
        $proxy.set(BLOCKED, blocked);
    }
    
    /**
     * Gets the server_id value.
     *
     * @return value or null if not set.
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }
    
    /**
     * Sets the server_id value.
     *
     * @param server_id to set
     */
    public void setServer_id(Long server_id) {
        // Goes through the proxy like the other setters. A null value is accepted, since the
        // column is nullable.
        $proxy.set(SERVER_ID, server_id);
    }
    
    @Override
    public boolean equals(Object obj) {
        // Delegates to EntityProxy.equals on the two proxies. The instanceof test makes null, or
        // an object of any other type, compare unequal.
        return obj instanceof BlockedTicketSecret && ((BlockedTicketSecret) obj).$proxy.equals($proxy);
    }
    
    @Override
    public int hashCode() {
        // Uses the proxy's hash so that it agrees with equals, which also compares proxies.
        return $proxy.hashCode();
    }
    
    @Override
    public String toString() {
        // The text form comes from the proxy, not from the raw fields.
        return $proxy.toString();
    }
}
