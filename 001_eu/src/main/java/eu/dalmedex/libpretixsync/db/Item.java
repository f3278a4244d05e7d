/*
 * Describes the Item entity to the requery persistence library and gives it typed accessors. Each
 * public static attribute pairs two things with column flags such as key, nullable or SQL
 * definition: a Property that reads and writes one entity field, and a second Property for that
 * field's PropertyState. $TYPE gathers all fifteen attributes together with a factory and a proxy
 * provider. Every getter and setter goes through the per-instance EntityProxy, which uses those
 * attributes to reach the fields and their states. Declaration order matters: the attributes come
 * before $TYPE, which reads them, and $TYPE is static, so it exists before any instance builds its
 * $proxy.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * The plain fields that the Property objects read and write, such as json_data and id, are not
 * declared in this class, so they are inherited through AbstractItem. Implementing Persistable
 * lets the class be handled as a requery entity.
 */
public class Item extends AbstractItem implements Persistable {
    /**
     * JSON_DATA maps the nullable json_data column. setDefinition forces the column type to TEXT
     * instead of whatever the dialect would choose for a String. buildString gives a
     * StringAttributeDelegate, so queries can use string operators on this attribute.
     */
    public static final StringAttributeDelegate<Item, String> JSON_DATA = new StringAttributeDelegate<Item, String>(new AttributeBuilder<Item, String>("json_data", String.class)
    .setProperty(new Property<Item, String>() {
        @Override
        public String get(Item entity) {
            return entity.json_data;
        }

        @Override
        public void set(Item entity, String value) {
            entity.json_data = value;
        }
    })
    .setPropertyName("json_data")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$json_data_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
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
    
    /**
     * CHECKIN_TEXT follows the same pattern as JSON_DATA: a nullable string column whose
     * definition is forced to TEXT.
     */
    public static final StringAttributeDelegate<Item, String> CHECKIN_TEXT = new StringAttributeDelegate<Item, String>(new AttributeBuilder<Item, String>("checkin_text", String.class)
    .setProperty(new Property<Item, String>() {
        @Override
        public String get(Item entity) {
            return entity.checkin_text;
        }

        @Override
        public void set(Item entity, String value) {
            entity.checkin_text = value;
        }
    })
    .setPropertyName("checkin_text")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$checkin_text_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$checkin_text_state = value;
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
     * ID is the primary key and is both generated and read-only, which is why no setter exists.
     * The store supplies the value, and the boxed Long together with setNullable(true) allows null
     * for an Item not yet inserted.
     */
    public static final NumericAttributeDelegate<Item, Long> ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.id = value;
        }
    })
    .setPropertyName("id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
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
    
    /**
     * CATEGORY_ID is a plain nullable Long column with no cardinality or referenced class, so
     * requery treats it as a bare number and does not join or cascade through it.
     */
    public static final NumericAttributeDelegate<Item, Long> CATEGORY_ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("category_id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.category_id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.category_id = value;
        }
    })
    .setPropertyName("category_id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$category_id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$category_id_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    /**
     * BADGE_LAYOUT_ID, like the two ticket layout ids after it, is an ordinary nullable Long with
     * no relation mapping, so null simply means no id is stored.
     */
    public static final NumericAttributeDelegate<Item, Long> BADGE_LAYOUT_ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("badge_layout_id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.badge_layout_id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.badge_layout_id = value;
        }
    })
    .setPropertyName("badge_layout_id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$badge_layout_id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$badge_layout_id_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    public static final NumericAttributeDelegate<Item, Long> TICKET_LAYOUT_ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("ticket_layout_id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.ticket_layout_id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.ticket_layout_id = value;
        }
    })
    .setPropertyName("ticket_layout_id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$ticket_layout_id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$ticket_layout_id_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    /**
     * TICKET_LAYOUT_PRETIXPOS_ID is a separate column from TICKET_LAYOUT_ID, so an Item can hold
     * two independent layout ids at once.
     */
    public static final NumericAttributeDelegate<Item, Long> TICKET_LAYOUT_PRETIXPOS_ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("ticket_layout_pretixpos_id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.ticket_layout_pretixpos_id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.ticket_layout_pretixpos_id = value;
        }
    })
    .setPropertyName("ticket_layout_pretixpos_id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$ticket_layout_pretixpos_id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$ticket_layout_pretixpos_id_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    /**
     * QUESTIONS is a many-to-many link to Question through the junction entity Question_Item,
     * whose other side is Question.ITEMS. The attribute is read-only, so there is no setter;
     * callers change membership through the list that getQuestions returns. CascadeAction.SAVE
     * makes saving an Item also save the linked Question entities.
     */
    public static final Attribute<Item, List<Question>> QUESTIONS = new ListAttributeBuilder<Item, List<Question>, Question>("questions", List.class, Question.class)
    .setProperty(new Property<Item, List<Question>>() {
        @Override
        public List<Question> get(Item entity) {
            return entity.questions;
        }

        @Override
        public void set(Item entity, List<Question> value) {
            entity.questions = value;
        }
    })
    .setPropertyName("questions")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$questions_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$questions_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_MANY)
    .setReferencedClass(Question_Item.class)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Question.ITEMS;
        }
    })
    .build();
    
    /**
     * QUOTAS mirrors QUESTIONS, with Quota_Item as the junction entity, Quota.ITEMS as the mapped
     * side, and the same read-only and cascade-on-save settings.
     */
    public static final Attribute<Item, List<Quota>> QUOTAS = new ListAttributeBuilder<Item, List<Quota>, Quota>("quotas", List.class, Quota.class)
    .setProperty(new Property<Item, List<Quota>>() {
        @Override
        public List<Quota> get(Item entity) {
            return entity.quotas;
        }

        @Override
        public void set(Item entity, List<Quota> value) {
            entity.quotas = value;
        }
    })
    .setPropertyName("quotas")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$quotas_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$quotas_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(true)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .setCascadeAction(CascadeAction.SAVE)
    .setCardinality(Cardinality.MANY_TO_MANY)
    .setReferencedClass(Quota_Item.class)
    .setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Quota.ITEMS;
        }
    })
    .build();
    
    /**
     * ACTIVE is declared with the primitive boolean.class and setNullable(false), so the column is
     * expected to hold true or false for every row.
     */
    public static final AttributeDelegate<Item, Boolean> ACTIVE = new AttributeDelegate<Item, Boolean>(new AttributeBuilder<Item, Boolean>("active", boolean.class)
    .setProperty(new BooleanProperty<Item>() {
        @Override
        public Boolean get(Item entity) {
            return entity.active;
        }

        @Override
        public void set(Item entity, Boolean value) {
            entity.active = value;
        }

        @Override
        public boolean getBoolean(Item entity) {
            return entity.active;
        }

        @Override
        public void setBoolean(Item entity, boolean value) {
            entity.active = value;
        }
    })
    .setPropertyName("active")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$active_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$active_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build());
    
    /**
     * EVENT_SLUG is a nullable, non-unique string, so many Items may share one slug.
     */
    public static final StringAttributeDelegate<Item, String> EVENT_SLUG = new StringAttributeDelegate<Item, String>(new AttributeBuilder<Item, String>("event_slug", String.class)
    .setProperty(new Property<Item, String>() {
        @Override
        public String get(Item entity) {
            return entity.event_slug;
        }

        @Override
        public void set(Item entity, String value) {
            entity.event_slug = value;
        }
    })
    .setPropertyName("event_slug")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$event_slug_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$event_slug_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString());
    
    /**
     * SERVER_ID is kept apart from ID. ID is the locally generated key, while server_id is an
     * ordinary writable column set through setServer_id. It is not unique at column level, so the
     * schema does not reject duplicate values.
     */
    public static final NumericAttributeDelegate<Item, Long> SERVER_ID = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("server_id", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.server_id;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.server_id = value;
        }
    })
    .setPropertyName("server_id")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$server_id_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$server_id_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    /**
     * POSITION is only stored here and nothing in this class sorts by it, so callers must request
     * any ordering in their queries; null is allowed.
     */
    public static final NumericAttributeDelegate<Item, Long> POSITION = new NumericAttributeDelegate<Item, Long>(new AttributeBuilder<Item, Long>("position", Long.class)
    .setProperty(new Property<Item, Long>() {
        @Override
        public Long get(Item entity) {
            return entity.position;
        }

        @Override
        public void set(Item entity, Long value) {
            entity.position = value;
        }
    })
    .setPropertyName("position")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$position_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$position_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildNumeric());
    
    /**
     * ADMISSION is configured like ACTIVE: primitive boolean, non-nullable, and read and written
     * through a BooleanProperty.
     */
    public static final AttributeDelegate<Item, Boolean> ADMISSION = new AttributeDelegate<Item, Boolean>(new AttributeBuilder<Item, Boolean>("admission", boolean.class)
    .setProperty(new BooleanProperty<Item>() {
        @Override
        public Boolean get(Item entity) {
            return entity.admission;
        }

        @Override
        public void set(Item entity, Boolean value) {
            entity.admission = value;
        }

        @Override
        public boolean getBoolean(Item entity) {
            return entity.admission;
        }

        @Override
        public void setBoolean(Item entity, boolean value) {
            entity.admission = value;
        }
    })
    .setPropertyName("admission")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$admission_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$admission_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(false)
    .setUnique(false)
    .build());
    
    /**
     * PICTURE_FILENAME stores only a nullable string name; this class does nothing with the file
     * it refers to.
     */
    public static final StringAttributeDelegate<Item, String> PICTURE_FILENAME = new StringAttributeDelegate<Item, String>(new AttributeBuilder<Item, String>("picture_filename", String.class)
    .setProperty(new Property<Item, String>() {
        @Override
        public String get(Item entity) {
            return entity.picture_filename;
        }

        @Override
        public void set(Item entity, String value) {
            entity.picture_filename = value;
        }
    })
    .setPropertyName("picture_filename")
    .setPropertyState(new Property<Item, PropertyState>() {
        @Override
        public PropertyState get(Item entity) {
            return entity.$picture_filename_state;
        }

        @Override
        public void set(Item entity, PropertyState value) {
            entity.$picture_filename_state = value;
        }
    })
    .setGenerated(false)
    .setReadOnly(false)
    .setLazy(false)
    .setNullable(true)
    .setUnique(false)
    .buildString());
    
    
    /**
     * $TYPE registers the entity under the name Item, with AbstractItem as the class it extends.
     * Cacheable false keeps these entities out of requery's entity cache. Stateless false means
     * the proxy tracks per-field PropertyState, which is what the $..._state fields hold.
     */
    public static final Type<Item> $TYPE = new TypeBuilder<Item>(Item.class, "Item")
    .setBaseType(AbstractItem.class) // base class of this type
    .setCacheable(false)
    .setImmutable(false)
    .setReadOnly(false)
    .setStateless(false)
    .setView(false)
    .setFactory(new Supplier<Item>() {
        @Override
        public Item get() {
            return new Item();
        }
    })
    .setProxyProvider(new Function<Item, EntityProxy<Item>>() {
        @Override
        public EntityProxy<Item> apply(Item entity) {
            return entity.$proxy;
        }
    })
    .addAttribute(Item.CATEGORY_ID)
    .addAttribute(Item.ACTIVE)
    .addAttribute(Item.SERVER_ID)
    .addAttribute(Item.EVENT_SLUG)
    .addAttribute(Item.JSON_DATA)
    .addAttribute(Item.CHECKIN_TEXT)
    .addAttribute(Item.TICKET_LAYOUT_ID)
    .addAttribute(Item.TICKET_LAYOUT_PRETIXPOS_ID)
    .addAttribute(Item.QUESTIONS)
    .addAttribute(Item.QUOTAS)
    .addAttribute(Item.PICTURE_FILENAME)
    .addAttribute(Item.BADGE_LAYOUT_ID)
    .addAttribute(Item.POSITION)
    .addAttribute(Item.ADMISSION)
    .addAttribute(Item.ID)
    .build();
    
    /**
     * Getters read through the proxy rather than the field, so the proxy can apply its state
     * handling, such as fetching a value not yet loaded, before returning.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }
    
    /**
     * Setters go through the proxy so the change reaches the field and is recorded in that field's
     * PropertyState, which requery consults when the Item is saved.
     */
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }
    
    public String getCheckin_text() {
        return $proxy.get(CHECKIN_TEXT);
    }
    
    public void setCheckin_text(String checkin_text) {
        $proxy.set(CHECKIN_TEXT, checkin_text);
    }
    
    /**
     * Only a getter exists for the id, because ID is read-only and generated. The result stays
     * null until the store has assigned a key.
     */
    public Long getId() {
        return $proxy.get(ID);
    }
    
    public Long getCategory_id() {
        return $proxy.get(CATEGORY_ID);
    }
    
    public void setCategory_id(Long category_id) {
        $proxy.set(CATEGORY_ID, category_id);
    }
    
    public Long getBadge_layout_id() {
        return $proxy.get(BADGE_LAYOUT_ID);
    }
    
    public void setBadge_layout_id(Long badge_layout_id) {
        $proxy.set(BADGE_LAYOUT_ID, badge_layout_id);
    }
    
    public Long getTicket_layout_id() {
        return $proxy.get(TICKET_LAYOUT_ID);
    }
    
    public void setTicket_layout_id(Long ticket_layout_id) {
        $proxy.set(TICKET_LAYOUT_ID, ticket_layout_id);
    }
    
    public Long getTicket_layout_pretixpos_id() {
        return $proxy.get(TICKET_LAYOUT_PRETIXPOS_ID);
    }
    
    public void setTicket_layout_pretixpos_id(Long ticket_layout_pretixpos_id) {
        $proxy.set(TICKET_LAYOUT_PRETIXPOS_ID, ticket_layout_pretixpos_id);
    }
    
    /**
     * The returned list is the proxy-managed relation; with no setter, adding or removing Question
     * entries on this list is how membership changes before a save.
     */
    public List<Question> getQuestions() {
        return $proxy.get(QUESTIONS);
    }
    
    /**
     * Quota membership is changed the same way, by editing the list returned here and then saving
     * the Item.
     */
    public List<Quota> getQuotas() {
        return $proxy.get(QUOTAS);
    }
    
    /**
     * The proxy returns a boxed Boolean, which is unboxed to the primitive return type; setActive
     * boxes its argument on the way back in.
     */
    public boolean isActive() {
        return $proxy.get(ACTIVE);
    }
    
    public void setActive(boolean active) {
        $proxy.set(ACTIVE, active);
    }
    
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }
    
    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }
    
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }
    
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }
    
    public Long getPosition() {
        return $proxy.get(POSITION);
    }
    
    public void setPosition(Long position) {
        $proxy.set(POSITION, position);
    }
    
    /**
     * isAdmission and setAdmission box and unbox the same way as the ACTIVE accessors.
     */
    public boolean isAdmission() {
        return $proxy.get(ADMISSION);
    }
    
    public void setAdmission(boolean admission) {
        $proxy.set(ADMISSION, admission);
    }
    
    public String getPicture_filename() {
        return $proxy.get(PICTURE_FILENAME);
    }
    
    public void setPicture_filename(String picture_filename) {
        $proxy.set(PICTURE_FILENAME, picture_filename);
    }
    
    /**
     * Equality delegates to the proxies, so two Item objects compare by the proxy's view of the
     * entity rather than by reference; anything other than an Item is unequal.
     */
    @Override public boolean equals(Object obj) {
        return obj instanceof Item && ((Item) obj).$proxy.equals(this.$proxy);
    }
    
    /**
     * hashCode comes from the same proxy as equals, which keeps the two consistent for hash-based
     * collections.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }
    
    /**
     * toString is also delegated to the proxy, so its format is whatever EntityProxy produces for
     * this type.
     */
    @Override public String toString() {
        return $proxy.toString();
    }
    
    /**
     * Each attribute has one state slot here, read and written only through that attribute's state
     * Property above.
     */
    private PropertyState $json_data_state;
    private PropertyState $checkin_text_state;
    private PropertyState $id_state;
    private PropertyState $category_id_state;
    private PropertyState $badge_layout_id_state;
    private PropertyState $ticket_layout_id_state;
    private PropertyState $ticket_layout_pretixpos_id_state;
    private PropertyState $questions_state;
    private PropertyState $quotas_state;
    private PropertyState $active_state;
    private PropertyState $event_slug_state;
    private PropertyState $server_id_state;
    private PropertyState $position_state;
    private PropertyState $admission_state;
    private PropertyState $picture_filename_state;
    /**
     * One proxy is built per instance from this object and $TYPE, and final keeps it fixed for the
     * object's lifetime. Transient leaves it out of Java serialization. Because instance
     * initializers run after the superclass constructor, an accessor called during AbstractItem's
     * construction would find $proxy still null.
     */
    private final transient EntityProxy<Item> $proxy = new EntityProxy<Item>(this, $TYPE);
}
