/*
 * Maps a downstream device row to a Java object for requery. The static UUID attribute describes
 * the uuid column and reaches the private fields through Property objects, and $TYPE gathers that
 * attribute with a factory and a proxy provider. Each instance holds an EntityProxy built from
 * $TYPE, and the getter, setter, equals, hashCode and toString all go through that proxy, so the
 * store sees every read and write.
 */
package eu.dalmedex.pretixscan.scanproxy.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * A device connected to the scan proxy. Its uuid identifies it and is the key of the row.
 */
public class DownstreamDeviceEntity implements DownstreamDevice, Persistable {

    /**
     * A key with setGenerated(false): the store assigns no value here, so the uuid must be set
     * before the row is saved.
     */
    public static final StringAttributeDelegate<DownstreamDeviceEntity, String> UUID = new StringAttributeDelegate<>(new AttributeBuilder<DownstreamDeviceEntity, String>("uuid", String.class)
            .setProperty(new Property<DownstreamDeviceEntity, String>() {
                // Reads the field directly rather than through getUuid. getUuid calls the proxy,
                // which calls this property, so using the getter here would recurse.
                @Override
                public String get(DownstreamDeviceEntity entity) {
                    return entity.uuid;
                }

                @Override
                public void set(DownstreamDeviceEntity entity, String value) {
                    entity.uuid = value;
                }
            })
            .setPropertyName("getUuid")
            .setPropertyState(new Property<DownstreamDeviceEntity, PropertyState>() {
                @Override
                public PropertyState get(DownstreamDeviceEntity entity) {
                    return entity.$uuid_state;
                }

                @Override
                public void set(DownstreamDeviceEntity entity, PropertyState value) {
                    entity.$uuid_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Static fields initialise in textual order, so UUID must stay above this line. If it were
     * moved below, addAttribute would receive null.
     */
    public static final Type<DownstreamDeviceEntity> $TYPE = new TypeBuilder<>(DownstreamDeviceEntity.class, "DownstreamDevice")
            .setBaseType(DownstreamDevice.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<DownstreamDeviceEntity>() {
                @Override
                public DownstreamDeviceEntity get() {
                    return new DownstreamDeviceEntity();
                }
            })
            .setProxyProvider(new Function<DownstreamDeviceEntity, EntityProxy<DownstreamDeviceEntity>>() {
                @Override
                public EntityProxy<DownstreamDeviceEntity> apply(DownstreamDeviceEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(DownstreamDeviceEntity.UUID)
            .build();

    private PropertyState $uuid_state;
    private String uuid;
    /**
     * Built per instance from $TYPE, which is already set because static initialisation runs
     * before any constructor. Being transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<DownstreamDeviceEntity> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public String getUuid() {
        return $proxy.get(UUID);
    }

    @Override
    public void setUuid(String uuid) {
        $proxy.set(UUID, uuid);
    }

    /**
     * Only another DownstreamDeviceEntity can be equal, and only if the two proxies are equal.
     * hashCode comes from the same proxy so that it stays consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof DownstreamDeviceEntity && ((DownstreamDeviceEntity) obj).$proxy.equals($proxy);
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
