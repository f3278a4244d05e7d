/*
 * Stores orders and their positions with requery in the "orders" table. Each static attribute ties
 * one column, or the one-to-many positions link, to a getter and setter for the field and a getter
 * and setter for that field's PropertyState. $TYPE collects these attributes and gives requery a
 * factory for new orders and a way to reach each order's EntityProxy. The public accessors all go
 * through that proxy, which reads and writes the fields through the attribute metadata and records
 * their state. equals, hashCode and toString defer to the proxy as well.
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
 * The fields read by the attribute accessors below are not declared in this class, so they are
 * inherited from AbstractOrder, which $TYPE also names as the base type.
 */
public class Order extends AbstractOrder implements Persistable {

    /**
     * Primary key attribute. Because it is generated and read-only, the database supplies its
     * value on insert, and the class offers only getId with no public setter. It is nullable
     * because a new order has no id until it is saved.
     */
    public static final NumericAttributeDelegate<Order,Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<Order,Long>("id",Long.class)
        .setProperty(new Property<Order, Long>(){
                         // Reads the raw field directly, without the proxy. These accessors are
                         // what the proxy itself uses, while other code goes through getId.
                         public Long get(Order instance) {
                             return instance.id;
                         }

                         // The proxy calls this when requery fills in the key, for example from a
                         // loaded row or a generated insert key.
                         public void set(Order instance, Long value) {
                             instance.id = value;
                         }

                     }
        )
        .setPropertyName("id")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      // Per-attribute state slot, kept in $id_state. The proxy
                                      // records here whether the id value has been loaded or
                                      // modified.
                                      public PropertyState get(Order instance) {
                                          return instance.$id_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$id_state = value;
                                      }

                                  }
    )
        .setKey(true)
        .setGenerated(true)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Event slug column, indexed like CODE so queries that filter orders by event can use an
     * index. It is nullable and not unique, so many orders can share one slug.
     */
    public static final StringAttributeDelegate<Order,String> EVENT_SLUG = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("event_slug",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.event_slug;
                         }

                         public void set(Order instance, String value) {
                             instance.event_slug = value;
                         }

                     }
        )
        .setPropertyName("event_slug")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$event_slug_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$event_slug_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames(new String[]{""})
        .buildString());

    /**
     * Order code column, indexed but not marked unique, so the schema itself allows two rows with
     * the same code.
     */
    public static final StringAttributeDelegate<Order,String> CODE = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("code",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.code;
                         }

                         public void set(Order instance, String value) {
                             instance.code = value;
                         }

                     }
        )
        .setPropertyName("code")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$code_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$code_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setIndexed(true)
        .setIndexNames(new String[]{""})
        .buildString());

    /**
     * setDefinition("TEXT") declares this column as TEXT, not the default string column type used
     * by columns such as EMAIL or STATUS.
     */
    public static final StringAttributeDelegate<Order,String> CHECKIN_TEXT = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("checkin_text",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.checkin_text;
                         }

                         public void set(Order instance, String value) {
                             instance.checkin_text = value;
                         }

                     }
        )
        .setPropertyName("checkin_text")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$checkin_text_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$checkin_text_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefinition("TEXT")
        .buildString());

    /**
     * Boolean column mapped with boolean.class. The schema default "false" fills the column when
     * an insert leaves it out. Unlike CHECKIN_ATTENTION, this column is nullable.
     */
    public static final AttributeDelegate<Order,Boolean> VALID_IF_PENDING = new AttributeDelegate<>(new AttributeBuilder<Order,Boolean>("valid_if_pending",boolean.class)
        .setProperty(new BooleanProperty<Order>() {
                         public Boolean get(Order instance) {
                             return instance.valid_if_pending;
                         }

                         public void set(Order instance, Boolean value) {
                             // A null value is dropped and the field keeps its old value, because
                             // a primitive boolean cannot hold null. The other setters here do
                             // not check for null (the CHECKIN_ATTENTION one throws on it).
                             if (value != null) instance.valid_if_pending = value;
                         }

                         // setBoolean and getBoolean let the proxy move the value as a primitive
                         // without boxing. get and set box and unbox a Boolean around the same
                         // field.
                         @Override
                         public void setBoolean(Order instance, boolean value) {
                             instance.valid_if_pending = value;
                         }

                         @Override
                         public boolean getBoolean(Order instance) {
                             return instance.valid_if_pending;
                         }

                     }
        )
        .setPropertyName("valid_if_pending")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$valid_if_pending_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$valid_if_pending_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefaultValue("false")
        .build());

    /**
     * Holds the order's data as one string in a TEXT column. Nothing in this class parses it, so
     * callers read and write it as text through getJson_data and setJson_data.
     */
    public static final StringAttributeDelegate<Order,String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("json_data",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.json_data;
                         }

                         public void set(Order instance, String value) {
                             instance.json_data = value;
                         }

                     }
        )
        .setPropertyName("json_data")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$json_data_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$json_data_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setDefinition("TEXT")
        .buildString());

    /**
     * One-to-many link to the order's positions, with no column of its own in "orders". The link
     * is owned by OrderPosition.ORDER, named as the mapped attribute, so each position row refers
     * back to its order. CascadeAction.SAVE makes saving an order also save the positions in its
     * list. Because the attribute is read-only, the class exposes getPositions but no setter.
     */
    public static final Attribute<Order,List<OrderPosition>> POSITIONS = new ListAttributeBuilder("positions",List.class,OrderPosition.class)
        .setProperty(new Property<Order, List<OrderPosition>>(){
                         public List<OrderPosition> get(Order instance) {
                             return instance.positions;
                         }

                         // Only the proxy uses this to install the positions list; the class gives
                         // callers no public way to replace it.
                         public void set(Order instance, List<OrderPosition> value) {
                             instance.positions = value;
                         }

                     }
        )
        .setPropertyName("positions")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$positions_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$positions_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(true)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.ONE_TO_MANY)
        .setMappedAttribute(new Supplier<Attribute>() {
                                // The Supplier delays reading OrderPosition.ORDER until requery
                                // asks for it. Building this attribute during Order's static setup
                                // therefore does not need OrderPosition's static fields to be
                                // ready yet.
                                @Override
                                public Attribute get() {
                                    return OrderPosition.ORDER;
                                }
                            })
        .build();

    /**
     * Email column: a plain nullable string with no index and no custom column definition.
     */
    public static final StringAttributeDelegate<Order,String> EMAIL = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("email",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.email;
                         }

                         public void set(Order instance, String value) {
                             instance.email = value;
                         }

                     }
        )
        .setPropertyName("email")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$email_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$email_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    /**
     * Unlike VALID_IF_PENDING, this column is not nullable and has no default value. Every insert
     * must therefore carry a value, which the proxy takes from the field.
     */
    public static final AttributeDelegate<Order,Boolean> CHECKIN_ATTENTION = new AttributeDelegate<>(new AttributeBuilder<Order,Boolean>("checkin_attention",boolean.class)
        .setProperty(new BooleanProperty<Order>() {
                         public Boolean get(Order instance) {
                             return instance.checkin_attention;
                         }

                         public void set(Order instance, Boolean value) {
                             instance.checkin_attention = value;
                         }

                         @Override
                         public void setBoolean(Order instance, boolean value) {
                             instance.checkin_attention = value;
                         }

                         @Override
                         public boolean getBoolean(Order instance) {
                             return instance.checkin_attention;
                         }

                     }
        )
        .setPropertyName("checkin_attention")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$checkin_attention_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$checkin_attention_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .build());

    /**
     * Status column: a nullable, unindexed string. The class enforces no set of allowed values, so
     * whatever setStatus receives is stored.
     */
    public static final StringAttributeDelegate<Order,String> STATUS = new StringAttributeDelegate<>(new AttributeBuilder<Order,String>("status",String.class)
        .setProperty(new Property<Order, String>(){
                         public String get(Order instance) {
                             return instance.status;
                         }

                         public void set(Order instance, String value) {
                             instance.status = value;
                         }

                     }
        )
        .setPropertyName("status")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$status_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$status_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    /**
     * Nullable Long column, where null means no timestamp is set. Its column name is camel case,
     * matching the property name, while the other columns use snake case. SQL written by hand must
     * therefore use "deleteAfterTimestamp" as the column name.
     */
    public static final NumericAttributeDelegate<Order,Long> DELETE_AFTER_TIMESTAMP = new NumericAttributeDelegate<>(new AttributeBuilder<Order,Long>("deleteAfterTimestamp",Long.class)
        .setProperty(new Property<Order, Long>(){
                         public Long get(Order instance) {
                             return instance.deleteAfterTimestamp;
                         }

                         public void set(Order instance, Long value) {
                             instance.deleteAfterTimestamp = value;
                         }

                     }
        )
        .setPropertyName("deleteAfterTimestamp")
                .setPropertyState(new Property<Order,PropertyState>() {
                                      public PropertyState get(Order instance) {
                                          return instance.$deleteAfterTimestamp_state;
                                      }

                                      public void set(Order instance, PropertyState value) {
                                          instance.$deleteAfterTimestamp_state = value;
                                      }

                                  }
    )
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Entity type for the "orders" table, listing every attribute that belongs to it. It must be
     * declared after all the attributes it adds, because Java sets static fields in source order;
     * placed earlier, it would add null attributes. Because it is not cacheable, requery keeps no
     * cached Order instances.
     */
    public static final io.requery.meta.Type<Order> $TYPE = new TypeBuilder<>(Order.class,"orders")
        .setBaseType(AbstractOrder.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<Order>() {
                        // Factory that requery calls to create an empty Order before filling its
                        // fields from a row.
                        @Override
                        public Order get() {
                            return new Order();
                        }
                    }
        )
        .setProxyProvider(new Function<Order, EntityProxy<Order>>() {
                              // Lets requery reach any order's proxy even though $proxy is
                              // private.
                              @Override
                              public EntityProxy<Order> apply(Order entity) {
                                  return entity.$proxy;
                              }
                          }
        )
        .addAttribute(DELETE_AFTER_TIMESTAMP)
        .addAttribute(CODE)
        .addAttribute(POSITIONS)
        .addAttribute(STATUS)
        .addAttribute(VALID_IF_PENDING)
        .addAttribute(EVENT_SLUG)
        .addAttribute(CHECKIN_ATTENTION)
        .addAttribute(ID)
        .addAttribute(JSON_DATA)
        .addAttribute(EMAIL)
        .addAttribute(CHECKIN_TEXT)
        .build();

    /**
     * One PropertyState field per attribute. Each is read and written only through the matching
     * setPropertyState accessor above, and the proxy uses them to tell loaded or changed values
     * from untouched ones.
     */
    private PropertyState $id_state;

    private PropertyState $event_slug_state;

    private PropertyState $code_state;

    private PropertyState $checkin_text_state;

    private PropertyState $valid_if_pending_state;

    private PropertyState $json_data_state;

    private PropertyState $positions_state;

    private PropertyState $email_state;

    private PropertyState $checkin_attention_state;

    private PropertyState $status_state;

    private PropertyState $deleteAfterTimestamp_state;

    /**
     * Each instance owns one proxy built from $TYPE, which is already set because static fields
     * are initialized before any instance. transient keeps the proxy out of Java serialization,
     * and final means it is never replaced.
     */
    private final transient EntityProxy<Order> $proxy = new EntityProxy<Order>(this, $TYPE);

    /**
     * id identifier field
     * @return id
     */
    public Long getId() {
        // Read through the proxy. The value stays null for an order that has not been inserted
        // yet.
        return $proxy.get(ID);
    }

    /**
     * event_slug attribute
     * @return value or null if none.
     */
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }

    /**
     * event_slug attribute setter.
     * @param event_slug new value.
     */
    public void setEvent_slug(String event_slug) {
        // Going through the proxy, not the field, lets the proxy mark the value as changed so a
        // later update writes it.
        $proxy.set(EVENT_SLUG, event_slug);
    }

    /**
     * code attribute
     * @return value or null if none.
     */
    public String getCode() {
        return $proxy.get(CODE);
    }

    /**
     * code attribute setter.
     * @param code new value.
     */
    public void setCode(String code) {
        $proxy.set(CODE, code);
    }

    /**
     * checkin_text attribute
     * @return value or null if none.
     */
    public String getCheckin_text() {
        return $proxy.get(CHECKIN_TEXT);
    }

    /**
     * checkin_text attribute setter.
     * @param checkin_text new value.
     */
    public void setCheckin_text(String checkin_text) {
        $proxy.set(CHECKIN_TEXT, checkin_text);
    }

    /**
     * valid_if_pending boolean attribute
     * @return value
     */
    public boolean isValid_if_pending() {
        // The proxy hands back a Boolean, which is unboxed into the primitive return value.
        return $proxy.get(VALID_IF_PENDING);
    }

    /**
     * valid_if_pending boolean attribute setter.
     * @param valid_if_pending new value.
     */
    public void setValid_if_pending(boolean valid_if_pending) {
        // The primitive argument is boxed before it reaches the proxy, so the null-dropping branch
        // in the attribute's set is never reached from here.
        $proxy.set(VALID_IF_PENDING, valid_if_pending);
    }

    /**
     * json_data attribute
     * @return value or null if none.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    /**
     * json_data attribute setter.
     * @param json_data new value.
     */
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * positions attribute
     * @return value or null if none.
     */
    public List<OrderPosition> getPositions() {
        // POSITIONS is read-only, so the class offers only this getter. Positions in the returned
        // list are saved along with the order through the SAVE cascade.
        return $proxy.get(POSITIONS);
    }

    /**
     * email attribute
     * @return value or null if none.
     */
    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    /**
     * email attribute setter.
     * @param email new value.
     */
    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    /**
     * checkin_attention boolean attribute
     * @return value
     */
    public boolean isCheckin_attention() {
        // Unboxes the proxy's Boolean the same way isValid_if_pending does.
        return $proxy.get(CHECKIN_ATTENTION);
    }

    /**
     * checkin_attention boolean attribute setter.
     * @param checkin_attention new value.
     */
    public void setCheckin_attention(boolean checkin_attention) {
        // The boxed primitive argument is never null, so CHECKIN_ATTENTION's set never receives
        // null from this method.
        $proxy.set(CHECKIN_ATTENTION, checkin_attention);
    }

    /**
     * status attribute
     * @return value or null if none.
     */
    public String getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * status attribute setter.
     * @param status new value.
     */
    public void setStatus(String status) {
        $proxy.set(STATUS, status);
    }

    /**
     * deleteAfterTimestamp attribute
     * @return value or null if none.
     */
    public Long getDeleteAfterTimestamp() {
        // May return null because the column is nullable, so callers must check before unboxing to
        // a long.
        return $proxy.get(DELETE_AFTER_TIMESTAMP);
    }

    /**
     * deleteAfterTimestamp attribute setter.
     * @param deleteAfterTimestamp new value.
     */
    public void setDeleteAfterTimestamp(Long deleteAfterTimestamp) {
        // Passing null clears the timestamp, which the nullable column allows.
        $proxy.set(DELETE_AFTER_TIMESTAMP, deleteAfterTimestamp);
    }

    /**
     * Two orders are equal when their proxies are equal, so equality follows the proxy's rules
     * rather than object identity. Any object that is not an Order, including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Order) {
            return ((Order) obj).$proxy.equals(this.$proxy);
        } else {
            return false;
        }
    }

    /**
     * Taking the hash from the same proxy that equals compares keeps the two consistent for use in
     * hash sets and maps.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes entirely from the proxy, so this class adds no formatting of its own.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
