/*
 * Maps a cached PDF image record to a database row through requery. Four static attribute
 * descriptors describe the columns id, orderposition_id, etag and key, and each pairs direct field
 * accessors with a slot for that attribute's PropertyState. $TYPE gathers the four descriptors
 * with a factory and a way to reach each instance's proxy. Each instance builds its own
 * EntityProxy from $TYPE, and the public accessors, equals, hashCode and toString all route
 * through it. The declaration order ensures the descriptors are initialised before $TYPE, and
 * $TYPE before any instance exists.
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
 * Persistent entity over AbstractCachedPdfImage. Every getter and setter goes through $proxy
 * rather than the fields. That lets requery track which properties were loaded or changed; writing
 * the inherited fields directly skips that tracking.
 */
public class CachedPdfImage extends AbstractCachedPdfImage implements Persistable {

    /**
     * There is no matching setter because ID is declared generated and read-only, so the store
     * assigns the value rather than callers.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public Long getOrderposition_id() {
        return $proxy.get(ORDERPOSITION_ID);
    }

    public void setOrderposition_id(Long orderposition_id) {
        $proxy.set(ORDERPOSITION_ID, orderposition_id);
    }

    public String getEtag() {
        return $proxy.get(ETAG);
    }

    public void setEtag(String etag) {
        $proxy.set(ETAG, etag);
    }

    public String getKey() {
        return $proxy.get(KEY);
    }

    public void setKey(String key) {
        $proxy.set(KEY, key);
    }

    /**
     * This is the primary key column. Its first Property pair reads and writes the inherited id
     * field directly, bypassing the tracking that the public accessors go through. The second pair
     * keeps this attribute's PropertyState in $id_state. Being non-lazy, it is loaded along with
     * the row.
     */
    public static final NumericAttributeDelegate<CachedPdfImage, Long> ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<CachedPdfImage, Long>("id", Long.class)
            .setProperty(new Property<CachedPdfImage, Long>() {
                @Override
                public Long get(CachedPdfImage object) { return object.id; }
                @Override
                public void set(CachedPdfImage object, Long value) { object.id = value; }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<CachedPdfImage, PropertyState>() {
                @Override
                public PropertyState get(CachedPdfImage object) { return object.$id_state; }
                @Override
                public void set(CachedPdfImage object, PropertyState value) { object.$id_state = value; }
            })
            .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true)
            .setUnique(false).buildNumeric());

    /**
     * This column is writable, nullable and indexed, and otherwise has the same accessor shape as
     * ID.
     */
    public static final NumericAttributeDelegate<CachedPdfImage, Long> ORDERPOSITION_ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<CachedPdfImage, Long>("orderposition_id", Long.class)
            .setProperty(new Property<CachedPdfImage, Long>() {
                @Override
                public Long get(CachedPdfImage object) { return object.orderposition_id; }
                @Override
                public void set(CachedPdfImage object, Long value) { object.orderposition_id = value; }
            })
            .setPropertyName("orderposition_id")
            .setPropertyState(new Property<CachedPdfImage, PropertyState>() {
                @Override
                public PropertyState get(CachedPdfImage object) { return object.$orderposition_id_state; }
                @Override
                public void set(CachedPdfImage object, PropertyState value) { object.$orderposition_id_state = value; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
            .setUnique(false).setIndexed(true).setIndexNames("").buildNumeric());

    /**
     * The etag is stored as an indexed, nullable string. Building it with buildString makes the
     * delegate a StringAttributeDelegate, which offers string comparison operators in queries.
     */
    public static final StringAttributeDelegate<CachedPdfImage, String> ETAG =
            new StringAttributeDelegate<>(new AttributeBuilder<CachedPdfImage, String>("etag", String.class)
            .setProperty(new Property<CachedPdfImage, String>() {
                @Override
                public String get(CachedPdfImage object) { return object.etag; }
                @Override
                public void set(CachedPdfImage object, String value) { object.etag = value; }
            })
            .setPropertyName("etag")
            .setPropertyState(new Property<CachedPdfImage, PropertyState>() {
                @Override
                public PropertyState get(CachedPdfImage object) { return object.$etag_state; }
                @Override
                public void set(CachedPdfImage object, PropertyState value) { object.$etag_state = value; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
            .setUnique(false).setIndexed(true).setIndexNames("").buildString());

    /**
     * This has the same shape as ETAG. Despite its name it is not the entity's primary key,
     * because setKey(true) appears only on ID.
     */
    public static final StringAttributeDelegate<CachedPdfImage, String> KEY =
            new StringAttributeDelegate<>(new AttributeBuilder<CachedPdfImage, String>("key", String.class)
            .setProperty(new Property<CachedPdfImage, String>() {
                @Override
                public String get(CachedPdfImage object) { return object.key; }
                @Override
                public void set(CachedPdfImage object, String value) { object.key = value; }
            })
            .setPropertyName("key")
            .setPropertyState(new Property<CachedPdfImage, PropertyState>() {
                @Override
                public PropertyState get(CachedPdfImage object) { return object.$key_state; }
                @Override
                public void set(CachedPdfImage object, PropertyState value) { object.$key_state = value; }
            })
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
            .setUnique(false).setIndexed(true).setIndexNames("").buildString());

    /**
     * $TYPE must stay below the four attribute fields. Static initialisers run in textual order,
     * so moving it above them would pass null to addAttribute. The factory supplies empty
     * instances, and the proxy provider hands back an instance's own $proxy. The type is marked
     * neither cacheable nor immutable, so instances are changed in place.
     */
    public static final Type<CachedPdfImage> $TYPE =
            new TypeBuilder<CachedPdfImage>(CachedPdfImage.class, "CachedPdfImage")
            .setBaseType(AbstractCachedPdfImage.class)
            .setCacheable(false)
            .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<CachedPdfImage>() {
                @Override
                public CachedPdfImage get() {
                    return new CachedPdfImage();
                }
            })
            .setProxyProvider(new Function<CachedPdfImage, EntityProxy<CachedPdfImage>>() {
                @Override
                public EntityProxy<CachedPdfImage> apply(CachedPdfImage object) {
                    return object.$proxy;
                }
            })
            .addAttribute(ETAG)
            .addAttribute(ID)
            .addAttribute(ORDERPOSITION_ID)
            .addAttribute(KEY)
            .build();

    /**
     * There is one state slot per attribute, and each is read and written only through the
     * setPropertyState accessors above.
     */
    private PropertyState $id_state;
    private PropertyState $orderposition_id_state;
    private PropertyState $etag_state;
    private PropertyState $key_state;
    /**
     * The proxy is built per instance from the static $TYPE, which is already initialised by the
     * time any constructor runs. Marking it transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<CachedPdfImage> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Both this and hashCode delegate to the proxy, so the two stay consistent. A null or
     * foreign-type argument fails the instanceof check and yields false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CachedPdfImage && ((CachedPdfImage) obj).$proxy.equals($proxy);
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
