/*
 * Maps an event record to a requery entity. Each public getter or setter goes through the
 * instance's EntityProxy, and the proxy reads and writes the underlying fields through the
 * Property objects held by the static attribute constants. A second Property on each attribute
 * stores that attribute's PropertyState in a matching $..._state field. $TYPE gathers the
 * attributes, a factory and a proxy provider into the entity descriptor. Java runs static
 * initializers in textual order, so the attribute constants must stay above $TYPE. Otherwise
 * addAttribute would receive null. Equality, hashing and string form are all handed to the proxy.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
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

import java.util.Date;

/**
 * Implements Persistable so requery can handle instances as entities. The mapped fields are
 * reached through the Property accessors in this class rather than declared here, so every read or
 * write from outside should use the proxy-backed methods below.
 */
public class Event extends AbstractEvent implements Persistable {
    /**
     * There is no setter for the id, because the ID attribute is marked generated and read-only. A
     * value reaches the field through the set method of ID's Property, which requery calls, and
     * not from callers of this class.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns a Date object and not a copy made here, so changing it in place does not pass
     * through the proxy.
     */
    public Date getDate_to() {
        return $proxy.get(DATE_TO);
    }

    /**
     * Writing through the proxy rather than to the field lets requery update the PropertyState for
     * DATE_TO, which is how the change is noticed when the entity is saved.
     */
    public void setDate_to(Date date_to) {
        $proxy.set(DATE_TO, date_to);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * The proxy hands back a Boolean, which is unboxed here. LIVE is declared non-nullable with
     * the primitive Boolean.TYPE, matching this primitive return.
     */
    public boolean isLive() {
        return $proxy.get(LIVE);
    }

    /**
     * The primitive argument is boxed on the way into the proxy. The BooleanProperty on LIVE can
     * then store it back as a primitive.
     */
    public void setLive(boolean live) {
        $proxy.set(LIVE, live);
    }

    public String getCurrency() {
        return $proxy.get(CURRENCY);
    }

    public void setCurrency(String currency) {
        $proxy.set(CURRENCY, currency);
    }

    public Date getDate_from() {
        return $proxy.get(DATE_FROM);
    }

    public void setDate_from(Date date_from) {
        $proxy.set(DATE_FROM, date_from);
    }

    /**
     * Unboxed the same way as isLive. HAS_SUBEVENTS is likewise non-nullable and primitive-typed.
     */
    public boolean isHas_subevents() {
        return $proxy.get(HAS_SUBEVENTS);
    }

    public void setHas_subevents(boolean has_subevents) {
        $proxy.set(HAS_SUBEVENTS, has_subevents);
    }

    public String getSlug() {
        return $proxy.get(SLUG);
    }

    /**
     * Routed through the proxy like the other setters, so the state of SLUG is updated along with
     * the value.
     */
    public void setSlug(String slug) {
        $proxy.set(SLUG, slug);
    }

    /** The entity proxy instance used by requery */
    private final transient EntityProxy<Event> $proxy =
            new EntityProxy<Event>(this, $TYPE);

    /** the property state for {@link #id} */
    private PropertyState $id_state;

    /** the property state for {@link #date_to} */
    private PropertyState $date_to_state;

    /** the property state for {@link #json_data} */
    private PropertyState $json_data_state;

    /** the property state for {@link #live} */
    private PropertyState $live_state;

    /** the property state for {@link #currency} */
    private PropertyState $currency_state;

    /** the property state for {@link #date_from} */
    private PropertyState $date_from_state;

    /** the property state for {@link #has_subevents} */
    private PropertyState $has_subevents_state;

    /** the property state for {@link #slug} */
    private PropertyState $slug_state;

    /** The attribute defining the {@code id} property. */
    public static final NumericAttributeDelegate<Event, Long> ID = new NumericAttributeDelegate<>(
                new AttributeBuilder<Event, Long>("id", Long.class)
            .setProperty(new Property<Event, Long>() {
                // This get and set pair reads and writes the field directly, with no proxy in
                // between. requery uses it when filling an entity from a row or writing back a
                // generated key, so calling it yourself would bypass state tracking.
                @Override
                public Long get(Event event) {
                    return event.id;
                }
                
                @Override
                public void set(Event event, Long value) {
                    event.id = value;
                }
            })
                            .setPropertyName("id")
            .setPropertyState(new Property<Event, PropertyState>() {
                // This pair stores the PropertyState of the id in its own field. That keeps one
                // state record per attribute on each instance, separate from the value itself.
                @Override
                public PropertyState get(Event event) {
                    return event.$id_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$id_state = value;
                }
            })
            .setKey(true)
                            .setGenerated(true)
            .setReadOnly(true)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
                                .buildNumeric());
    
    /** The attribute defining the {@code date_to} property. */
    public static final NumericAttributeDelegate<Event, Date> DATE_TO = new NumericAttributeDelegate<>(
                new AttributeBuilder<Event, Date>("date_to", Date.class)
            .setProperty(new Property<Event, Date>() {
                // DATE_TO is built as a NumericAttributeDelegate although it holds a Date. The
                // numeric delegate gives queries ordering comparisons on this column, for example
                // dates after a given instant.
                @Override
                public Date get(Event event) {
                    return event.date_to;
                }
                
                @Override
                public void set(Event event, Date value) {
                    event.date_to = value;
                }
            })
                            .setPropertyName("date_to")
            .setPropertyState(new Property<Event, PropertyState>() {
                // Keeps the PropertyState for date_to in $date_to_state, following the same
                // pattern as every other attribute here.
                @Override
                public PropertyState get(Event event) {
                    return event.$date_to_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$date_to_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
                                .buildNumeric());
    
    /** The attribute defining the {@code json_data} property. */
    public static final StringAttributeDelegate<Event, String> JSON_DATA = new StringAttributeDelegate<>(
                new AttributeBuilder<Event, String>("json_data", String.class)
            .setProperty(new Property<Event, String>() {
                // Direct field access for json_data. Together with the TEXT definition below, the
                // JSON string is stored as a single text column with no length set by this
                // mapping.
                @Override
                public String get(Event event) {
                    return event.json_data;
                }
                
                @Override
                public void set(Event event, String value) {
                    event.json_data = value;
                }
            })
                            .setPropertyName("json_data")
            .setPropertyState(new Property<Event, PropertyState>() {
                // The state for json_data lives in $json_data_state. The proxy consults it to tell
                // whether the value has been set or loaded.
                @Override
                public PropertyState get(Event event) {
                    return event.$json_data_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$json_data_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefinition("TEXT")
                                .buildString());
    
    /** The attribute defining the {@code live} property. */
    public static final AttributeDelegate<Event, Boolean> LIVE = new AttributeDelegate<>(
                new AttributeBuilder<Event, Boolean>("live", Boolean.TYPE)
            .setProperty(new BooleanProperty<Event>() {
                // BooleanProperty adds primitive getBoolean and setBoolean alongside the boxed get
                // and set. All four touch the same live field, so either path sees the same value.
                @Override
                public Boolean get(Event event) {
                    return event.live;
                }

                @Override
                public void set(Event event, Boolean  value) {
                    event.live = value;
                }

                // This is the primitive path, which avoids boxing when the attribute type is
                // Boolean.TYPE.
                @Override
                public boolean getBoolean(Event event) {
                    return event.live;
                }

                @Override
                public void setBoolean(Event event, boolean value) {
                    event.live = value;
                }
            })
                            .setPropertyName("live")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$live_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$live_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
                                .build());
    
    /** The attribute defining the {@code currency} property. */
    public static final StringAttributeDelegate<Event, String> CURRENCY = new StringAttributeDelegate<>(
                new AttributeBuilder<Event, String>("currency", String.class)
            .setProperty(new Property<Event, String>() {
                // Direct access to the currency string. CURRENCY is nullable and built with
                // buildString, so string query operators apply to it.
                @Override
                public String get(Event event) {
                    return event.currency;
                }
                
                @Override
                public void set(Event event, String value) {
                    event.currency = value;
                }
            })
                            .setPropertyName("currency")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$currency_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$currency_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
                                .buildString());
    
    /** The attribute defining the {@code date_from} property. */
    public static final NumericAttributeDelegate<Event, Date> DATE_FROM = new NumericAttributeDelegate<>(
                new AttributeBuilder<Event, Date>("date_from", Date.class)
            .setProperty(new Property<Event, Date>() {
                // date_from is mapped the same way as date_to: a nullable Date behind a numeric
                // delegate, so range queries on start and end work alike.
                @Override
                public Date get(Event event) {
                    return event.date_from;
                }
                
                @Override
                public void set(Event event, Date value) {
                    event.date_from = value;
                }
            })
                            .setPropertyName("date_from")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$date_from_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$date_from_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
                                .buildNumeric());
    
    /** The attribute defining the {@code has_subevents} property. */
    public static final AttributeDelegate<Event, Boolean> HAS_SUBEVENTS = new AttributeDelegate<>(
                new AttributeBuilder<Event, Boolean>("has_subevents", Boolean.TYPE)
            .setProperty(new BooleanProperty<Event>() {
                // Mirrors the live property exactly: the boxed and primitive accessors share the
                // has_subevents field.
                @Override
                public Boolean get(Event event) {
                    return event.has_subevents;
                }

                @Override
                public void set(Event event, Boolean  value) {
                    event.has_subevents = value;
                }

                @Override
                public boolean getBoolean(Event event) {
                    return event.has_subevents;
                }

                @Override
                public void setBoolean(Event event, boolean value) {
                    event.has_subevents = value;
                }
            })
                            .setPropertyName("has_subevents")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$has_subevents_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$has_subevents_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
                                .build());
    
    /** The attribute defining the {@code slug} property. */
    public static final StringAttributeDelegate<Event, String> SLUG = new StringAttributeDelegate<>(
                new AttributeBuilder<Event, String>("slug", String.class)
            .setProperty(new Property<Event, String>() {
                // Direct access to slug. SLUG is nullable and not marked unique, so this mapping
                // itself does not reject duplicate slugs.
                @Override
                public String get(Event event) {
                    return event.slug;
                }
                
                @Override
                public void set(Event event, String value) {
                    event.slug = value;
                }
            })
                            .setPropertyName("slug")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$slug_state;
                }
                
                @Override
                public void set(Event event, PropertyState value) {
                    event.$slug_state = value;
                }
            })
                            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
                                .buildString());
    
    /** The {@link Type} descriptor for entity {@link Event}. */
    public static final Type<Event> $TYPE = new TypeBuilder<>(Event.class, "Event")
                .setBaseType(AbstractEvent.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
                                .setView(false)
            .setFactory(new Supplier<Event>() {
                // requery calls this factory to create an instance when it materializes a row. The
                // new instance's $proxy field is initialized against $TYPE, which is already built
                // by then because static initialization completes before any instance exists.
                @Override
                public Event get() {
                    return new Event();
                }
            })
                            .setProxyProvider(new Function<Event, EntityProxy<Event>>() {
                // Lets requery get from an entity to its proxy without reflection. It returns the
                // same $proxy instance that the getters and setters use.
                @Override
                public EntityProxy<Event> apply(Event event) {
                    return event.$proxy;
                }
            })
            
                .addAttribute(CURRENCY)
            .addAttribute(HAS_SUBEVENTS)
            .addAttribute(DATE_FROM)
            .addAttribute(ID)
            .addAttribute(JSON_DATA)
            .addAttribute(SLUG)
            .addAttribute(DATE_TO)
            .addAttribute(LIVE)
            
            .build();
    

    /**
     * Two events are equal only when both are Event instances and their proxies compare equal, so
     * the comparison follows requery's notion of entity identity and not a field-by-field check
     * written here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Event && ((Event) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Hashes the same proxy that equals compares, which keeps hashCode consistent with equals for
     * use in hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The proxy builds the text, so the output reflects requery's rendering of the mapped
     * attributes.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
