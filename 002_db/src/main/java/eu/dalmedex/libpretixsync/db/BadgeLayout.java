package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;

/**
 * The @Entity class to implement the model object "BadgeLayout".
 */
@javax.annotation.Generated("requery.io")
public class BadgeLayout extends AbstractBadgeLayout implements Persistable {

    public static final NumericAttributeDelegate<BadgeLayout,Long> ID = new NumericAttributeDelegate<BadgeLayout,Long>(new AttributeBuilder<BadgeLayout,Long>("id", Long.class)
        .setProperty(new Property<BadgeLayout,Long>() {
            @Override
            public Long get(BadgeLayout entity) {
                return entity.id;
            }

            @Override
            public void set(BadgeLayout entity, Long value) {
                entity.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$id_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$id_state = value;
            }
        })
        .setKey(true)
        .setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    public static final StringAttributeDelegate<BadgeLayout,String> JSON_DATA = new StringAttributeDelegate<BadgeLayout,String>(new AttributeBuilder<BadgeLayout,String>("json_data", String.class)
        .setProperty(new Property<BadgeLayout,String>() {
            @Override
            public String get(BadgeLayout entity) {
                return entity.json_data;
            }

            @Override
            public void set(BadgeLayout entity, String value) {
                entity.json_data = value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$json_data_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$json_data_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefinition("TEXT")
        .buildString());

    public static final StringAttributeDelegate<BadgeLayout,String> EVENT_SLUG = new StringAttributeDelegate<BadgeLayout,String>(new AttributeBuilder<BadgeLayout,String>("event_slug", String.class)
        .setProperty(new Property<BadgeLayout,String>() {
            @Override
            public String get(BadgeLayout entity) {
                return entity.event_slug;
            }

            @Override
            public void set(BadgeLayout entity, String value) {
                entity.event_slug = value;
            }
        })
        .setPropertyName("event_slug")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$event_slug_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$event_slug_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    public static final StringAttributeDelegate<BadgeLayout,String> BACKGROUND_FILENAME = new StringAttributeDelegate<BadgeLayout,String>(new AttributeBuilder<BadgeLayout,String>("background_filename", String.class)
        .setProperty(new Property<BadgeLayout,String>() {
            @Override
            public String get(BadgeLayout entity) {
                return entity.background_filename;
            }

            @Override
            public void set(BadgeLayout entity, String value) {
                entity.background_filename = value;
            }
        })
        .setPropertyName("background_filename")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$background_filename_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$background_filename_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    public static final io.requery.meta.AttributeDelegate<BadgeLayout,Boolean> IS_DEFAULT = new io.requery.meta.AttributeDelegate<BadgeLayout,Boolean>(new AttributeBuilder<BadgeLayout,Boolean>("is_default", boolean.class)
        .setProperty(new BooleanProperty<BadgeLayout>() {
            @Override
            public Boolean get(BadgeLayout entity) {
                return entity.is_default;
            }

            @Override
            public void set(BadgeLayout entity, Boolean value) {
                entity.is_default = value;
            }

            @Override
            public boolean getBoolean(BadgeLayout entity) {
                return entity.is_default;
            }

            @Override
            public void setBoolean(BadgeLayout entity, boolean value) {
                entity.is_default = value;
            }
        })
        .setPropertyName("is_default")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$is_default_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$is_default_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .build());

    public static final NumericAttributeDelegate<BadgeLayout,Long> SERVER_ID = new NumericAttributeDelegate<BadgeLayout,Long>(new AttributeBuilder<BadgeLayout,Long>("server_id", Long.class)
        .setProperty(new Property<BadgeLayout,Long>() {
            @Override
            public Long get(BadgeLayout entity) {
                return entity.server_id;
            }

            @Override
            public void set(BadgeLayout entity, Long value) {
                entity.server_id = value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<BadgeLayout,PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout entity) {
               return entity.$server_id_state;
            }

            @Override
            public void set(BadgeLayout entity, PropertyState value) {
                entity.$server_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    public static final Type<BadgeLayout> $TYPE = new TypeBuilder<BadgeLayout>(BadgeLayout.class, "BadgeLayout")
        .setBaseType(AbstractBadgeLayout.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new io.requery.util.function.Supplier<BadgeLayout>() { public BadgeLayout get() { return new BadgeLayout(); }})
        .setProxyProvider(new io.requery.util.function.Function<BadgeLayout,EntityProxy<BadgeLayout>>() { public EntityProxy<BadgeLayout> apply(BadgeLayout entity) { return entity.$proxy; }})
        .addAttribute(BACKGROUND_FILENAME)
        .addAttribute(SERVER_ID)
        .addAttribute(EVENT_SLUG)
        .addAttribute(ID)
        .addAttribute(JSON_DATA)
        .addAttribute(IS_DEFAULT)
        .build();

    public Long getId(){
        return $proxy.get(ID);
    }

    public String getJson_data(){
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data){
        $proxy.set(JSON_DATA,json_data);
    }

    public String getEvent_slug(){
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug){
        $proxy.set(EVENT_SLUG,event_slug);
    }

    public String getBackground_filename(){
        return $proxy.get(BACKGROUND_FILENAME);
    }

    public void setBackground_filename(String background_filename){
        $proxy.set(BACKGROUND_FILENAME,background_filename);
    }

    public boolean isIs_default(){
        return $proxy.get(IS_DEFAULT);
    }

    public void setIs_default(boolean is_default){
        $proxy.set(IS_DEFAULT,is_default);
    }

    public Long getServer_id(){
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id){
        $proxy.set(SERVER_ID,server_id);
    }

    private PropertyState $id_state;
    private PropertyState $json_data_state;
    private PropertyState $event_slug_state;
    private PropertyState $background_filename_state;
    private PropertyState $is_default_state;
    private PropertyState $server_id_state;
    private final transient EntityProxy<BadgeLayout> $proxy = new EntityProxy<BadgeLayout>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BadgeLayout && ((BadgeLayout) obj).$proxy.equals($proxy);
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
