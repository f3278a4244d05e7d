package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.Property;

import java.util.List;

@javax.annotation.Generated("io.requery.meta.EntityModelBuilder")
public class CheckInList extends AbstractCheckInList implements io.requery.Persistable {
    public static final NumericAttributeDelegate<CheckInList, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<CheckInList, Long>("id", Long.class)
        .setProperty(new Property<CheckInList, Long>() {
            @Override
            public Long get(CheckInList instance) {
                return instance.id;
            }

            @Override
            public void set(CheckInList instance, Long id) {
                instance.id = id;
            }
        }).setPropertyName("id")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$id_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$id_state = state;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    
    public static final Attribute<CheckInList, List<Item>> ITEMS =
            new ListAttributeBuilder("items",  List.class, Item.class)
        .setProperty(new Property<CheckInList, List<Item>>() {
            @Override
            public List<Item> get(CheckInList instance) {
                return instance.items;
            }

            @Override
            public void set(CheckInList instance, List<Item> objects) {
                instance.items = objects;
            }
        }).setPropertyName("items")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$items_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$items_state = state;
            }
        }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.NONE)
            .setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(CheckInList_Item.class).build();
    
    public static final StringAttributeDelegate<CheckInList, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<CheckInList, String>("json_data", String.class)
        .setProperty(new Property<CheckInList, String>() {
            @Override
            public String get(CheckInList instance) {
                return instance.json_data;
            }

            @Override
            public void set(CheckInList instance, String json_data) {
                instance.json_data = json_data;
            }
        }).setPropertyName("json_data")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$json_data_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$json_data_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());
    
    public static final NumericAttributeDelegate<CheckInList, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<CheckInList, Long>("server_id", Long.class)
        .setProperty(new Property<CheckInList, Long>() {
            @Override
            public Long get(CheckInList instance) {
                return instance.server_id;
            }

            @Override
            public void set(CheckInList instance, Long server_id) {
                instance.server_id = server_id;
            }
        }).setPropertyName("server_id")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$server_id_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$server_id_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    
    public static final AttributeDelegate<CheckInList, Boolean> INCLUDE_PENDING = new AttributeDelegate<>(new AttributeBuilder<CheckInList, Boolean>("include_pending", boolean.class)
        .setProperty(new BooleanProperty<CheckInList>() {
            @Override
            public Boolean get(CheckInList instance) {
                return instance.include_pending;
            }

            @Override
            public void set(CheckInList instance, Boolean include_pending) {
                instance.include_pending = include_pending;
            }

            @Override
            public boolean getBoolean(CheckInList instance) {
                return instance.include_pending;
            }

            @Override
            public void setBoolean(CheckInList instance, boolean include_pending) {
                instance.include_pending = include_pending;
            }
        }).setPropertyName("include_pending")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$include_pending_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$include_pending_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());
    
    public static final StringAttributeDelegate<CheckInList, String> EVENT_SLUG = new StringAttributeDelegate<>(new AttributeBuilder<CheckInList, String>("event_slug", String.class)
        .setProperty(new Property<CheckInList, String>() {
            @Override
            public String get(CheckInList instance) {
                return instance.event_slug;
            }

            @Override
            public void set(CheckInList instance, String event_slug) {
                instance.event_slug = event_slug;
            }
        }).setPropertyName("event_slug")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$event_slug_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$event_slug_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    
    public static final AttributeDelegate<CheckInList, Boolean> ALL_ITEMS = new AttributeDelegate<>(new AttributeBuilder<CheckInList, Boolean>("all_items", boolean.class)
        .setProperty(new BooleanProperty<CheckInList>() {
            @Override
            public Boolean get(CheckInList instance) {
                return instance.all_items;
            }

            @Override
            public void set(CheckInList instance, Boolean all_items) {
                instance.all_items = all_items;
            }

            @Override
            public boolean getBoolean(CheckInList instance) {
                return instance.all_items;
            }

            @Override
            public void setBoolean(CheckInList instance, boolean all_items) {
                instance.all_items = all_items;
            }
        }).setPropertyName("all_items")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$all_items_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$all_items_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());
    
    public static final NumericAttributeDelegate<CheckInList, Long> SUBEVENT_ID = new NumericAttributeDelegate<>(new AttributeBuilder<CheckInList, Long>("subevent_id", Long.class)
        .setProperty(new Property<CheckInList, Long>() {
            @Override
            public Long get(CheckInList instance) {
                return instance.subevent_id;
            }

            @Override
            public void set(CheckInList instance, Long subevent_id) {
                instance.subevent_id = subevent_id;
            }
        }).setPropertyName("subevent_id")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$subevent_id_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$subevent_id_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    
    public static final StringAttributeDelegate<CheckInList, String> NAME = new StringAttributeDelegate<>(new AttributeBuilder<CheckInList, String>("name", String.class)
        .setProperty(new Property<CheckInList, String>() {
            @Override
            public String get(CheckInList instance) {
                return instance.name;
            }

            @Override
            public void set(CheckInList instance, String name) {
                instance.name = name;
            }
        }).setPropertyName("name")
        .setPropertyState(new Property<CheckInList, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(CheckInList instance) {
                return instance.$name_state;
            }

            @Override
            public void set(CheckInList instance, io.requery.proxy.PropertyState state) {
                instance.$name_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    
    public static final io.requery.meta.Type<CheckInList> $TYPE =
        new io.requery.meta.TypeBuilder<>(CheckInList.class, "CheckInList").setBaseType(AbstractCheckInList.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new io.requery.util.function.Supplier<CheckInList>() {
                @Override
                public CheckInList get() {
                    return new CheckInList();
                }
            }).setProxyProvider(new io.requery.util.function.Function<CheckInList, io.requery.proxy.EntityProxy<CheckInList>>() {
                @Override
                public io.requery.proxy.EntityProxy<CheckInList> apply(CheckInList entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(SERVER_ID)
            .addAttribute(SUBEVENT_ID)
            .addAttribute(EVENT_SLUG)
            .addAttribute(ALL_ITEMS)
            .addAttribute(ID)
            .addAttribute(ITEMS)
            .addAttribute(JSON_DATA)
            .addAttribute(INCLUDE_PENDING)
            .addAttribute(NAME)
            .build();
    
    private final transient io.requery.proxy.EntityProxy<CheckInList> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);
    private io.requery.proxy.PropertyState $id_state;
    private io.requery.proxy.PropertyState $items_state;
    private io.requery.proxy.PropertyState $json_data_state;
    private io.requery.proxy.PropertyState $server_id_state;
    private io.requery.proxy.PropertyState $include_pending_state;
    private io.requery.proxy.PropertyState $event_slug_state;
    private io.requery.proxy.PropertyState $all_items_state;
    private io.requery.proxy.PropertyState $subevent_id_state;
    private io.requery.proxy.PropertyState $name_state;
    public Long getId() {
        return $proxy.get(ID);
    }
    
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
    
    public boolean isInclude_pending() {
        return $proxy.get(INCLUDE_PENDING);
    }
    
    public void setInclude_pending(boolean include_pending) {
        $proxy.set(INCLUDE_PENDING, include_pending);
    }
    
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }
    
    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }
    
    public boolean isAll_items() {
        return $proxy.get(ALL_ITEMS);
    }
    
    public void setAll_items(boolean all_items) {
        $proxy.set(ALL_ITEMS, all_items);
    }
    
    public Long getSubevent_id() {
        return $proxy.get(SUBEVENT_ID);
    }
    
    public void setSubevent_id(Long subevent_id) {
        $proxy.set(SUBEVENT_ID, subevent_id);
    }
    
    public String getName() {
        return $proxy.get(NAME);
    }
    
    public void setName(String name) {
        $proxy.set(NAME, name);
    }
    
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
