/*
 * Maps an item record to a database table through the requery library. Each static attribute
 * constant names a column, binds it to a raw entity field through a get/set Property, and binds a
 * separate PropertyState field that tracks that column's load and change status. The constants are
 * gathered into the $TYPE descriptor, which also tells the library how to create a blank Item and
 * how to reach its EntityProxy. Every instance builds its own proxy from $TYPE, and every public
 * getter and setter goes through that proxy instead of touching fields, so the library sees each
 * read and write. Two list attributes link items to questions and quotas through junction
 * entities.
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
 * Persistable form of AbstractItem. The data fields it reads and writes (id, category_id and the
 * rest) are not declared here, so they are inherited. This class adds only the column metadata,
 * one state slot per column, and accessors backed by the proxy.
 */
public class Item extends AbstractItem implements Persistable {
    /**
     * Primary key. It is marked generated and read-only, so its value comes from the store and no
     * setter is declared below. It is nullable, so an item can exist with no id. These static
     * constants must stay above $TYPE, because static initialisers run in textual order and $TYPE
     * passes each constant to addAttribute; a constant declared later would still be null at that
     * point.
     */
    public static final NumericAttributeDelegate<Item, Long> ID = new NumericAttributeDelegate(new AttributeBuilder("id", Long.class)
        .setProperty(new Property<Item, Long>() {
            @Override
            public Long get(Item item) {
                // The raw accessor goes around the proxy. The library uses it to move values
                // between the row and the field without recording a user change.
                return item.id;
            }

            @Override
            public void set(Item item, Long value) {
                item.id = value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                // The state accessor lets the proxy read and replace the per-column status kept in
                // $id_state without reflection.
                return item.$id_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$id_state = value;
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
     * Nullable Long column with no uniqueness constraint. Because it is a
     * NumericAttributeDelegate, queries can use numeric comparisons on it as well as equality. The
     * other Long columns below follow the same pattern, differing only in column name and backing
     * field.
     */
    public static final NumericAttributeDelegate<Item, Long> CATEGORY_ID = new NumericAttributeDelegate(new AttributeBuilder("category_id", Long.class)
        .setProperty(new Property<Item, Long>() {
            @Override
            public Long get(Item item) {
                return item.category_id;
            }

            @Override
            public void set(Item item, Long value) {
                item.category_id = value;
            }
        })
        .setPropertyName("category_id")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$category_id_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$category_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Same shape as CATEGORY_ID, stored in badge_layout_id and tracked by $badge_layout_id_state.
     */
    public static final NumericAttributeDelegate<Item, Long> BADGE_LAYOUT_ID = new NumericAttributeDelegate(new AttributeBuilder("badge_layout_id", Long.class)
        .setProperty(new Property<Item, Long>() {
            @Override
            public Long get(Item item) {
                return item.badge_layout_id;
            }

            @Override
            public void set(Item item, Long value) {
                item.badge_layout_id = value;
            }
        })
        .setPropertyName("badge_layout_id")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$badge_layout_id_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$badge_layout_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Same shape as CATEGORY_ID, stored in ticket_layout_id. It is a separate column from
     * ticket_layout_pretixpos_id below, and each has its own state slot.
     */
    public static final NumericAttributeDelegate<Item, Long> TICKET_LAYOUT_ID = new NumericAttributeDelegate(new AttributeBuilder("ticket_layout_id", Long.class)
        .setProperty(new Property<Item, Long>() {
            @Override
            public Long get(Item item) {
                return item.ticket_layout_id;
            }

            @Override
            public void set(Item item, Long value) {
                item.ticket_layout_id = value;
            }
        })
        .setPropertyName("ticket_layout_id")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$ticket_layout_id_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$ticket_layout_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Same shape again, kept apart from TICKET_LAYOUT_ID so that each column can be set, read and
     * tracked on its own.
     */
    public static final NumericAttributeDelegate<Item, Long> TICKET_LAYOUT_PRETIXPOS_ID = new NumericAttributeDelegate(new AttributeBuilder("ticket_layout_pretixpos_id", Long.class)
            .setProperty(new Property<Item, Long>() {
                @Override
                public Long get(Item item) {
                    return item.ticket_layout_pretixpos_id;
                }

                @Override
                public void set(Item item, Long value) {
                    item.ticket_layout_pretixpos_id = value;
                }
            })
            .setPropertyName("ticket_layout_pretixpos_id")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$ticket_layout_pretixpos_id_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$ticket_layout_pretixpos_id_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric());

    /**
     * String column whose SQL type is fixed to TEXT by setDefinition, replacing the library's
     * default mapping for String. A long serialized payload is then not limited by a sized
     * character column. As a StringAttributeDelegate, it supports string operations in queries.
     */
    public static final StringAttributeDelegate<Item, String> JSON_DATA = new StringAttributeDelegate(new AttributeBuilder("json_data", String.class)
        .setProperty(new Property<Item, String>() {
            @Override
            public String get(Item item) {
                return item.json_data;
            }

            @Override
            public void set(Item item, String value) {
                item.json_data = value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$json_data_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$json_data_state = value;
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
     * Nullable free-text column that is also declared as TEXT, so its length is not limited by a
     * sized column type.
     */
    public static final StringAttributeDelegate<Item, String> CHECKIN_TEXT = new StringAttributeDelegate(new AttributeBuilder("checkin_text", String.class)
            .setProperty(new Property<Item, String>() {
                @Override
                public String get(Item item) {
                    return item.checkin_text;
                }

                @Override
                public void set(Item item, String value) {
                    item.checkin_text = value;
                }
            })
            .setPropertyName("checkin_text")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$checkin_text_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$checkin_text_state = value;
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
     * Many-to-many link to Question, stored through the Question_Item junction entity. Its
     * read-only flag means no setter is offered. CascadeAction.SAVE makes saving an item also save
     * the questions in this list. It is not lazy, so the list is loaded together with the item.
     */
    public static final Attribute<Item, List<Question>> QUESTIONS = new ListAttributeBuilder("questions", List.class, Question.class)
        .setProperty(new Property<Item, List<Question>>() {
            @Override
            public List<Question> get(Item item) {
                return item.questions;
            }

            @Override
            public void set(Item item, List<Question> value) {
                item.questions = value;
            }
        })
        .setPropertyName("questions")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$questions_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$questions_state = value;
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
            // The mapped attribute is wrapped in a Supplier, so Question.ITEMS is read only when
            // the library resolves the mapping. Reading it directly here could see null if
            // Question's static initialiser were still running while Item's static fields are
            // being built.
            @Override
            public Attribute get() {
                return Question.ITEMS;
            }
        })
        .build();

    /**
     * Many-to-many link to Quota through the Quota_Item junction entity. It mirrors QUESTIONS:
     * read-only, not lazy, and saved in cascade with the item.
     */
    public static final Attribute<Item, List<Quota>> QUOTAS = new ListAttributeBuilder("quotas", List.class, Quota.class)
        .setProperty(new Property<Item, List<Quota>>() {
            @Override
            public List<Quota> get(Item item) {
                return item.quotas;
            }

            @Override
            public void set(Item item, List<Quota> value) {
                item.quotas = value;
            }
        })
        .setPropertyName("quotas")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$quotas_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$quotas_state = value;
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
            // Deferred for the same reason as in QUESTIONS: Quota.ITEMS may not be initialised yet
            // while this class's static fields are being built.
            @Override
            public Attribute get() {
                return Quota.ITEMS;
            }
        })
        .build();

    /**
     * Nullable, non-unique Long column. Because it is not unique, the schema can hold several rows
     * with the same value.
     */
    public static final NumericAttributeDelegate<Item, Long> SERVER_ID = new NumericAttributeDelegate(new AttributeBuilder("server_id", Long.class)
        .setProperty(new Property<Item, Long>() {
            @Override
            public Long get(Item item) {
                return item.server_id;
            }

            @Override
            public void set(Item item, Long value) {
                item.server_id = value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<Item, PropertyState>() {
            @Override
            public PropertyState get(Item item) {
                return item.$server_id_state;
            }

            @Override
            public void set(Item item, PropertyState value) {
                item.$server_id_state = value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Nullable Long column. It is a NumericAttributeDelegate, so callers can use it in ordering
     * and range comparisons in queries.
     */
    public static final NumericAttributeDelegate<Item, Long> POSITION = new NumericAttributeDelegate(new AttributeBuilder("position", Long.class)
            .setProperty(new Property<Item, Long>() {
                @Override
                public Long get(Item item) {
                    return item.position;
                }

                @Override
                public void set(Item item, Long value) {
                    item.position = value;
                }
            })
            .setPropertyName("position")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$position_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$position_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildNumeric());

    /**
     * Declared with primitive boolean.class and not nullable, so the column always has a value.
     * The BooleanProperty lets the library use getBoolean and setBoolean and skip the boxing that
     * get and set need.
     */
    public static final AttributeDelegate<Item, Boolean> ACTIVE = new AttributeDelegate(new AttributeBuilder("active", boolean.class)
            .setProperty(new BooleanProperty<Item>() {
                @Override
                public Boolean get(Item item) {
                    return item.active;
                }

                @Override
                public void set(Item item, Boolean value) {
                    item.active = value;
                }

                // Unboxed read path, used in place of get(Item) when the library handles primitive
                // booleans.
                @Override
                public boolean getBoolean(Item item) {
                    return item.active;
                }

                @Override
                public void setBoolean(Item item, boolean value) {
                    item.active = value;
                }
            })
            .setPropertyName("active")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$active_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$active_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Nullable String column with no TEXT definition, so it takes the library's default String
     * column type, unlike JSON_DATA and CHECKIN_TEXT.
     */
    public static final StringAttributeDelegate<Item, String> EVENT_SLUG = new StringAttributeDelegate(new AttributeBuilder("event_slug", String.class)
            .setProperty(new Property<Item, String>() {
                @Override
                public String get(Item item) {
                    return item.event_slug;
                }

                @Override
                public void set(Item item, String value) {
                    item.event_slug = value;
                }
            })
            .setPropertyName("event_slug")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$event_slug_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$event_slug_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Non-nullable primitive boolean column with the same dual boxed and unboxed accessors as
     * ACTIVE.
     */
    public static final AttributeDelegate<Item, Boolean> ADMISSION = new AttributeDelegate(new AttributeBuilder("admission", boolean.class)
            .setProperty(new BooleanProperty<Item>() {
                @Override
                public Boolean get(Item item) {
                    return item.admission;
                }

                @Override
                public void set(Item item, Boolean value) {
                    item.admission = value;
                }

                // Primitive read path. It returns the field without wrapping it in a Boolean.
                @Override
                public boolean getBoolean(Item item) {
                    return item.admission;
                }

                @Override
                public void setBoolean(Item item, boolean value) {
                    item.admission = value;
                }
            })
            .setPropertyName("admission")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$admission_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$admission_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build());

    /**
     * Nullable String column with the default column type. Only the file name is kept in the row.
     */
    public static final StringAttributeDelegate<Item, String> PICTURE_FILENAME = new StringAttributeDelegate(new AttributeBuilder("picture_filename", String.class)
            .setProperty(new Property<Item, String>() {
                @Override
                public String get(Item item) {
                    return item.picture_filename;
                }

                @Override
                public void set(Item item, String value) {
                    item.picture_filename = value;
                }
            })
            .setPropertyName("picture_filename")
            .setPropertyState(new Property<Item, PropertyState>() {
                @Override
                public PropertyState get(Item item) {
                    return item.$picture_filename_state;
                }

                @Override
                public void set(Item item, PropertyState value) {
                    item.$picture_filename_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .buildString());

    /**
     * Entity descriptor shared by all Item instances. It is not cacheable, so the library does not
     * keep loaded Item objects in its entity cache. It is mutable and stateful, which matches the
     * per-column PropertyState slots kept on each instance.
     */
    public static final Type<Item> $TYPE = new TypeBuilder<>(Item.class, "Item")
        .setBaseType(AbstractItem.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<Item>() {
            // Factory the library calls when it builds an Item from a query result. The field
            // initialisers run on each new Item, so it starts with its own proxy.
            @Override
            public Item get() {
                return new Item();
            }
        })
        .setProxyProvider(new Function<Item, EntityProxy<Item>>() {
            // Returns the instance's own proxy, so library code can reach the change tracking
            // without a public accessor.
            @Override
            public EntityProxy<Item> apply(Item entity) {
                return entity.$proxy;
            }
        })
        .addAttribute(CATEGORY_ID)
        .addAttribute(SERVER_ID)
        .addAttribute(ACTIVE)
        .addAttribute(EVENT_SLUG)
        .addAttribute(TICKET_LAYOUT_ID)
        .addAttribute(TICKET_LAYOUT_PRETIXPOS_ID)
        .addAttribute(JSON_DATA)
        .addAttribute(QUESTIONS)
        .addAttribute(QUOTAS)
        .addAttribute(PICTURE_FILENAME)
        .addAttribute(BADGE_LAYOUT_ID)
        .addAttribute(POSITION)
        .addAttribute(ADMISSION)
        .addAttribute(ID)
        .addAttribute(CHECKIN_TEXT)
        .build();

    /**
     * One status slot per column. Only the matching PropertyState accessor in the attribute
     * constants above touches each slot. The proxy reads and writes them to decide what has been
     * loaded and what must be written back.
     */
    private PropertyState $id_state;
    private PropertyState $category_id_state;
    private PropertyState $badge_layout_id_state;
    private PropertyState $ticket_layout_id_state;
    private PropertyState $ticket_layout_pretixpos_id_state;
    private PropertyState $json_data_state;
    private PropertyState $checkin_text_state;
    private PropertyState $questions_state;
    private PropertyState $quotas_state;
    private PropertyState $server_id_state;
    private PropertyState $position_state;
    private PropertyState $active_state;
    private PropertyState $event_slug_state;
    private PropertyState $admission_state;
    private PropertyState $picture_filename_state;
    /**
     * Created per instance from $TYPE. It is transient, so Java serialization skips it. It is
     * final, so an item keeps the same proxy for its whole life. Because it reads $TYPE, which is
     * static and initialised before any instance can exist, the order is safe.
     */
    private final transient EntityProxy<Item> $proxy = new EntityProxy<Item>(this, $TYPE);

    /**
     * Read only through the proxy. No setter exists because ID is read-only and generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public Long getCategory_id() {
        return $proxy.get(CATEGORY_ID);
    }

    /**
     * Writing through the proxy, not the field, lets the proxy record the change for the next
     * save.
     */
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
     * Returns the TEXT column as stored. No parsing happens here.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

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
     * Only a getter is declared, which matches the read-only flag on QUESTIONS. The list comes
     * from the proxy, which fills it with the related questions.
     */
    public List<Question> getQuestions() {
        return $proxy.get(QUESTIONS);
    }

    /**
     * Getter only, like getQuestions, because QUOTAS is read-only.
     */
    public List<Quota> getQuotas() {
        return $proxy.get(QUOTAS);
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
     * The proxy returns a Boolean, which is unboxed here. This relies on ACTIVE being
     * non-nullable; a null value would throw NullPointerException on unboxing.
     */
    public boolean isActive() {
        return $proxy.get(ACTIVE);
    }

    /**
     * The primitive argument is boxed to pass through the generic proxy set.
     */
    public void setActive(boolean active) {
        $proxy.set(ACTIVE, active);
    }

    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }

    /**
     * Unboxes like isActive and relies on ADMISSION being non-nullable.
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
     * Equality is handed to the proxies. Two Items are equal exactly when their proxies are, and
     * any object that is not an Item is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Item && ((Item) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Uses the same proxy as equals, so equal items produce equal hash codes.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The proxy builds the text, so the output follows the proxy's view of the attributes, not the
     * raw fields.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
