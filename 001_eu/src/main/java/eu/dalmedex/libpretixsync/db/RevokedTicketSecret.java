/*
 * Maps a revoked ticket secret row for the requery ORM. Each static attribute delegate pairs a
 * column name and Java type with one Property that reads or writes the entity's matching field and
 * a second that reads or writes that field's PropertyState. $TYPE collects all six attributes, a
 * factory that builds blank instances and a provider that returns each instance's EntityProxy.
 * Every public getter and setter routes through that proxy with its attribute constant, so values
 * pass through requery's state tracking instead of touching the fields directly. Static
 * initialisation order matters: the attributes are created before $TYPE, which refers to them, and
 * $TYPE exists before any instance builds its proxy from it.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class RevokedTicketSecret extends AbstractRevokedTicketSecret implements Persistable {
    /**
     * Primary key attribute, marked as key, generated and read-only, so the database supplies the
     * value on insert and the class exposes only a getter. Being nullable lets an entity that has
     * not been saved yet hold null here.
     */
    public static final NumericAttributeDelegate<RevokedTicketSecret, Long> ID =
            new NumericAttributeDelegate<RevokedTicketSecret, Long>(new AttributeBuilder<RevokedTicketSecret, Long>("id", java.lang.Long.class)
                    .setProperty(new Property<RevokedTicketSecret, Long>() {
                        @Override
                        public Long get(RevokedTicketSecret entity) {
                            // Direct field access used by the proxy when it loads or reads a
                            // value; it skips state tracking, so other code should go through
                            // getId.
                            return entity.id;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, Long value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            // Per-attribute state slot where the proxy records whether the id
                            // value is loaded, modified or still to be fetched.
                            return entity.$id_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false)
                    .setNullable(true).setUnique(false).buildNumeric());

    /**
     * Secret column, indexed like event_slug, so queries that filter on a secret can use an index
     * instead of scanning the table.
     */
    public static final StringAttributeDelegate<RevokedTicketSecret, String> SECRET =
            new StringAttributeDelegate<RevokedTicketSecret, String>(new AttributeBuilder<RevokedTicketSecret, String>("secret", java.lang.String.class)
                    .setProperty(new Property<RevokedTicketSecret, String>() {
                        @Override
                        public String get(RevokedTicketSecret entity) {
                            // Raw read used by the proxy; the public getSecret goes through the
                            // proxy instead.
                            return entity.secret;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, String value) {
                            entity.secret = value;
                        }
                    })
                    .setPropertyName("secret").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            return entity.$secret_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$secret_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildString());

    /**
     * Event slug column, also indexed, so lookups by event, or by event together with secret, can
     * use an index.
     */
    public static final StringAttributeDelegate<RevokedTicketSecret, String> EVENT_SLUG =
            new StringAttributeDelegate<RevokedTicketSecret, String>(new AttributeBuilder<RevokedTicketSecret, String>("event_slug", java.lang.String.class)
                    .setProperty(new Property<RevokedTicketSecret, String>() {
                        @Override
                        public String get(RevokedTicketSecret entity) {
                            return entity.event_slug;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, String value) {
                            entity.event_slug = value;
                        }
                    })
                    .setPropertyName("event_slug").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            return entity.$event_slug_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$event_slug_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildString());

    /**
     * JSON payload column whose definition is overridden to TEXT instead of the default string
     * column type, so the stored JSON is not bound to that default type.
     */
    public static final StringAttributeDelegate<RevokedTicketSecret, String> JSON_DATA =
            new StringAttributeDelegate<RevokedTicketSecret, String>(new AttributeBuilder<RevokedTicketSecret, String>("json_data", java.lang.String.class)
                    .setProperty(new Property<RevokedTicketSecret, String>() {
                        @Override
                        public String get(RevokedTicketSecret entity) {
                            return entity.json_data;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, String value) {
                            entity.json_data = value;
                        }
                    })
                    .setPropertyName("json_data").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            return entity.$json_data_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$json_data_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).setDefinition("TEXT").buildString());

    /**
     * Plain nullable numeric column, neither key nor unique, so as far as this mapping goes the
     * same server id may appear on several rows.
     */
    public static final NumericAttributeDelegate<RevokedTicketSecret, Long> SERVER_ID =
            new NumericAttributeDelegate<RevokedTicketSecret, Long>(new AttributeBuilder<RevokedTicketSecret, Long>("server_id", java.lang.Long.class)
                    .setProperty(new Property<RevokedTicketSecret, Long>() {
                        @Override
                        public Long get(RevokedTicketSecret entity) {
                            return entity.server_id;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, Long value) {
                            entity.server_id = value;
                        }
                    })
                    .setPropertyName("server_id").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            return entity.$server_id_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$server_id_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).buildNumeric());

    /**
     * Creation time is stored as a string rather than a date type, so any parsing or ordering of
     * it is left to the code that reads it.
     */
    public static final StringAttributeDelegate<RevokedTicketSecret, String> CREATED =
            new StringAttributeDelegate<RevokedTicketSecret, String>(new AttributeBuilder<RevokedTicketSecret, String>("created", java.lang.String.class)
                    .setProperty(new Property<RevokedTicketSecret, String>() {
                        @Override
                        public String get(RevokedTicketSecret entity) {
                            return entity.created;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, String value) {
                            entity.created = value;
                        }
                    })
                    .setPropertyName("created").setPropertyState(new Property<RevokedTicketSecret, PropertyState>() {
                        @Override
                        public PropertyState get(RevokedTicketSecret entity) {
                            return entity.$created_state;
                        }

                        @Override
                        public void set(RevokedTicketSecret entity, PropertyState value) {
                            entity.$created_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).buildString());

    /**
     * Entity metadata that requery uses to build, read and write RevokedTicketSecret rows. Caching
     * is turned off, so the entity cache does not hold these instances. The type is also mutable
     * and not stateless, so its proxies keep per-attribute state.
     */
    public static final Type<RevokedTicketSecret> $TYPE =
            new TypeBuilder<RevokedTicketSecret>(RevokedTicketSecret.class, "RevokedTicketSecret")
                    .setBaseType(AbstractRevokedTicketSecret.class).setCacheable(false).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<RevokedTicketSecret>() {
                        @Override
                        public RevokedTicketSecret get() {
                            // Factory requery calls when it turns a query row into an entity; it
                            // relies on the no-argument constructor.
                            return new RevokedTicketSecret();
                        }
                    }).setProxyProvider(new Function<RevokedTicketSecret, EntityProxy<RevokedTicketSecret>>() {
                        @Override
                        public EntityProxy<RevokedTicketSecret> apply(RevokedTicketSecret entity) {
                            // Hands requery the instance's own proxy, which holds the tracked
                            // values and states.
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(CREATED)
                    .addAttribute(SERVER_ID)
                    .addAttribute(EVENT_SLUG)
                    .addAttribute(ID)
                    .addAttribute(JSON_DATA)
                    .addAttribute(SECRET)
                    .build();

    /**
     * One state per mapped attribute. These are read and written only through the PropertyState
     * properties in the attribute definitions above.
     */
    private PropertyState $id_state;
    private PropertyState $secret_state;
    private PropertyState $event_slug_state;
    private PropertyState $json_data_state;
    private PropertyState $server_id_state;
    private PropertyState $created_state;
    /**
     * Built from $TYPE while each instance is constructed, which works only because the static
     * $TYPE is already initialised. It is transient, so Java serialisation skips it.
     */
    private final transient EntityProxy<RevokedTicketSecret> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * There is no matching setter because the attribute is read-only. Since the key is generated,
     * a new entity reads null here until requery assigns it.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Reads through the proxy so the state stored in $secret_state is respected.
     */
    public String getSecret() {
        return $proxy.get(SECRET);
    }

    /**
     * Writing through the proxy marks the attribute as modified, so a later update includes it.
     * Assigning the field directly would bypass that.
     */
    public void setSecret(String value) {
        $proxy.set(SECRET, value);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    /**
     * Same proxy route as the other setters, so the change is tracked in $event_slug_state.
     */
    public void setEvent_slug(String value) {
        $proxy.set(EVENT_SLUG, value);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    /**
     * Stores the JSON as given; nothing here parses or checks it.
     */
    public void setJson_data(String value) {
        $proxy.set(JSON_DATA, value);
    }

    /**
     * Returns a boxed Long, so callers must handle null when no server id is set.
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    /**
     * Tracked through $server_id_state like the string attributes.
     */
    public void setServer_id(Long value) {
        $proxy.set(SERVER_ID, value);
    }

    public String getCreated() {
        return $proxy.get(CREATED);
    }

    /**
     * Takes the creation time as text; this class does not check the format.
     */
    public void setCreated(String value) {
        $proxy.set(CREATED, value);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the two proxies, not to Java identity. The instanceof check
        // also makes a null argument return false.
        return obj instanceof RevokedTicketSecret && ((RevokedTicketSecret) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Uses the proxy's hash so hashCode stays consistent with equals, which also compares
        // proxies.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text form comes from the proxy, which holds the attribute values.
        return $proxy.toString();
    }
}
