/*
 * Describes to requery a row that records sync state as text. Each row holds a database-generated
 * id, a resource name, an event slug, a status, a meta string and a last-modified value kept as a
 * String. The resource and event_slug columns are indexed, so queries that filter on them can use
 * an index. Nothing here makes either column unique, so several rows may share the same values.
 * Static descriptors give requery access to each inherited field and its PropertyState, and $TYPE
 * gathers them with a factory and a proxy lookup. Every instance routes its accessors, equality
 * and hashing through its own EntityProxy.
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
 * $TYPE turns caching off, so requery is asked not to keep these entities in its entity cache.
 */
public class ResourceSyncStatus extends AbstractResourceSyncStatus implements Persistable {

    /**
     * Flagged as key, generated and read-only, so the database assigns the id on insert. The class
     * therefore has getId but no setter.
     */
    public static final NumericAttributeDelegate<ResourceSyncStatus, Long> ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, Long>("id",
                    Long.class)
                    .setProperty(new Property<ResourceSyncStatus, Long>() {
                        @Override
                        public Long get(ResourceSyncStatus entity) {
                            // Direct field access for requery's own use, including writing back
                            // the assigned id; the public getId goes through the proxy instead.
                            return entity.id;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, Long value) {
                            entity.id = value;
                        }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$id_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$id_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setReadOnly(true).setLazy(false).setNullable(true).setUnique(false)
                    .buildNumeric());

    /**
     * Indexed, nullable string column. The value is neither checked nor normalised in this class,
     * so the same resource spelled two ways gives two distinct values.
     */
    public static final StringAttributeDelegate<ResourceSyncStatus, String> RESOURCE =
            new StringAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, String>("resource",
                    String.class)
                    .setProperty(new Property<ResourceSyncStatus, String>() {
                        @Override
                        public String get(ResourceSyncStatus entity) {
                            return entity.resource;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, String value) {
                            entity.resource = value;
                        }
                    })
                    .setPropertyName("resource")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$resource_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$resource_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("")
                    .buildString());

    /**
     * Indexed on its own, separately from RESOURCE; null is allowed.
     */
    public static final StringAttributeDelegate<ResourceSyncStatus, String> EVENT_SLUG =
            new StringAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, String>("event_slug",
                    String.class)
                    .setProperty(new Property<ResourceSyncStatus, String>() {
                        @Override
                        public String get(ResourceSyncStatus entity) {
                            return entity.event_slug;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, String value) {
                            entity.event_slug = value;
                        }
                    })
                    .setPropertyName("event_slug")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$event_slug_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$event_slug_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("")
                    .buildString());

    /**
     * Free text with no set of allowed values in this class.
     */
    public static final StringAttributeDelegate<ResourceSyncStatus, String> STATUS =
            new StringAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, String>("status",
                    String.class)
                    .setProperty(new Property<ResourceSyncStatus, String>() {
                        @Override
                        public String get(ResourceSyncStatus entity) {
                            return entity.status;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, String value) {
                            entity.status = value;
                        }
                    })
                    .setPropertyName("status")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$status_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$status_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * Stored as an opaque string; nothing in this class parses or validates it.
     */
    public static final StringAttributeDelegate<ResourceSyncStatus, String> META =
            new StringAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, String>("meta",
                    String.class)
                    .setProperty(new Property<ResourceSyncStatus, String>() {
                        @Override
                        public String get(ResourceSyncStatus entity) {
                            return entity.meta;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, String value) {
                            entity.meta = value;
                        }
                    })
                    .setPropertyName("meta")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$meta_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$meta_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * Kept as a String, not a date type, so queries compare it as text. Ordering by it matches
     * time order only if every stored value uses a format that sorts that way; for example, "9"
     * sorts after "10" as text.
     */
    public static final StringAttributeDelegate<ResourceSyncStatus, String> LAST_MODIFIED =
            new StringAttributeDelegate<>(new AttributeBuilder<ResourceSyncStatus, String>("last_modified",
                    String.class)
                    .setProperty(new Property<ResourceSyncStatus, String>() {
                        @Override
                        public String get(ResourceSyncStatus entity) {
                            return entity.last_modified;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, String value) {
                            entity.last_modified = value;
                        }
                    })
                    .setPropertyName("last_modified")
                    .setPropertyState(new Property<ResourceSyncStatus, PropertyState>() {
                        @Override
                        public PropertyState get(ResourceSyncStatus entity) {
                            return entity.$last_modified_state;
                        }

                        @Override
                        public void set(ResourceSyncStatus entity, PropertyState value) {
                            entity.$last_modified_state = value;
                        }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .buildString());

    /**
     * Declared after every descriptor because Java runs static initialisers in textual order;
     * placed earlier, addAttribute would receive null.
     */
    public static final Type<ResourceSyncStatus> $TYPE =
            new TypeBuilder<>(ResourceSyncStatus.class, "ResourceSyncStatus").setBaseType(AbstractResourceSyncStatus.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<ResourceSyncStatus>() {
                @Override
                public ResourceSyncStatus get() {
                    // requery calls this factory to build an empty instance for each row it reads.
                    return new ResourceSyncStatus();
                }
            }).setProxyProvider(new Function<ResourceSyncStatus, EntityProxy<ResourceSyncStatus>>() {
                @Override
                public EntityProxy<ResourceSyncStatus> apply(ResourceSyncStatus entity) {
                    // Returns the instance's own proxy, which is how requery reaches the state of
                    // an entity it is given.
                    return entity.$proxy;
                }
            })
          .addAttribute(ResourceSyncStatus.META)
          .addAttribute(ResourceSyncStatus.STATUS)
          .addAttribute(ResourceSyncStatus.EVENT_SLUG)
          .addAttribute(ResourceSyncStatus.LAST_MODIFIED)
          .addAttribute(ResourceSyncStatus.ID)
          .addAttribute(ResourceSyncStatus.RESOURCE)
      .build();

    /** The state of the {@link #id} property. */
    private PropertyState $id_state;

    /** The state of the {@link #resource} property. */
    private PropertyState $resource_state;

    /** The state of the {@link #event_slug} property. */
    private PropertyState $event_slug_state;

    /** The state of the {@link #status} property. */
    private PropertyState $status_state;

    /** The state of the {@link #meta} property. */
    private PropertyState $meta_state;

    /** The state of the {@link #last_modified} property. */
    private PropertyState $last_modified_state;

    /** The backing entity proxy. */
    private final transient EntityProxy<ResourceSyncStatus> $proxy = new EntityProxy<>(this, $TYPE);

    public ResourceSyncStatus() {
        // The $proxy field is initialised right after this super call, before any accessor can
        // run.
        super();
    }

    public Long getId() {
        // Goes through the proxy. The id is read-only and database-assigned, so there is no
        // matching setter.
        return $proxy.get(ID);
    }

    /**
     * Returns the {@link #resource} entity property.
     */
    public String getResource() {
        // May return null, as the column is nullable.
        return $proxy.get(RESOURCE);
    }

    /**
     * Sets the {@link #resource} entity property.
     */
    public void setResource(String resource) {
        // Setting through the proxy marks $resource_state as changed, so the next update writes
        // this column.
        $proxy.set(RESOURCE, resource);
    }

    /**
     * Returns the {@link #event_slug} entity property.
     */
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    /**
     * Sets the {@link #event_slug} entity property.
     */
    public void setEvent_slug(String event_slug) {
        // Like setResource, this records the change in the property's state slot, here
        // $event_slug_state.
        $proxy.set(EVENT_SLUG, event_slug);
    }

    /**
     * Returns the {@link #status} entity property.
     */
    public String getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * Sets the {@link #status} entity property.
     */
    public void setStatus(String status) {
        // Any string or null is accepted; no check against a fixed set of statuses happens here.
        $proxy.set(STATUS, status);
    }

    /**
     * Returns the {@link #meta} entity property.
     */
    public String getMeta() {
        return $proxy.get(META);
    }

    /**
     * Sets the {@link #meta} entity property.
     */
    public void setMeta(String meta) {
        // The string is stored as passed, without parsing.
        $proxy.set(META, meta);
    }

    /**
     * Returns the {@link #last_modified} entity property.
     */
    public String getLast_modified() {
        return $proxy.get(LAST_MODIFIED);
    }

    /**
     * Sets the {@link #last_modified} entity property.
     */
    public void setLast_modified(String last_modified) {
        // The value is stored as text exactly as given, so callers decide its format, and that
        // format governs how it sorts in queries.
        $proxy.set(LAST_MODIFIED, last_modified);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the proxy, so they stay consistent with each other;
        // an object of another class is never equal.
        return obj instanceof ResourceSyncStatus && ((ResourceSyncStatus) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form also comes from the proxy, so it reflects the values the proxy holds.
        return $proxy.toString();
    }
}
