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
 * The @Entity class to implement the model object "BlockedTicketSecret".
 */
@javax.annotation.Generated("requery.io")
public class BlockedTicketSecret extends AbstractBlockedTicketSecret implements Persistable {

    public static final NumericAttributeDelegate<BlockedTicketSecret,Long> ID = new NumericAttributeDelegate<BlockedTicketSecret,Long>(new AttributeBuilder<BlockedTicketSecret,Long>("id", Long.class)
        .setProperty(new Property<BlockedTicketSecret,Long>() {
            @Override
            public Long get(BlockedTicketSecret entity) {
                return entity.id;
            }

            @Override
            public void set(BlockedTicketSecret entity, Long value) {
                entity.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$id_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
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

    public static final StringAttributeDelegate<BlockedTicketSecret,String> SECRET = new StringAttributeDelegate<BlockedTicketSecret,String>(new AttributeBuilder<BlockedTicketSecret,String>("secret", String.class)
        .setProperty(new Property<BlockedTicketSecret,String>() {
            @Override
            public String get(BlockedTicketSecret entity) {
                return entity.secret;
            }

            @Override
            public void set(BlockedTicketSecret entity, String value) {
                entity.secret = value;
            }
        })
        .setPropertyName("secret")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$secret_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
                entity.$secret_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames(new String[] { "" })
        .buildString());

    public static final StringAttributeDelegate<BlockedTicketSecret,String> EVENT_SLUG = new StringAttributeDelegate<BlockedTicketSecret,String>(new AttributeBuilder<BlockedTicketSecret,String>("event_slug", String.class)
        .setProperty(new Property<BlockedTicketSecret,String>() {
            @Override
            public String get(BlockedTicketSecret entity) {
                return entity.event_slug;
            }

            @Override
            public void set(BlockedTicketSecret entity, String value) {
                entity.event_slug = value;
            }
        })
        .setPropertyName("event_slug")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$event_slug_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
                entity.$event_slug_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames(new String[] { "" })
        .buildString());

    public static final StringAttributeDelegate<BlockedTicketSecret,String> JSON_DATA = new StringAttributeDelegate<BlockedTicketSecret,String>(new AttributeBuilder<BlockedTicketSecret,String>("json_data", String.class)
        .setProperty(new Property<BlockedTicketSecret,String>() {
            @Override
            public String get(BlockedTicketSecret entity) {
                return entity.json_data;
            }

            @Override
            public void set(BlockedTicketSecret entity, String value) {
                entity.json_data = value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$json_data_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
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

    public static final NumericAttributeDelegate<BlockedTicketSecret,Long> SERVER_ID = new NumericAttributeDelegate<BlockedTicketSecret,Long>(new AttributeBuilder<BlockedTicketSecret,Long>("server_id", Long.class)
        .setProperty(new Property<BlockedTicketSecret,Long>() {
            @Override
            public Long get(BlockedTicketSecret entity) {
                return entity.server_id;
            }

            @Override
            public void set(BlockedTicketSecret entity, Long value) {
                entity.server_id = value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$server_id_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
                entity.$server_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    public static final io.requery.meta.AttributeDelegate<BlockedTicketSecret,Boolean> BLOCKED = new io.requery.meta.AttributeDelegate<BlockedTicketSecret,Boolean>(new AttributeBuilder<BlockedTicketSecret,Boolean>("blocked", boolean.class)
        .setProperty(new BooleanProperty<BlockedTicketSecret>() {
            @Override
            public Boolean get(BlockedTicketSecret entity) {
                return entity.blocked;
            }

            @Override
            public void set(BlockedTicketSecret entity, Boolean value) {
                entity.blocked = value;
            }

            @Override
            public boolean getBoolean(BlockedTicketSecret entity) {
                return entity.blocked;
            }

            @Override
            public void setBoolean(BlockedTicketSecret entity, boolean value) {
                entity.blocked = value;
            }
        })
        .setPropertyName("blocked")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$blocked_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
                entity.$blocked_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .build());

    public static final StringAttributeDelegate<BlockedTicketSecret,String> UPDATED = new StringAttributeDelegate<BlockedTicketSecret,String>(new AttributeBuilder<BlockedTicketSecret,String>("updated", String.class)
        .setProperty(new Property<BlockedTicketSecret,String>() {
            @Override
            public String get(BlockedTicketSecret entity) {
                return entity.updated;
            }

            @Override
            public void set(BlockedTicketSecret entity, String value) {
                entity.updated = value;
            }
        })
        .setPropertyName("updated")
        .setPropertyState(new Property<BlockedTicketSecret,PropertyState>() {
            @Override
            public PropertyState get(BlockedTicketSecret entity) {
               return entity.$updated_state;
            }

            @Override
            public void set(BlockedTicketSecret entity, PropertyState value) {
                entity.$updated_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    public static final Type<BlockedTicketSecret> $TYPE = new TypeBuilder<BlockedTicketSecret>(BlockedTicketSecret.class, "BlockedTicketSecret")
        .setBaseType(AbstractBlockedTicketSecret.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new io.requery.util.function.Supplier<BlockedTicketSecret>() { public BlockedTicketSecret get() { return new BlockedTicketSecret(); }})
        .setProxyProvider(new io.requery.util.function.Function<BlockedTicketSecret,EntityProxy<BlockedTicketSecret>>() { public EntityProxy<BlockedTicketSecret> apply(BlockedTicketSecret entity) { return entity.$proxy; }})
        .addAttribute(SERVER_ID)
        .addAttribute(EVENT_SLUG)
        .addAttribute(BLOCKED)
        .addAttribute(UPDATED)
        .addAttribute(ID)
        .addAttribute(JSON_DATA)
        .addAttribute(SECRET)
        .build();

    public Long getId(){
        return $proxy.get(ID);
    }

    public String getSecret(){
        return $proxy.get(SECRET);
    }

    public void setSecret(String secret){
        $proxy.set(SECRET,secret);
    }

    public String getEvent_slug(){
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug){
        $proxy.set(EVENT_SLUG,event_slug);
    }

    public String getJson_data(){
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data){
        $proxy.set(JSON_DATA,json_data);
    }

    public Long getServer_id(){
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id){
        $proxy.set(SERVER_ID,server_id);
    }

    public boolean isBlocked(){
        return $proxy.get(BLOCKED);
    }

    public void setBlocked(boolean blocked){
        $proxy.set(BLOCKED,blocked);
    }

    public String getUpdated(){
        return $proxy.get(UPDATED);
    }

    public void setUpdated(String updated){
        $proxy.set(UPDATED,updated);
    }

    private PropertyState $id_state;
    private PropertyState $secret_state;
    private PropertyState $event_slug_state;
    private PropertyState $json_data_state;
    private PropertyState $server_id_state;
    private PropertyState $blocked_state;
    private PropertyState $updated_state;
    private final transient EntityProxy<BlockedTicketSecret> $proxy = new EntityProxy<BlockedTicketSecret>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlockedTicketSecret && ((BlockedTicketSecret) obj).$proxy.equals($proxy);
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
