/*
 * Maps the join rows that link a Quota to an Item for the requery library. Each row holds two Long
 * columns, QuotaId and ItemId, which together form the key and each point at the ID of the
 * referenced entity. The static attribute descriptors tell requery how to read and write the
 * inherited fields and their load states. $TYPE gathers those descriptors with a factory and a
 * proxy lookup, and every instance routes its getters, setters, equality and hashing through its
 * own EntityProxy. The static fields must stay in the order written, since $TYPE and each
 * instance's proxy read the ones declared above them.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Both foreign keys are flagged as keys, so a row is identified by the pair rather than by either
 * id alone. $TYPE turns caching on for this type, unlike the other entities in this package.
 */
public class Quota_Item extends AbstractQuota_Item implements Persistable {
    /**
     * The Foreign key QuotaId
     * @see Quota
     */
    public static final NumericAttributeDelegate<Quota_Item, Long> QUOTA_ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<Quota_Item, Long>("QuotaId",
                    Long.class)
                    .setProperty(new Property<Quota_Item, Long>() {
                        @Override
                        public Long get(Quota_Item entity) {
                            // Reads the field directly, not through the proxy. The proxy calls
                            // this accessor itself, so going through getQuotaId here would call
                            // back into it.
                            return entity.QuotaId;
                        }

                        @Override
                        public void set(Quota_Item entity, Long value) {
                            entity.QuotaId = value;
                        }
                    })
                    .setPropertyName("QuotaId")
                    .setPropertyState(new Property<Quota_Item, PropertyState>() {
                        @Override
                        public PropertyState get(Quota_Item entity) {
                            // The PropertyState slot is where the proxy records whether QuotaId
                            // has been loaded or changed since the entity was read.
                            return entity.$QuotaId_state;
                        }

                        @Override
                        public void set(Quota_Item entity, PropertyState value) {
                            entity.$QuotaId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
                    .setReferencedClass(Quota.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Quota.ID is handed over through a Supplier and read only when asked
                            // for, so building this descriptor does not need Quota's static fields
                            // to be set up first.
                            return Quota.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .buildNumeric());

    /**
     * The Foreign key ItemId
     * @see Item
     */
    public static final NumericAttributeDelegate<Quota_Item, Long> ITEM_ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<Quota_Item, Long>("ItemId",
                    Long.class)
                    .setProperty(new Property<Quota_Item, Long>() {
                        @Override
                        public Long get(Quota_Item entity) {
                            return entity.ItemId;
                        }

                        @Override
                        public void set(Quota_Item entity, Long value) {
                            entity.ItemId = value;
                        }
                    })
                    .setPropertyName("ItemId")
                    .setPropertyState(new Property<Quota_Item, PropertyState>() {
                        @Override
                        public PropertyState get(Quota_Item entity) {
                            return entity.$ItemId_state;
                        }

                        @Override
                        public void set(Quota_Item entity, PropertyState value) {
                            entity.$ItemId_state = value;
                       }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
                    .setReferencedClass(Item.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            // Uses the same deferred lookup as QuotaId, here pointing at Item.ID.
                            // With the CASCADE actions below, the schema asks for join rows to
                            // follow deletes and key changes of their Item.
                            return Item.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .buildNumeric());

    /**
     * Declared after both descriptors because Java runs static initialisers in textual order;
     * placed earlier, addAttribute would receive null.
     */
    public static final Type<Quota_Item> $TYPE =
            new TypeBuilder<>(Quota_Item.class, "Quota_Item").setBaseType(AbstractQuota_Item.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<Quota_Item>() {
                @Override
                public Quota_Item get() {
                    // requery calls this factory to build an empty instance for each row it reads,
                    // so the class needs its no-argument constructor.
                    return new Quota_Item();
                }
            }).setProxyProvider(new Function<Quota_Item, EntityProxy<Quota_Item>>() {
                @Override
                public EntityProxy<Quota_Item> apply(Quota_Item entity) {
                    return entity.$proxy;
                }
            })
          .addAttribute(Quota_Item.ITEM_ID)
          .addAttribute(Quota_Item.QUOTA_ID)
      .build();

    /** The state of the {@link #QuotaId} property. */
    private PropertyState $QuotaId_state;

    /** The state of the {@link #ItemId} property. */
    private PropertyState $ItemId_state;

    /** The backing entity proxy. */
    private final transient EntityProxy<Quota_Item> $proxy = new EntityProxy<>(this, $TYPE);

    public Quota_Item() {
        // The $proxy field initialiser runs right after this super call, so the proxy exists
        // before any getter is used; $TYPE is static and is already built by then.
        super();
    }

    /**
     * Returns the {@link #QuotaId} entity property.
     */
    public Long getQuotaId() {
        // May return null, since the column is marked nullable even though it is part of the key.
        return $proxy.get(QUOTA_ID);
    }

    /**
     * Sets the {@link #QuotaId} entity property.
     */
    public void setQuotaId(Long quotaId) {
        // Setting through the proxy records the change in $QuotaId_state, so a later update knows
        // this column changed.
        $proxy.set(QUOTA_ID, quotaId);
    }

    /**
     * Returns the {@link #ItemId} entity property.
     */
    public Long getItemId() {
        return $proxy.get(ITEM_ID);
    }

    /**
     * Sets the {@link #ItemId} entity property.
     */
    public void setItemId(Long itemId) {
        $proxy.set(ITEM_ID, itemId);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the proxy, which keeps them consistent with each
        // other; an object of any other class is never equal.
        return obj instanceof Quota_Item && ((Quota_Item) obj).$proxy.equals(this.$proxy);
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
