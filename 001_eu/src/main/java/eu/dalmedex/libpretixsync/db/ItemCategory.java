/*
 * Describes item categories to the requery ORM and gives them typed accessors. Six static
 * attribute descriptors each pair a column name with direct read/write access to a field inherited
 * from AbstractItemCategory, plus a field holding that column's load/change state. $TYPE groups
 * the six descriptors and supplies a factory and the per-instance proxy, so requery can build and
 * fill entities from query results. Every public getter and setter goes through $proxy rather than
 * touching fields, so the proxy can load values and record which ones changed before a store
 * writes them back.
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
 * This entity stores meta information on categories of items
 */
public class ItemCategory extends AbstractItemCategory implements
        Persistable {
    /**
     * Primary key descriptor: marked as key, generated and read-only, so the database assigns the
     * value on insert and the class exposes only getId with no setter. It is nullable because a
     * new, unsaved entity has no id yet.
     */
    public static final NumericAttributeDelegate<ItemCategory, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<ItemCategory, Long>("id", Long.class).setProperty(new Property<ItemCategory, Long>() {
        // Raw accessors bypass the proxy and touch the inherited field directly; requery uses them
        // when it copies row values into the entity or reads them for writes.
        public Long get(ItemCategory entity) {
            return entity.id;
        }

        public void set(ItemCategory entity, Long value) {
            entity.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<ItemCategory, PropertyState>() {
        // Each attribute keeps its own PropertyState slot, which the proxy reads and updates to
        // tell loaded, unloaded and modified values apart.
        public PropertyState get(ItemCategory entity) {
            return entity.$id_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * Free-form payload column; setDefinition("TEXT") makes the column use a TEXT definition
     * instead of the default string type, so long content is not cut to a fixed length.
     */
    public static final StringAttributeDelegate<ItemCategory, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<ItemCategory, String>("json_data", String.class).setProperty(new Property<ItemCategory, String>() {
        public String get(ItemCategory entity) {
            return entity.json_data;
        }

        public void set(ItemCategory entity, String value) {
            entity.json_data = value;
        }
    }).setPropertyName("json_data").setPropertyState(new Property<ItemCategory, PropertyState>() {
        public PropertyState get(ItemCategory entity) {
            return entity.$json_data_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$json_data_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());

    /**
     * Built with Boolean.TYPE and a BooleanProperty so the value can move as a primitive; the
     * attribute is the only one in this class declared non-nullable, matching the primitive
     * boolean used by isIs_addon and setIs_addon.
     */
    public static final AttributeDelegate<ItemCategory, Boolean> IS_ADDON = new AttributeDelegate<>(new AttributeBuilder<ItemCategory, Boolean>("is_addon", Boolean.TYPE).setProperty(new BooleanProperty<ItemCategory>() {

        public Boolean get(ItemCategory entity) {
            return entity.is_addon;
        }

        public void set(ItemCategory entity, Boolean value) {
            entity.is_addon = value;
        }

        // Primitive variants of get/set let requery read and write the flag without boxing it into
        // a Boolean.
        public boolean getBoolean(ItemCategory entity) {
            return entity.is_addon;
        }

        public void setBoolean(ItemCategory entity, boolean value) {
            entity.is_addon = value;
        }
    }).setPropertyName("is_addon").setPropertyState(new Property<ItemCategory, PropertyState>() {
        public PropertyState get(ItemCategory entity) {
            return entity.$is_addon_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$is_addon_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Nullable numeric column with no key, index or unique constraint, so several local rows may
     * hold the same value or none.
     */
    public static final NumericAttributeDelegate<ItemCategory, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<ItemCategory, Long>("server_id", Long.class).setProperty(new Property<ItemCategory, Long>() {
        public Long get(ItemCategory entity) {
            return entity.server_id;
        }

        public void set(ItemCategory entity, Long value) {
            entity.server_id = value;
        }
    }).setPropertyName("server_id").setPropertyState(new Property<ItemCategory, PropertyState>() {
        public PropertyState get(ItemCategory entity) {
            return entity.$server_id_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$server_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * Nullable numeric column; as a NumericAttributeDelegate it offers numeric comparison
     * operators when used in queries.
     */
    public static final NumericAttributeDelegate<ItemCategory, Long> POSITION = new NumericAttributeDelegate<>(new AttributeBuilder<ItemCategory, Long>("position", Long.class).setProperty(new Property<ItemCategory, Long>() {
        public Long get(ItemCategory entity) {
            return entity.position;
        }

        public void set(ItemCategory entity, Long value) {
            entity.position = value;
        }
    }).setPropertyName("position").setPropertyState(new Property<ItemCategory, PropertyState>() {
        public PropertyState get(ItemCategory entity) {
            return entity.$position_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$position_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * Nullable string column; a StringAttributeDelegate adds string operators such as like for
     * query conditions.
     */
    public static final StringAttributeDelegate<ItemCategory, String> EVENT_SLUG = new StringAttributeDelegate<>(new AttributeBuilder<ItemCategory, String>("event_slug", String.class).setProperty(new Property<ItemCategory, String>() {
        public String get(ItemCategory entity) {
            return entity.event_slug;
        }

        public void set(ItemCategory entity, String value) {
            entity.event_slug = value;
        }
    }).setPropertyName("event_slug").setPropertyState(new Property<ItemCategory, PropertyState>() {
        public PropertyState get(ItemCategory entity) {
            return entity.$event_slug_state;
        }

        public void set(ItemCategory entity, PropertyState value) {
            entity.$event_slug_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());


    /**
     * Entity type metadata: the factory gives requery a fresh ItemCategory for each row it
     * materializes, and the proxy provider lets it reach that instance's $proxy. Not cacheable, so
     * the store keeps no entity cache for this type.
     */
    public static final Type<ItemCategory> $TYPE = new TypeBuilder<>(ItemCategory.class, "ItemCategory").setBaseType(AbstractItemCategory.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ItemCategory>() {
        @Override
        public ItemCategory get() {
            return new ItemCategory();
        }
    }).setProxyProvider(new Function<ItemCategory, EntityProxy<ItemCategory>>() {
        @Override
        public EntityProxy<ItemCategory> apply(ItemCategory entity) {
            return entity.$proxy;
        }
    }).addAttribute(IS_ADDON).addAttribute(POSITION).addAttribute(SERVER_ID).addAttribute(EVENT_SLUG).addAttribute(ID).addAttribute(JSON_DATA).build();

    /**
     * Per-column state holders the PropertyState accessors above read and write; they start null
     * until the proxy first sets them.
     */
    private PropertyState $id_state;
    private PropertyState $json_data_state;
    private PropertyState $is_addon_state;
    private PropertyState $server_id_state;
    private PropertyState $position_state;
    private PropertyState $event_slug_state;
    /**
     * One proxy per instance, built from this object and the shared $TYPE; transient keeps it out
     * of Java serialization, and equals, hashCode, toString and all accessors delegate to it.
     */
    private final transient EntityProxy<ItemCategory> $proxy = new EntityProxy<>(this, $TYPE);


    /**
     * @return value of {@link #id} attribute
     */
    public Long getId() {
        // Reads through the proxy, which returns the stored key once the entity has been inserted
        // or loaded, and null before that.
        return $proxy.get(ID);
    }


    /**
     * @return value of {@link #json_data} attribute
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }


    /**
     * @param json_data value to set
     */
    public void setJson_data(String json_data) {
        // Going through the proxy rather than the field marks the attribute as modified, so a
        // later update includes this column.
        $proxy.set(JSON_DATA, json_data);
    }


    /**
     * @return value of {@link #is_addon} attribute
     */
    public boolean isIs_addon() {
        // Unboxes the Boolean the proxy returns into the primitive result.
        return $proxy.get(IS_ADDON);
    }


    /**
     * @param is_addon value to set
     */
    public void setIs_addon(boolean is_addon) {
        $proxy.set(IS_ADDON, is_addon);
    }


    /**
     * @return value of {@link #server_id} attribute
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }


    /**
     * @param server_id value to set
     */
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }


    /**
     * @return value of {@link #position} attribute
     */
    public Long getPosition() {
        return $proxy.get(POSITION);
    }


    /**
     * @param position value to set
     */
    public void setPosition(Long position) {
        $proxy.set(POSITION, position);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }


    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the two proxies, not by object identity, so two instances
        // describing the same data can compare equal.
        return obj instanceof ItemCategory && ((ItemCategory) obj).$proxy.equals(this.$proxy);
    }


    @Override
    public int hashCode() {
        // Delegates to the proxy so hash codes stay consistent with equals.
        return $proxy.hashCode();
    }


    @Override
    public String toString() {
        // String form comes from the proxy, which renders the entity's attributes.
        return $proxy.toString();
    }
}
