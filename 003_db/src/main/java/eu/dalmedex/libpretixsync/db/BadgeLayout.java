package eu.dalmedex.libpretixsync.db;

import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.Property;

@javax.annotation.Generated("io.requery.meta.EntityModelBuilder")
public class BadgeLayout extends AbstractBadgeLayout implements io.requery.Persistable {
    public static final NumericAttributeDelegate<BadgeLayout, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<BadgeLayout, Long>("id", Long.class)
        .setProperty(new Property<BadgeLayout, Long>() {
            @Override
            public Long get(BadgeLayout instance) {
                return instance.id;
            }

            @Override
            public void set(BadgeLayout instance, Long id) {
                instance.id = id;
            }
        }).setPropertyName("id")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$id_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$id_state = state;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    
    public static final StringAttributeDelegate<BadgeLayout, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<BadgeLayout, String>("json_data", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout instance) {
                return instance.json_data;
            }

            @Override
            public void set(BadgeLayout instance, String json_data) {
                instance.json_data = json_data;
            }
        }).setPropertyName("json_data")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$json_data_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$json_data_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());
    
    public static final NumericAttributeDelegate<BadgeLayout, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<BadgeLayout, Long>("server_id", Long.class)
        .setProperty(new Property<BadgeLayout, Long>() {
            @Override
            public Long get(BadgeLayout instance) {
                return instance.server_id;
            }

            @Override
            public void set(BadgeLayout instance, Long server_id) {
                instance.server_id = server_id;
            }
        }).setPropertyName("server_id")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$server_id_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$server_id_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    
    public static final StringAttributeDelegate<BadgeLayout, String> EVENT_SLUG = new StringAttributeDelegate<>(new AttributeBuilder<BadgeLayout, String>("event_slug", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout instance) {
                return instance.event_slug;
            }

            @Override
            public void set(BadgeLayout instance, String event_slug) {
                instance.event_slug = event_slug;
            }
        }).setPropertyName("event_slug")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$event_slug_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$event_slug_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    
    public static final StringAttributeDelegate<BadgeLayout, String> BACKGROUND_FILENAME = new StringAttributeDelegate<>(new AttributeBuilder<BadgeLayout, String>("background_filename", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout instance) {
                return instance.background_filename;
            }

            @Override
            public void set(BadgeLayout instance, String background_filename) {
                instance.background_filename = background_filename;
            }
        }).setPropertyName("background_filename")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$background_filename_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$background_filename_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    
    public static final AttributeDelegate<BadgeLayout, Boolean> IS_DEFAULT = new AttributeDelegate<>(new AttributeBuilder<BadgeLayout, Boolean>("is_default", boolean.class)
        .setProperty(new BooleanProperty<BadgeLayout>() {
            @Override
            public Boolean get(BadgeLayout instance) {
                return instance.is_default;
            }

            @Override
            public void set(BadgeLayout instance, Boolean is_default) {
                instance.is_default = is_default;
            }

            @Override
            public boolean getBoolean(BadgeLayout instance) {
                return instance.is_default;
            }

            @Override
            public void setBoolean(BadgeLayout instance, boolean is_default) {
                instance.is_default = is_default;
            }
        }).setPropertyName("is_default")
        .setPropertyState(new Property<BadgeLayout, io.requery.proxy.PropertyState>() {
            @Override
            public io.requery.proxy.PropertyState get(BadgeLayout instance) {
                return instance.$is_default_state;
            }

            @Override
            public void set(BadgeLayout instance, io.requery.proxy.PropertyState state) {
                instance.$is_default_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());
    
    public static final io.requery.meta.Type<BadgeLayout> $TYPE =
        new io.requery.meta.TypeBuilder<>(BadgeLayout.class, "BadgeLayout").setBaseType(AbstractBadgeLayout.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new io.requery.util.function.Supplier<BadgeLayout>() {
                @Override
                public BadgeLayout get() {
                    return new BadgeLayout();
                }
            }).setProxyProvider(new io.requery.util.function.Function<BadgeLayout, io.requery.proxy.EntityProxy<BadgeLayout>>() {
                @Override
                public io.requery.proxy.EntityProxy<BadgeLayout> apply(BadgeLayout entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(BACKGROUND_FILENAME)
            .addAttribute(SERVER_ID)
            .addAttribute(EVENT_SLUG)
            .addAttribute(ID)
            .addAttribute(JSON_DATA)
            .addAttribute(IS_DEFAULT)
            .build();
    
    private final transient io.requery.proxy.EntityProxy<BadgeLayout> $proxy = new io.requery.proxy.EntityProxy<>(this, $TYPE);
    private io.requery.proxy.PropertyState $id_state;
    private io.requery.proxy.PropertyState $json_data_state;
    private io.requery.proxy.PropertyState $server_id_state;
    private io.requery.proxy.PropertyState $event_slug_state;
    private io.requery.proxy.PropertyState $background_filename_state;
    private io.requery.proxy.PropertyState $is_default_state;
    public Long getId() {
        return $proxy.get(ID);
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
    
    public String getBackground_filename() {
        return $proxy.get(BACKGROUND_FILENAME);
    }
    
    public void setBackground_filename(String background_filename) {
        $proxy.set(BACKGROUND_FILENAME, background_filename);
    }
    
    public boolean isIs_default() {
        return $proxy.get(IS_DEFAULT);
    }
    
    public void setIs_default(boolean is_default) {
        $proxy.set(IS_DEFAULT, is_default);
    }
    
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BadgeLayout && ((BadgeLayout) obj).$proxy.equals(this.$proxy);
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
