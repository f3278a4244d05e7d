/*
 * Maps a check-in list onto a database table with requery. Each static attribute names one column
 * and gives raw accessors both for a base-type field and for that column's PropertyState. $TYPE
 * registers the attributes, a factory and the per-instance EntityProxy. All public accessors go
 * through that proxy, so requery tracks reads and changes. The items it covers are reached
 * many-to-many through the CheckInList_Item join entity and are read-only here. The event,
 * subevent and server references are plain columns with no relation or cascade.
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
 * Fields such as id, items and all_items are not declared here, so they come from
 * AbstractCheckInList. The Property classes below touch them directly, so requery can fill an
 * instance without calling its setters.
 */
public class CheckInList extends AbstractCheckInList implements Persistable {

    /**
     * Generated, read-only primary key, so only a getter exists. It stays null on a new instance
     * until the database assigns it.
     */
    public static final NumericAttributeDelegate<CheckInList, Long> ID = new NumericAttributeDelegate<CheckInList, Long>(new AttributeBuilder("id", Long.class)
            .setProperty(new Property<CheckInList, Long>() {
                @Override
                public Long get(CheckInList object) {
                    return object.id;
                }

                @Override
                public void set(CheckInList object, Long value) {
                    object.id = value;
                }
            }).setPropertyName("id").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$id_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$id_state = value;
                }
            }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true)
            .setUnique(false).buildNumeric());
    /**
     * Many-to-many collection of Item, resolved through the CheckInList_Item join entity. It is
     * read-only and uses cascade NONE, so there is no setter, and saving a list neither writes
     * Items nor changes join rows. Links must be managed through the join entity itself. It is not
     * lazy, so it loads together with the list.
     */
    public static final Attribute<CheckInList, List<Item>> ITEMS = new ListAttributeBuilder<CheckInList, List<Item>, Item>("items", List.class, Item.class)
            .setProperty(new Property<CheckInList, List<Item>>() {
                @Override
                public List<Item> get(CheckInList object) {
                    return object.items;
                }

                @Override
                public void set(CheckInList object, List<Item> value) {
                    object.items = value;
                }
            }).setPropertyName("items").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$items_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$items_state = value;
                }
            }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.NONE).setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(CheckInList_Item.class).build();
    /**
     * Declared with the TEXT column definition, so long JSON payloads are not held to the default
     * string column type.
     */
    public static final StringAttributeDelegate<CheckInList, String> JSON_DATA = new StringAttributeDelegate<CheckInList, String>(new AttributeBuilder("json_data", String.class)
            .setProperty(new Property<CheckInList, String>() {
                @Override
                public String get(CheckInList object) {
                    return object.json_data;
                }

                @Override
                public void set(CheckInList object, String value) {
                    object.json_data = value;
                }
            }).setPropertyName("json_data").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$json_data_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$json_data_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());
    /**
     * Server-side id as a plain nullable Long. Unlike CheckIn.SERVER_ID it is not indexed, so
     * lookups by it scan the table.
     */
    public static final NumericAttributeDelegate<CheckInList, Long> SERVER_ID = new NumericAttributeDelegate<CheckInList, Long>(new AttributeBuilder("server_id", Long.class)
            .setProperty(new Property<CheckInList, Long>() {
                @Override
                public Long get(CheckInList object) {
                    return object.server_id;
                }

                @Override
                public void set(CheckInList object, Long value) {
                    object.server_id = value;
                }
            }).setPropertyName("server_id").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$server_id_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$server_id_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    /**
     * Event identifier kept as a string column with no foreign key, so any value can be stored.
     */
    public static final StringAttributeDelegate<CheckInList, String> EVENT_SLUG = new StringAttributeDelegate<CheckInList, String>(new AttributeBuilder("event_slug", String.class)
            .setProperty(new Property<CheckInList, String>() {
                @Override
                public String get(CheckInList object) {
                    return object.event_slug;
                }

                @Override
                public void set(CheckInList object, String value) {
                    object.event_slug = value;
                }
            }).setPropertyName("event_slug").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$event_slug_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$event_slug_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    public static final StringAttributeDelegate<CheckInList, String> NAME = new StringAttributeDelegate<CheckInList, String>(new AttributeBuilder("name", String.class)
            .setProperty(new Property<CheckInList, String>() {
                @Override
                public String get(CheckInList object) {
                    return object.name;
                }

                @Override
                public void set(CheckInList object, String value) {
                    object.name = value;
                }
            }).setPropertyName("name").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$name_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$name_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    /**
     * Nullable Long with no relation. Null is a valid stored value, and nothing here checks that
     * the id exists.
     */
    public static final NumericAttributeDelegate<CheckInList, Long> SUBEVENT_ID = new NumericAttributeDelegate<CheckInList, Long>(new AttributeBuilder("subevent_id", Long.class)
            .setProperty(new Property<CheckInList, Long>() {
                @Override
                public Long get(CheckInList object) {
                    return object.subevent_id;
                }

                @Override
                public void set(CheckInList object, Long value) {
                    object.subevent_id = value;
                }
            }).setPropertyName("subevent_id").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$subevent_id_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$subevent_id_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    /**
     * Declared with primitive boolean.class and nullable false, so the column must always hold a
     * value. BooleanProperty adds unboxed accessors that requery can use instead of the boxed get
     * and set.
     */
    public static final AttributeDelegate<CheckInList, Boolean> ALL_ITEMS = new AttributeDelegate<CheckInList, Boolean>(new AttributeBuilder("all_items", boolean.class)
            .setProperty(new BooleanProperty<CheckInList>() {
                @Override
                public Boolean get(CheckInList object) {
                    return object.all_items;
                }

                @Override
                public void set(CheckInList object, Boolean value) {
                    object.all_items = value;
                }

                // Unboxed read of the raw field. The boxed get above returns the same value
                // autoboxed.
                @Override
                public boolean getBoolean(CheckInList object) {
                    return object.all_items;
                }

                @Override
                public void setBoolean(CheckInList object, boolean value) {
                    object.all_items = value;
                }
            }).setPropertyName("all_items").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$all_items_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$all_items_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());
    /**
     * Built the same way as ALL_ITEMS: a non-nullable primitive boolean column with boxed and
     * unboxed raw accessors.
     */
    public static final AttributeDelegate<CheckInList, Boolean> INCLUDE_PENDING = new AttributeDelegate<CheckInList, Boolean>(new AttributeBuilder("include_pending", boolean.class)
            .setProperty(new BooleanProperty<CheckInList>() {
                @Override
                public Boolean get(CheckInList object) {
                    return object.include_pending;
                }

                @Override
                public void set(CheckInList object, Boolean value) {
                    object.include_pending = value;
                }

                @Override
                public boolean getBoolean(CheckInList object) {
                    return object.include_pending;
                }

                @Override
                public void setBoolean(CheckInList object, boolean value) {
                    object.include_pending = value;
                }
            }).setPropertyName("include_pending").setPropertyState(new Property<CheckInList, PropertyState>() {
                @Override
                public PropertyState get(CheckInList object) {
                    return object.$include_pending_state;
                }

                @Override
                public void set(CheckInList object, PropertyState value) {
                    object.$include_pending_state = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());
    /**
     * Builds the entity type. Cacheable false keeps instances out of requery's entity cache. The
     * factory gives requery empty instances to fill from rows, and the proxy provider returns each
     * instance's $proxy.
     */
    public static final Type<CheckInList> $TYPE = new TypeBuilder<CheckInList>(CheckInList.class, "CheckInList").setBaseType(AbstractCheckInList.class).setCacheable(false).setImmutable(false)
            .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<CheckInList>() {
                @Override
                public CheckInList get() {
                    return new CheckInList();
                }
            }).setProxyProvider(new Function<CheckInList, EntityProxy<CheckInList>>() {
                @Override
                public EntityProxy<CheckInList> apply(CheckInList checkInList) {
                    return checkInList.$proxy;
                }
            }).addAttribute(SERVER_ID).addAttribute(SUBEVENT_ID).addAttribute(EVENT_SLUG).addAttribute(ALL_ITEMS).addAttribute(ID).addAttribute(ITEMS).addAttribute(JSON_DATA).addAttribute(INCLUDE_PENDING).addAttribute(NAME).build();
    /**
     * State slots, one per attribute, that requery reads and writes through the setPropertyState
     * accessors above.
     */
    private PropertyState $id_state;
    private PropertyState $items_state;
    private PropertyState $json_data_state;
    private PropertyState $server_id_state;
    private PropertyState $event_slug_state;
    private PropertyState $name_state;
    private PropertyState $subevent_id_state;
    private PropertyState $all_items_state;
    private PropertyState $include_pending_state;
    /**
     * Bound to this instance and to $TYPE, which the static initialiser has already built.
     * Transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<CheckInList> $proxy = new EntityProxy<CheckInList>(this, $TYPE);

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns the list the proxy holds for ITEMS. Because ITEMS is read-only, there is no matching
     * setter.
     */
    public List<Item> getItems() {
        return $proxy.get(ITEMS);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public Long getSubevent_id() {
        return $proxy.get(SUBEVENT_ID);
    }

    public void setSubevent_id(Long subevent_id) {
        $proxy.set(SUBEVENT_ID, subevent_id);
    }

    /**
     * The proxy returns a Boolean, and booleanValue unboxes it into the primitive the column is
     * declared as.
     */
    public boolean isAll_items() {
        return $proxy.get(ALL_ITEMS).booleanValue();
    }

    /**
     * The primitive is autoboxed to a Boolean before it is handed to the proxy.
     */
    public void setAll_items(boolean all_items) {
        $proxy.set(ALL_ITEMS, all_items);
    }

    /**
     * Unboxes the proxy's Boolean in the same way as isAll_items.
     */
    public boolean isInclude_pending() {
        return $proxy.get(INCLUDE_PENDING).booleanValue();
    }

    public void setInclude_pending(boolean include_pending) {
        $proxy.set(INCLUDE_PENDING, include_pending);
    }

    /**
     * Equality and hash code both defer to the proxy, so they stay consistent. An object of
     * another class is never equal to a CheckInList.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CheckInList && ((CheckInList) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
