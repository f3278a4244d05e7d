/*
 * Implements a persistable synced-event record holding one nullable slug string, wired to
 * requery's runtime metadata. The static SLUG attribute and $TYPE describe the field and entity to
 * requery. Every accessor, the equality check, the hash and the string form go through a
 * per-instance EntityProxy, which reaches the raw fields through the attribute's property
 * callbacks.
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

public class SyncedEventEntity implements SyncedEvent, Persistable {

    /**
     * Attribute descriptor for the slug column: the value callbacks give requery direct field
     * access that bypasses getSlug and setSlug, and the state callbacks hold the field's
     * PropertyState.
     */
    public static final StringAttributeDelegate<SyncedEventEntity, String> SLUG = new StringAttributeDelegate<>(new AttributeBuilder<SyncedEventEntity, String>("slug", String.class)
            .setProperty(new Property<SyncedEventEntity, String>() {
                @Override
                public String get(SyncedEventEntity entity) {
                    return entity.slug;
                }

                @Override
                public void set(SyncedEventEntity entity, String value) {
                    entity.slug = value;
                }
            })
            .setPropertyName("getSlug")
            .setPropertyState(new Property<SyncedEventEntity, PropertyState>() {
                @Override
                public PropertyState get(SyncedEventEntity entity) {
                    return entity.$slug_state;
                }

                @Override
                public void set(SyncedEventEntity entity, PropertyState value) {
                    entity.$slug_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Static fields initialize in textual order, so SLUG must stay declared above this builder;
     * moved below, addAttribute would receive null.
     */
    public static final Type<SyncedEventEntity> $TYPE = new TypeBuilder<>(SyncedEventEntity.class, "SyncedEvent")
            .setBaseType(SyncedEvent.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<SyncedEventEntity>() {
                @Override
                public SyncedEventEntity get() {
                    return new SyncedEventEntity();
                }
            })
            .setProxyProvider(new Function<SyncedEventEntity, EntityProxy<SyncedEventEntity>>() {
                @Override
                public EntityProxy<SyncedEventEntity> apply(SyncedEventEntity entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(SyncedEventEntity.SLUG)
            .build();

    private PropertyState $slug_state;
    private String slug;
    /**
     * $TYPE is already set here because static initialization finishes before any instance is
     * built; the proxy provider hands back this field.
     */
    private final transient EntityProxy<SyncedEventEntity> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public String getSlug() {
        // Reads through the proxy rather than the field so requery's state tracking applies.
        return $proxy.get(SLUG);
    }

    @Override
    public void setSlug(String slug) {
        $proxy.set(SLUG, slug);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both delegate to the proxy, which keeps them consistent with each
        // other instead of relying on object identity.
        return obj instanceof SyncedEventEntity && ((SyncedEventEntity) obj).$proxy.equals($proxy);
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
