/*
 * Maps the join table that links questions to items. It has two Long columns, QuestionId and
 * ItemId, and each is part of the key and a foreign key to Question.ID and Item.ID respectively.
 * Unlike the other entities here, the attributes and $TYPE are blank finals assigned in one static
 * block. Inside that block, both attributes are built before $TYPE adds them. Question.ITEMS names
 * this class as its referenced class, so the item list on a question is resolved through these
 * rows. Getters and setters pass through the per-instance proxy.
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
 * Join entity linking a question to an item; both columns together form the composite key, so
 * a row is identified only by the pair.
 */
public class Question_Item extends AbstractQuestion_Item implements Persistable {

    /**
     * This blank final is assigned exactly once, in the static block below, before $TYPE is built
     * there.
     */
    public static final NumericAttributeDelegate<Question_Item, Long> QUESTION_ID;

    public static final NumericAttributeDelegate<Question_Item, Long> ITEM_ID;

    /**
     * It is assigned last in the static block; the $proxy initialiser of any instance reads it,
     * which is why the static block must finish before the first instance exists.
     */
    public static final Type<Question_Item> $TYPE;

    /**
     * These state slots are reached only through the setPropertyState accessors defined in the
     * static block.
     */
    private PropertyState $QuestionId_state;
    private PropertyState $ItemId_state;
    /**
     * Every getter, setter, equals and hashCode goes through this proxy, which also tracks
     * per-attribute load and modification state.
     */
    private final transient EntityProxy<Question_Item> $proxy =  new EntityProxy<>(this, $TYPE);

    static {
        // QuestionId is part of the composite key and references Question.ID. With CASCADE on
        // delete and on update, removing a question removes its link rows, and a changed question
        // id is carried into this column.
        QUESTION_ID = new NumericAttributeDelegate<>(new AttributeBuilder<Question_Item, Long>("QuestionId", Long.class)
                .setProperty(new Property<Question_Item, Long>() {
                    @Override
                    public Long get(Question_Item instance) {
                        return instance.QuestionId;
                    }
                    @Override
                    public void set(Question_Item instance, Long value) {
                        instance.QuestionId = value;
                    }
                })
                .setPropertyName("QuestionId")
                .setPropertyState(new Property<Question_Item, PropertyState>() {
                    @Override
                    public PropertyState get(Question_Item instance) {
                        return instance.$QuestionId_state;
                    }
                    @Override
                    public void set(Question_Item instance, PropertyState value) {
                        instance.$QuestionId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedClass(Question.class)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // The Supplier reads Question.ID only when requery resolves the reference, not
                    // while this class is initialising.
                    @Override
                    public Attribute get() {
                        return Question.ID;
                    }
                })
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .buildNumeric());

        // ItemId is set up like QUESTION_ID but points at Item.ID, so deleting an item also drops
        // its link rows. Because the key is the pair, one question can appear with many items, but
        // the same pair cannot be stored twice.
        ITEM_ID = new NumericAttributeDelegate<>(new AttributeBuilder<Question_Item, Long>("ItemId", Long.class)
                .setProperty(new Property<Question_Item, Long>() {
                    @Override
                    public Long get(Question_Item instance) {
                        return instance.ItemId;
                    }
                    @Override
                    public void set(Question_Item instance, Long value) {
                        instance.ItemId = value;
                    }
                })
                .setPropertyName("ItemId")
                .setPropertyState(new Property<Question_Item, PropertyState>() {
                    @Override
                    public PropertyState get(Question_Item instance) {
                        return instance.$ItemId_state;
                    }
                    @Override
                    public void set(Question_Item instance, PropertyState value) {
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

        // $TYPE must follow both assignments above, or addAttribute would receive null. This type
        // is cacheable, while Question and Receipt are not.
        $TYPE =
                new TypeBuilder<>(Question_Item.class, "Question_Item")
                        .setBaseType(AbstractQuestion_Item.class)
                        .setCacheable(true)
                        .setImmutable(false)
                        .setReadOnly(false)
                        .setStateless(false)
                        .setView(false)
                    .setFactory(new Supplier<Question_Item>() {
                        @Override
                        public Question_Item get() {
                            return new Question_Item();
                        }
                    })
                    .setProxyProvider(new Function<Question_Item, EntityProxy<Question_Item>>() {
                        @Override
                        public EntityProxy<Question_Item> apply(Question_Item instance) {
                            return instance.$proxy;
                        }
                    })
                     .addAttribute(QUESTION_ID)
                     .addAttribute(ITEM_ID)
                        .build();
    }

    /**
     * The ids are plain Long values rather than entity references, so a link can be built from two
     * ids without loading either side. Those ids must belong to rows that have already been
     * inserted.
     */
    public Long getQuestionId() {
        return $proxy.get(QUESTION_ID);
    }

    /**
     * The proxy records the change. Since this column is part of the key, a new value makes the
     * row stand for a different pair.
     */
    public void setQuestionId(Long questionId) {
        $proxy.set(QUESTION_ID, questionId);
    }
    public Long getItemId() {
        return $proxy.get(ITEM_ID);
    }

    /**
     * This works the same way as setQuestionId. Setting both ids before insert supplies the whole
     * key, because neither column is generated.
     */
    public void setItemId(Long itemId) {
        $proxy.set(ITEM_ID, itemId);
    }

    /**
     * Two links compare equal according to their proxies; different objects are not automatically
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Question_Item &&
                ((Question_Item)obj).$proxy.equals(this.$proxy);
    }

    /**
     * The hash code is taken from the same proxy as equals, so both agree for hash-based sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegated to the proxy so the printed form reflects the tracked attribute values rather than
     * the raw fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
