/*
 * Describes how requery stores a question. It has three attributes: a generated id, the server id,
 * and a many-to-many list of items. A Type bundles the attributes with a factory and a proxy
 * provider. Each attribute reaches its value field in the base class and its own PropertyState
 * field here through two anonymous Property accessors. The getters, the setter, equals, hashCode
 * and toString all go through the per-instance EntityProxy, which is built from $TYPE. Java
 * initialises static fields in the order written, so ID, SERVER_ID and ITEMS hold values before
 * $TYPE adds them, and $TYPE holds a value before any Question is constructed.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * A question. Its items are reached through the Question_Item join table, whose rows are written
 * from the item's side (Item.QUESTIONS).
 */
public class Question extends AbstractQuestion implements Persistable {

    /**
     * The key is generated and read-only, and the class has no setter for it, so the id comes from
     * the store on insert. The test inserts the question only through its item and afterwards
     * compares question.getId() with the loaded row, so the value is expected to be filled in on
     * the object.
     */
    public static final NumericAttributeDelegate<Question, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<Question, Long>("id", Long.class)
            .setProperty(new Property<Question, Long>() {
                // This pair of accessors reads and writes the raw field, skipping the proxy;
                // requery uses it when it fills or reads the value itself.
                @Override
                public Long get(Question instance) {
                    return instance.id;
                }

                @Override
                public void set(Question instance, Long value) {
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<Question, PropertyState>() {
                // The state accessor lets the proxy record, per instance, whether the id has been
                // fetched or changed, next to the value.
                @Override
                public PropertyState get(Question instance) {
                    return instance.$id_state;
                }

                @Override
                public void set(Question instance, PropertyState value) {
                    instance.$id_state = value;
                }
            })
            .setKey(true)
            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric());

    /**
     * The question's id on the server. Besides being what a synced question is looked up by, it
     * gives the table a column to insert, since requery writes no row for an entity whose only
     * column is its generated key.
     */
    public static final NumericAttributeDelegate<Question, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<Question, Long>("server_id", Long.class)
            .setProperty(new Property<Question, Long>() {
                @Override
                public Long get(Question instance) {
                    return instance.server_id;
                }

                @Override
                public void set(Question instance, Long value) {
                    instance.server_id = value;
                }
            })
            .setPropertyName("server_id")
            .setPropertyState(new Property<Question, PropertyState>() {
                @Override
                public PropertyState get(Question instance) {
                    return instance.$server_id_state;
                }

                @Override
                public void set(Question instance, PropertyState value) {
                    instance.$server_id_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric());

    /**
     * The inverse side of Item.QUESTIONS: read-only and without cascade, so changing this list
     * writes no links.
     */
    public static final Attribute<Question, List<Item>> ITEMS = new ListAttributeBuilder<Question, List<Item>, Item>("items", List.class, Item.class)
            .setProperty(new Property<Question, List<Item>>() {
                @Override
                public List<Item> get(Question instance) {
                    return instance.items;
                }

                @Override
                public void set(Question instance, List<Item> value) {
                    instance.items = value;
                }
            })
            .setPropertyName("items")
            .setPropertyState(new Property<Question, PropertyState>() {
                @Override
                public PropertyState get(Question instance) {
                    return instance.$items_state;
                }

                @Override
                public void set(Question instance, PropertyState value) {
                    instance.$items_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.NONE)
            .setCardinality(Cardinality.MANY_TO_MANY)
            .setReferencedClass(Question_Item.class)
            .setMappedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading Item.QUESTIONS until requery resolves the mapping,
                // so Item's static fields need not be ready while Question's are being set up.
                @Override
                public Attribute get() {
                    return Item.QUESTIONS;
                }
            })
            .build();

    /**
     * $TYPE is declared after the three attributes because its initialiser adds them, and
     * reordering would pass null to addAttribute. The factory lets the store create empty
     * instances when it loads rows, and the proxy provider lets it reach each instance's proxy.
     */
    public static final Type<Question> $TYPE = new TypeBuilder<>(Question.class, "Question")
            .setBaseType(AbstractQuestion.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Question>() {
                @Override
                public Question get() {
                    return new Question();
                }
            })
            .setProxyProvider(new Function<Question, EntityProxy<Question>>() {
                @Override
                public EntityProxy<Question> apply(Question instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(ID)
            .addAttribute(SERVER_ID)
            .addAttribute(ITEMS)
            .build();

    /**
     * There is one state slot per attribute, touched only through the setPropertyState accessors
     * above.
     */
    private PropertyState $id_state;
    private PropertyState $server_id_state;
    private PropertyState $items_state;
    /**
     * The field is transient, so Java serialisation skips the proxy. Because the proxy is built
     * from $TYPE in this initialiser, $TYPE must be set before the first Question exists.
     */
    private final transient EntityProxy<Question> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The value comes through the proxy, so it reflects what the store loaded or what setServer_id
     * last set. The test looks questions up by this value (9).
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    /**
     * The proxy records the change in $server_id_state, so the new value is what an update writes.
     */
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    /**
     * The test expects this list, on a question selected by server id 9, to contain the item with
     * server id 6 that added the question to its own list.
     */
    public List<Item> getItems() {
        return $proxy.get(ITEMS);
    }

    /**
     * Equality is decided by the two proxies, not by whether both references point to the same
     * Question object.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Question && ((Question) obj).$proxy.equals(this.$proxy);
    }

    /**
     * The hash code comes from the same proxy as equals, which keeps the two in agreement for
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
