/*
 * Maps a product quota for requery. SERVER_ID, SUBEVENT_ID, EVENT_SLUG, JSON_DATA and ID describe
 * plain columns backed by fields inherited from AbstractQuota, and ITEMS describes a many-to-many
 * link to Item held in Quota_Item. The getters and setters go through the per-instance
 * EntityProxy, which reaches each field via the descriptor's Property and keeps its PropertyState
 * in the matching $..._state field. $TYPE registers all six descriptors and each new instance
 * builds its $proxy from it. Items can only be read here: there is no setter and ITEMS is marked
 * read-only.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * A product quota. Its items are reached through the Quota_Item join table, not through a column
 * of its own.
 */
public class Quota extends AbstractQuota implements Persistable {

    /**
     * State of the json_data column, read and written through the state Property of JSON_DATA.
     */
    private PropertyState $json_data_state;

    /**
     * Returns the raw JSON text as stored; nothing here parses it.
     */
    public java.lang.String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(java.lang.String value) {
        $proxy.set(JSON_DATA, value);
    }

    private PropertyState $id_state;

    /**
     * ID is generated by the database and read-only, so it has no setter and is filled in once the
     * row is inserted.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    private PropertyState $items_state;

    /**
     * Many-to-many link whose rows live in Quota_Item, with Item.QUOTAS as the other side. It is
     * marked read-only and uses CascadeAction.NONE, so this side is not set up to write the link
     * or to carry saves and deletes over to the items.
     */
    public static final Attribute<Quota, List<Item>> ITEMS =
            new ListAttributeBuilder("items", List.class, Item.class)
                    .setProperty(new Property<Quota, List<Item>>() {
                        // Hands the ORM the inherited items list directly; a caller holding the
                        // returned list shares it with this instance.
                        @Override
                        public List<Item> get(Quota instance) {
                            return instance.items;
                        }

                        @Override
                        public void set(Quota instance, List<Item> value) {
                            instance.items = value;
                        }
                    }).setPropertyName("items").setPropertyState(new Property<Quota, PropertyState>() {
                        @Override
                        public PropertyState get(Quota instance) {
                            return instance.$items_state;
                        }

                        @Override
                        public void set(Quota instance, PropertyState value) {
                            instance.$items_state = value;
                        }
                    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                    .setCascadeAction(CascadeAction.NONE)
                    .setCardinality(Cardinality.MANY_TO_MANY)
                    .setReferencedClass(Quota_Item.class)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        // Given through a Supplier so Item.QUOTAS is looked up when the mapping is
                        // used, not while this class initializes; Item and Quota refer to each
                        // other.
                        @Override
                        public Attribute get() {
                            return Item.QUOTAS;
                        }
                    })
                    .build();

    /**
     * The list is loaded by the ORM from the join table through the proxy; to change links a
     * caller must work on Quota_Item, as this class has no setter.
     */
    public List<Item> getItems() {
        return $proxy.get(ITEMS);
    }

    private PropertyState $server_id_state;

    /**
     * Nullable and not unique, so the schema does not stop two local rows from holding the same
     * server id.
     */
    public static final NumericAttributeDelegate<Quota, java.lang.Long> SERVER_ID = new NumericAttributeDelegate(new AttributeBuilder("server_id", java.lang.Long.class).setProperty(new Property<Quota, java.lang.Long>() {
        @Override
        public java.lang.Long get(Quota instance) {
            return instance.server_id;
        }
        @Override
        public void set(Quota instance, java.lang.Long value) {
            instance.server_id = value;
        }
    }).setPropertyName("server_id").setPropertyState(new Property<Quota, PropertyState>() {
        @Override
        public PropertyState get(Quota instance) {
            return instance.$server_id_state;
        }
        @Override
        public void set(Quota instance, PropertyState value) {
            instance.$server_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * Reads the server id through the proxy; null when none has been set.
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long value) {
        $proxy.set(SERVER_ID, value);
    }

    private PropertyState $subevent_id_state;

    /**
     * Nullable numeric column; NumericAttributeDelegate adds numeric comparisons such as
     * greater-than for queries.
     */
    public static final NumericAttributeDelegate<Quota, java.lang.Long> SUBEVENT_ID = new NumericAttributeDelegate(new AttributeBuilder("subevent_id", java.lang.Long.class).setProperty(new Property<Quota, java.lang.Long>() {
        @Override
        public java.lang.Long get(Quota instance) {
            return instance.subevent_id;
        }
        @Override
        public void set(Quota instance, java.lang.Long value) {
            instance.subevent_id = value;
        }
    }).setPropertyName("subevent_id").setPropertyState(new Property<Quota, PropertyState>() {
        @Override
        public PropertyState get(Quota instance) {
            return instance.$subevent_id_state;
        }
        @Override
        public void set(Quota instance, PropertyState value) {
            instance.$subevent_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    public Long getSubevent_id() {
        return $proxy.get(SUBEVENT_ID);
    }

    /**
     * Goes through the proxy so the change is recorded in $subevent_id_state and written on the
     * next save.
     */
    public void setSubevent_id(Long value) {
        $proxy.set(SUBEVENT_ID, value);
    }

    private PropertyState $event_slug_state;

    /**
     * Nullable text column with no default; StringAttributeDelegate gives text operators such as
     * like for queries.
     */
    public static final StringAttributeDelegate<Quota, java.lang.String> EVENT_SLUG = new StringAttributeDelegate(new AttributeBuilder("event_slug", java.lang.String.class).setProperty(new Property<Quota, java.lang.String>() {
        @Override
        public java.lang.String get(Quota instance) {
            return instance.event_slug;
        }
        @Override
        public void set(Quota instance, java.lang.String value) {
            instance.event_slug = value;
        }
    }).setPropertyName("event_slug").setPropertyState(new Property<Quota, PropertyState>() {
        @Override
        public PropertyState get(Quota instance) {
            return instance.$event_slug_state;
        }
        @Override
        public void set(Quota instance, PropertyState value) {
            instance.$event_slug_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    public java.lang.String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(java.lang.String value) {
        $proxy.set(EVENT_SLUG, value);
    }

    /**
     * setDefinition("TEXT") sets the SQL type of this column to TEXT instead of the default type
     * for strings.
     */
    public static final StringAttributeDelegate<Quota, java.lang.String> JSON_DATA = new StringAttributeDelegate(new AttributeBuilder("json_data", java.lang.String.class).setProperty(new Property<Quota, java.lang.String>() {
        @Override
        public java.lang.String get(Quota instance) {
            return instance.json_data;
        }
        @Override
        public void set(Quota instance, java.lang.String value) {
            instance.json_data = value;
        }
    }).setPropertyName("json_data").setPropertyState(new Property<Quota, PropertyState>() {
        @Override
        public PropertyState get(Quota instance) {
            return instance.$json_data_state;
        }
        @Override
        public void set(Quota instance, PropertyState value) {
            instance.$json_data_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());

    /**
     * setKey makes this the primary key, setGenerated leaves its value to the database and
     * setReadOnly keeps it out of updates.
     */
    public static final NumericAttributeDelegate<Quota, java.lang.Long> ID = new NumericAttributeDelegate(new AttributeBuilder("id", java.lang.Long.class).setProperty(new Property<Quota, java.lang.Long>() {
        @Override
        public java.lang.Long get(Quota instance) {
            return instance.id;
        }
        @Override
        public void set(Quota instance, java.lang.Long value) {
            instance.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<Quota, PropertyState>() {
        @Override
        public PropertyState get(Quota instance) {
            return instance.$id_state;
        }
        @Override
        public void set(Quota instance, PropertyState value) {
            instance.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The factory lets requery create empty quotas when reading rows and the proxy provider gives
     * it each instance's $proxy; setCacheable(false) keeps quotas out of the entity cache. ITEMS
     * is registered as an attribute even though it has no column of its own.
     */
    public static final Type<Quota> $TYPE = new TypeBuilder(Quota.class, "Quota").setBaseType(AbstractQuota.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<Quota>() {
        @Override
        public Quota get() {
            return new Quota();
        }
    }).setProxyProvider(new Function<Quota, EntityProxy<Quota>>() {
        @Override
        public EntityProxy<Quota> apply(Quota instance) {
            return instance.$proxy;
        }
    }).addAttribute(SERVER_ID).addAttribute(SUBEVENT_ID).addAttribute(EVENT_SLUG).addAttribute(JSON_DATA).addAttribute(ID).addAttribute(ITEMS).build();

    /**
     * One proxy per instance, built from $TYPE; transient so Java serialization skips it.
     */
    private final transient EntityProxy<Quota> $proxy = new EntityProxy(this, $TYPE);

    @Override
    public boolean equals(Object o) {
        // Equality is delegated to the proxies instead of object identity, and hashCode uses the
        // same proxy so equal quotas hash alike.
        return o instanceof Quota && ((Quota) o).$proxy.equals($proxy);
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
