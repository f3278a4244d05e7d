/*
 * Describes a requery persistable row that links one check-in list to one item, keyed jointly by
 * both ids. A static block builds one numeric attribute per id and then the entity type that lists
 * them. Each instance owns an EntityProxy bound to that type, and every getter, setter, equals,
 * hashCode and toString goes through the proxy. The proxy reads and writes the raw fields and
 * their load-state slots through the Property callbacks registered in each attribute.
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

public class CheckInList_Item extends AbstractCheckInList_Item implements Persistable {

    /**
     * Query-usable handle for the check-in list id, built as a key, foreign-key attribute in the
     * static block.
     */
    public static final NumericAttributeDelegate<CheckInList_Item, Long> CHECK_IN_LIST_ID;

    public static final NumericAttributeDelegate<CheckInList_Item, Long> ITEM_ID;

    /**
     * Entity metadata shared by all instances; it must be assigned before any instance exists,
     * because each instance's proxy is built from it.
     */
    public static final Type<CheckInList_Item> $TYPE;

    /**
     * Per-instance load or modification state for the check-in list id, reached only through the
     * attribute's property-state callbacks.
     */
    private PropertyState $CheckInListId_state;
    private PropertyState $ItemId_state;
    /**
     * Transient, so Java serialization skips it; it is created per object from $TYPE, which class
     * initialisation has already set.
     */
    private final transient EntityProxy<CheckInList_Item> $proxy =  new EntityProxy<>(this, $TYPE);

    static {
        // The getter and setter below touch the CheckInListId field declared on the base type
        // directly, bypassing the proxy, so the proxy can load and track values without recursion.
        CHECK_IN_LIST_ID = new NumericAttributeDelegate<>(new AttributeBuilder<CheckInList_Item, Long>("CheckInListId", Long.class)
                .setProperty(new Property<CheckInList_Item, Long>() {
                    @Override
                    public Long get(CheckInList_Item instance) {
                        return instance.CheckInListId;
                    }
                    @Override
                    public void set(CheckInList_Item instance, Long value) {
                        instance.CheckInListId = value;
                    }
                })
                .setPropertyName("CheckInListId")
                .setPropertyState(new Property<CheckInList_Item, PropertyState>() {
                    @Override
                    public PropertyState get(CheckInList_Item instance) {
                        return instance.$CheckInListId_state;
                    }
                    @Override
                    public void set(CheckInList_Item instance, PropertyState value) {
                        instance.$CheckInListId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(CheckInList.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        return CheckInList.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .buildNumeric());

        // Same layout as CHECK_IN_LIST_ID, but it maps ItemId and points at Item.ID, again with
        // cascading delete and update.
        ITEM_ID = new NumericAttributeDelegate<>(new AttributeBuilder<CheckInList_Item, Long>("ItemId", Long.class)
                .setProperty(new Property<CheckInList_Item, Long>() {
                    @Override
                    public Long get(CheckInList_Item instance) {
                        return instance.ItemId;
                    }
                    @Override
                    public void set(CheckInList_Item instance, Long value) {
                        instance.ItemId = value;
                    }
                })
                .setPropertyName("ItemId")
                .setPropertyState(new Property<CheckInList_Item, PropertyState>() {
                    @Override
                    public PropertyState get(CheckInList_Item instance) {
                        return instance.$ItemId_state;
                    }
                    @Override
                    public void set(CheckInList_Item instance, PropertyState value) {
                        instance.$ItemId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(Item.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    @Override
                    public Attribute get() {
                        return Item.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .buildNumeric());

        // The factory lets requery create empty instances when reading rows, and the proxy
        // provider lets it reach each instance's own proxy.
        $TYPE =
                new TypeBuilder<>(CheckInList_Item.class, "CheckInList_Item")
                        .setBaseType(AbstractCheckInList_Item.class)
                        .setCacheable(true)
                        .setImmutable(false)
                        .setReadOnly(false)
                        .setStateless(false)
                        .setView(false)
                    .setFactory(new Supplier<CheckInList_Item>() {
                        @Override
                        public CheckInList_Item get() {
                            return new CheckInList_Item();
                        }
                    })
                    .setProxyProvider(new Function<CheckInList_Item, EntityProxy<CheckInList_Item>>() {
                        @Override
                        public EntityProxy<CheckInList_Item> apply(CheckInList_Item instance) {
                            return instance.$proxy;
                        }
                    })
                     .addAttribute(CHECK_IN_LIST_ID)
                     .addAttribute(ITEM_ID)
                        .build();
    }

    public Long getCheckInListId() {
        // Reads through the proxy so that the stored PropertyState for this attribute is
        // consulted, rather than returning the field directly.
        return $proxy.get(CHECK_IN_LIST_ID);
    }

    public void setCheckInListId(Long checkInListId) {
        // Writes through the proxy so that the change is recorded in the property state; assigning
        // the field directly would skip that tracking.
        $proxy.set(CHECK_IN_LIST_ID, checkInListId);
    }
    public Long getItemId() {
        return $proxy.get(ITEM_ID);
    }

    public void setItemId(Long itemId) {
        $proxy.set(ITEM_ID, itemId);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is whatever the two proxies decide, and it is false for null or for any object
        // of another class.
        return obj instanceof CheckInList_Item &&
                ((CheckInList_Item)obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy so that hashing stays consistent with equals.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
