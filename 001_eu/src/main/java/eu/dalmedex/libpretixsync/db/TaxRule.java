/*
 * Maps a tax rule to a requery entity with four columns: a database-generated key, a server-side
 * id, an event slug and a JSON text body. Each column is a static attribute built from two
 * Property pairs, one reading and writing the value field and one reading and writing that field's
 * PropertyState. $TYPE collects the attributes and tells requery how to create instances and reach
 * their proxy. Public accessors go through the per-instance EntityProxy instead of touching
 * fields, and equality, hashing and text form are handed to that proxy too.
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

/**
 * The value fields id, json_data, event_slug and server_id are not declared here, so they come
 * from AbstractTaxRule; this class only adds the requery metadata, state slots and proxy around
 * them.
 */
public class TaxRule extends AbstractTaxRule implements Persistable {

    /**
     * Marked as key, generated and read-only, and the class offers no setter for it, so
     * application code never assigns the id; requery writes it through the set method below.
     */
    public static final NumericAttributeDelegate<TaxRule, Long> ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<TaxRule, Long>("id", Long.class)
                    .setProperty(new Property<TaxRule, Long>() {
                        @Override
                        public Long get(TaxRule taxRule) {
                            return taxRule.id;
                        }

                        @Override
                        public void set(TaxRule taxRule, Long id) {
                            taxRule.id = id;
                        }
                    }).setPropertyName("id")
                    .setPropertyState(new Property<TaxRule, PropertyState>() {
                        @Override
                        public PropertyState get(TaxRule taxRule) {
                            return taxRule.$id_state;
                        }

                        @Override
                        public void set(TaxRule taxRule, PropertyState propertyState) {
                            taxRule.$id_state = propertyState;
                        }
                    })
                    .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false)
                    .setNullable(true).setUnique(false).buildNumeric());

    /**
     * Only this attribute sets an explicit column definition, so the JSON body is stored as TEXT
     * while the other string column keeps requery's default string type.
     */
    public static final StringAttributeDelegate<TaxRule,String> JSON_DATA=
            new StringAttributeDelegate<>(new AttributeBuilder<TaxRule, String>("json_data", String.class)
                    .setProperty(new Property<TaxRule, String>() {
                        @Override
                        public String get(TaxRule taxRule) {
                            return taxRule.json_data;
                        }

                        @Override
                        public void set(TaxRule taxRule, String json_data) {
                            taxRule.json_data = json_data;
                        }
                    }).setPropertyName("json_data")
                    .setPropertyState(new Property<TaxRule, PropertyState>() {
                        @Override
                        public PropertyState get(TaxRule taxRule) {
                            return taxRule.$json_data_state;
                        }

                        @Override
                        public void set(TaxRule taxRule, PropertyState propertyState) {
                            taxRule.$json_data_state = propertyState;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).setDefinition("TEXT").buildString());

    /**
     * Nullable and not unique, so the schema lets many rules share one slug or have none.
     */
    public static final StringAttributeDelegate<TaxRule,String> EVENT_SLUG=
            new StringAttributeDelegate<>(new AttributeBuilder<TaxRule, String>("event_slug", String.class)
                    .setProperty(new Property<TaxRule, String>() {
                        @Override
                        public String get(TaxRule taxRule) {
                            return taxRule.event_slug;
                        }

                        @Override
                        public void set(TaxRule taxRule, String event_slug) {
                            taxRule.event_slug = event_slug;
                        }
                    }).setPropertyName("event_slug")
                    .setPropertyState(new Property<TaxRule, PropertyState>() {
                        @Override
                        public PropertyState get(TaxRule taxRule) {
                            return taxRule.$event_slug_state;
                        }

                        @Override
                        public void set(TaxRule taxRule, PropertyState propertyState) {
                            taxRule.$event_slug_state = propertyState;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).buildString());

    /**
     * Like the slug, server_id is neither unique nor required at the schema level, so any check
     * that a server id is not stored twice has to happen outside this mapping.
     */
    public static final NumericAttributeDelegate<TaxRule, Long> SERVER_ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<TaxRule, Long>("server_id", Long.class)
                    .setProperty(new Property<TaxRule, Long>() {
                        @Override
                        public Long get(TaxRule taxRule) {
                            return taxRule.server_id;
                        }

                        @Override
                        public void set(TaxRule taxRule, Long server_id) {
                            taxRule.server_id = server_id;
                        }
                    }).setPropertyName("server_id")
                    .setPropertyState(new Property<TaxRule, PropertyState>() {
                        @Override
                        public PropertyState get(TaxRule taxRule) {
                            return taxRule.$server_id_state;
                        }

                        @Override
                        public void set(TaxRule taxRule, PropertyState propertyState) {
                            taxRule.$server_id_state = propertyState;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false)
                    .setNullable(true).setUnique(false).buildNumeric());

    /**
     * Static fields initialise in textual order, so this must stay below the four attributes;
     * declared earlier, it would add null attributes. The factory gives requery a blank TaxRule to
     * fill from a row, and the proxy provider hands back that instance's own $proxy.
     */
    public static final Type<TaxRule> $TYPE =
            new TypeBuilder<>(TaxRule.class, "TaxRule")
                    .setBaseType(AbstractTaxRule.class).setCacheable(false).setImmutable(false)
                    .setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<TaxRule>() {
                        @Override
                        public TaxRule get() {
                            return new TaxRule();
                        }
                    })
                    .setProxyProvider(new Function<TaxRule, EntityProxy<TaxRule>>() {
                        @Override
                        public EntityProxy<TaxRule> apply(TaxRule taxRule) {
                            return taxRule.$proxy;
                        }
                    })
                    .addAttribute(SERVER_ID).addAttribute(EVENT_SLUG).addAttribute(ID)
                    .addAttribute(JSON_DATA).build();

    /**
     * Each state field is read and written only through the PropertyState accessors of its
     * attribute above.
     */
    private PropertyState $id_state;

    private PropertyState $json_data_state;

    private PropertyState $event_slug_state;

    private PropertyState $server_id_state;

    /**
     * Built once per instance with this object and the already-initialised static $TYPE; transient
     * keeps it out of Java serialisation.
     */
    private final transient EntityProxy<TaxRule> $proxy =
            new EntityProxy<>(this, $TYPE);

    /**
     * No setId exists, in line with the read-only, generated key.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    /**
     * Writing through the proxy, not the field, lets requery record the change in
     * $json_data_state.
     */
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }

    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    @Override
    public boolean equals(Object obj) {
        // Two rules are equal only when both are TaxRule instances and their proxies compare
        // equal, so what counts as equal is decided by EntityProxy.
        return obj instanceof  TaxRule && ((TaxRule) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashing uses the same proxy as equals, so the two stay consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
