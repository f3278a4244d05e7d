/*
 * Maps badge layout item rows for the requery ORM. Static attribute descriptors tie each column to
 * a field of the inherited base class, and $TYPE combines them with a factory and a proxy provider
 * into the entity type. Every public getter and setter goes through the per-instance $proxy, which
 * reads and writes fields through the descriptors' Property accessors and keeps one PropertyState
 * per column in the $..._state fields. The layout and item columns are many-to-one links to
 * BadgeLayout and Item. Each link appears both as an object attribute and as a raw Long expression
 * for queries. Equality, hashing and text form all defer to the proxy.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * This is a generated class.
 */
public class BadgeLayoutItem extends AbstractBadgeLayoutItem implements Persistable {
    /**
     * The identifier attribute.
     */
    public static final NumericAttributeDelegate<BadgeLayoutItem, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<BadgeLayoutItem, Long>("id", Long.class)
        .setProperty(new Property<BadgeLayoutItem, Long>() {
            // Raw accessor for the inherited id field; the proxy reads and fills the column value
            // through this pair rather than through getId.
            @Override
            public Long get(BadgeLayoutItem instance) {
                return instance.id;
            }
            @Override
            public void set(BadgeLayoutItem instance, Long value) {
                instance.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<BadgeLayoutItem, PropertyState>() {
            // Stores the proxy's state for the id column in $id_state. Every attribute below has a
            // matching slot, so the proxy can track each column's state apart from its value.
            @Override
            public PropertyState get(BadgeLayoutItem instance) {
                return instance.$id_state;
            }
            @Override
            public void set(BadgeLayoutItem instance, PropertyState value) {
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
     * The queryable foreign key column of the layout relationship.
     */
    public static final QueryExpression<Long> LAYOUT_ID = new AttributeBuilder<>("layout", Long.class)
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(BadgeLayout.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier defers reading BadgeLayout.ID until requery asks for it, so this static
            // initializer does not touch BadgeLayout's static fields while this class is still
            // being initialized.
            @Override
            public Attribute get() {
                return BadgeLayout.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();
    
    /**
     * The relationship attribute.
     */
    public static final AttributeDelegate<BadgeLayoutItem, BadgeLayout> LAYOUT = new AttributeDelegate<BadgeLayoutItem, BadgeLayout>(new AttributeBuilder<BadgeLayoutItem, BadgeLayout>("layout", BadgeLayout.class)
        .setProperty(new Property<BadgeLayoutItem, BadgeLayout>() {
            // LAYOUT uses the same column name, layout, as LAYOUT_ID. LAYOUT_ID is a bare Long
            // expression for query conditions, while LAYOUT maps the BadgeLayout object onto the
            // inherited layout field. Both point at BadgeLayout.ID with cascading delete and
            // update.
            @Override
            public BadgeLayout get(BadgeLayoutItem instance) {
                return instance.layout;
            }
            @Override
            public void set(BadgeLayoutItem instance, BadgeLayout value) {
                instance.layout = value;
            }
        })
        .setPropertyName("layout")
        .setPropertyState(new Property<BadgeLayoutItem, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayoutItem instance) {
                return instance.$layout_state;
            }
            @Override
            public void set(BadgeLayoutItem instance, PropertyState value) {
                instance.$layout_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(BadgeLayout.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            // Must name the same referenced key as LAYOUT_ID, since both describe the one layout
            // column; if they disagreed, queries and object mapping would refer to different
            // targets.
            @Override
            public Attribute get() {
                return BadgeLayout.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build());
    
    /**
     * The queryable foreign key column of the item relationship.
     */
    public static final QueryExpression<Long> ITEM_ID = new AttributeBuilder<>("item", Long.class)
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
                // Uses the same deferred lookup as the layout link, here for Item.ID.
                return Item.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();
    
    /**
     * The relationship attribute.
     */
    public static final AttributeDelegate<BadgeLayoutItem, Item> ITEM = new AttributeDelegate<BadgeLayoutItem, Item>(new AttributeBuilder<BadgeLayoutItem, Item>("item", Item.class)
        .setProperty(new Property<BadgeLayoutItem, Item>() {
            // Mirrors LAYOUT for the item column: the linked Item object lives in the inherited
            // item field, while ITEM_ID offers the raw key for queries.
            @Override
            public Item get(BadgeLayoutItem instance) {
                return instance.item;
            }
            @Override
            public void set(BadgeLayoutItem instance, Item value) {
                instance.item = value;
            }
        })
        .setPropertyName("item")
        .setPropertyState(new Property<BadgeLayoutItem, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayoutItem instance) {
                return instance.$item_state;
            }
            @Override
            public void set(BadgeLayoutItem instance, PropertyState value) {
                instance.$item_state = value;
            }
        })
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
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build());
    
    /**
     * The attribute holding the json_data value.
     */
    public static final StringAttributeDelegate<BadgeLayoutItem, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<BadgeLayoutItem, String>("json_data", String.class)
        .setProperty(new Property<BadgeLayoutItem, String>() {
            // json_data carries an explicit TEXT column definition; the other columns in this
            // class leave the column type to requery.
            @Override
            public String get(BadgeLayoutItem instance) {
                return instance.json_data;
            }
            @Override
            public void set(BadgeLayoutItem instance, String value) {
                instance.json_data = value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<BadgeLayoutItem, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayoutItem instance) {
                return instance.$json_data_state;
            }
            @Override
            public void set(BadgeLayoutItem instance, PropertyState value) {
                instance.$json_data_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefinition("TEXT")
        .buildString());
    
    /**
     * The attribute holding the server_id value.
     */
    public static final NumericAttributeDelegate<BadgeLayoutItem, Long> SERVER_ID = new NumericAttributeDelegate<>(new AttributeBuilder<BadgeLayoutItem, Long>("server_id", Long.class)
        .setProperty(new Property<BadgeLayoutItem, Long>() {
            // server_id is a plain nullable Long with no key, unique or index flag, so nothing
            // declared here stops two rows from sharing a value or leaving it null.
            @Override
            public Long get(BadgeLayoutItem instance) {
                return instance.server_id;
            }
            @Override
            public void set(BadgeLayoutItem instance, Long value) {
                instance.server_id = value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<BadgeLayoutItem, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayoutItem instance) {
                return instance.$server_id_state;
            }
            @Override
            public void set(BadgeLayoutItem instance, PropertyState value) {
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
     * The {@link Type} singleton for this class.
     */
    public static final Type<BadgeLayoutItem> $TYPE =
        new TypeBuilder<>(BadgeLayoutItem.class, "BadgeLayoutItem")
            .setBaseType(AbstractBadgeLayoutItem.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<BadgeLayoutItem>() {
                // requery calls this factory to create a blank instance, for example when it
                // builds an entity from a result row. The field initializer then gives the new
                // object its own $proxy.
                @Override
                public BadgeLayoutItem get() {
                    return new BadgeLayoutItem();
                }
            })
            .setProxyProvider(new Function<BadgeLayoutItem, EntityProxy<BadgeLayoutItem>>() {
                // Gives requery access to the $proxy of a given object, so the metadata can reach
                // that object's values and column states.
                @Override
                public EntityProxy<BadgeLayoutItem> apply(BadgeLayoutItem instance) {
                    // The attribute descriptors are static fields declared above $TYPE. Java
                    // initializes static fields in source order, so moving $TYPE above them would
                    // pass nulls to addAttribute and addExpression.
                    return instance.$proxy;
                }
            })
            .addAttribute(ITEM)
            .addAttribute(SERVER_ID)
            .addAttribute(LAYOUT)
            .addAttribute(ID)
            .addAttribute(JSON_DATA)
            .addExpression(ITEM_ID)
            .addExpression(LAYOUT_ID)
            .build();
    
    /**
     * One PropertyState slot per mapped column. These private fields are touched only by the
     * PropertyState accessors in the descriptors above.
     */
    private PropertyState $id_state;
    
    private PropertyState $layout_state;
    
    private PropertyState $item_state;
    
    private PropertyState $json_data_state;
    
    private PropertyState $server_id_state;
    
    /**
     * Each instance owns one proxy bound to $TYPE. $TYPE is static and already built before any
     * instance exists. The field is transient, so Java serialization leaves it out.
     */
    private final transient EntityProxy<BadgeLayoutItem> $proxy = new EntityProxy<>(this, $TYPE);
    
    /**
     * Gets the id value.
     *
     * @return value or null if not set.
     */
    public Long getId() {
        // There is no matching setter because ID is declared a generated, read-only key.
        return $proxy.get(ID);
    }
    
    /**
     * Gets the layout value.
     *
     * @return value or null if not set.
     */
    public BadgeLayout getLayout() {
        return $proxy.get(LAYOUT);
    }
    
    /**
     * Sets the layout value.
     *
     * @param layout to set
     */
    public void setLayout(BadgeLayout layout) {
        // Goes through the proxy so the change is recorded. Because LAYOUT has a SAVE cascade,
        // saving this entity also saves the layout it points to.
        $proxy.set(LAYOUT, layout);
    }
    
    /**
     * Gets the item value.
     *
     * @return value or null if not set.
     */
    public Item getItem() {
        return $proxy.get(ITEM);
    }
    
    /**
     * Sets the item value.
     *
     * @param item to set
     */
    public void setItem(Item item) {
        // Works like setLayout, but for the item link, which has its own SAVE cascade.
        $proxy.set(ITEM, item);
    }
    
    /**
     * Gets the json_data value.
     *
     * @return value or null if not set.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }
    
    /**
     * Sets the json_data value.
     *
     * @param json_data to set
     */
    public void setJson_data(String json_data) {
        // The string is passed on unchanged; nothing here checks that it holds valid JSON.
        $proxy.set(JSON_DATA, json_data);
    }
    
    /**
     * Gets the server_id value.
     *
     * @return value or null if not set.
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }
    
    /**
     * Sets the server_id value.
     *
     * @param server_id to set
     */
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }
    
    @Override
    public boolean equals(Object obj) {
        // Delegates to EntityProxy.equals on the two proxies. The instanceof test makes null, or
        // an object of any other type, compare unequal.
        return obj instanceof BadgeLayoutItem && ((BadgeLayoutItem) obj).$proxy.equals($proxy);
    }
    
    @Override
    public int hashCode() {
        // Uses the proxy's hash so that it agrees with equals, which also compares proxies.
        return $proxy.hashCode();
    }
    
    @Override
    public String toString() {
        // The text form comes from the proxy, not from the raw fields.
        return $proxy.toString();
    }
}
