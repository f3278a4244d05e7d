/*
 * Maps badge layout rows for requery. Each static attribute delegate ties a column to two accessor
 * pairs: one reads and writes the entity's field, and the other reads and writes that field's
 * PropertyState. $TYPE gathers the six delegates with a factory and a proxy lookup. Every instance
 * owns an EntityProxy built from $TYPE, and the public accessors, equals, hashCode and toString
 * all go through that proxy rather than the fields. The delegates must be initialised before
 * $TYPE, and $TYPE before any instance; Java's textual order of static initialisers provides this.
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

public class BadgeLayout extends AbstractBadgeLayout implements Persistable {
    /**
     * Nullable string column json_data with an explicit TEXT definition; the first Property reads
     * and writes the field, the second keeps that field's PropertyState for the proxy.
     */
    public static final StringAttributeDelegate<BadgeLayout,String> JSON_DATA = new StringAttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, String>("json_data", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout _object) {
                return _object.json_data;
            }

            @Override
            public void set(BadgeLayout _object, String _value) {
                _object.json_data = _value;
            }
        })
        .setPropertyName("json_data")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$json_data_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$json_data_state = _value;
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
     * Primary key, generated and read-only, so the class offers getId but no setter; the database
     * supplies the value and it is stored through this Property.
     */
    public static final NumericAttributeDelegate<BadgeLayout,Long> ID = new NumericAttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, Long>("id", Long.class)
        .setProperty(new Property<BadgeLayout, Long>() {
            @Override
            public Long get(BadgeLayout _object) {
                return _object.id;
            }

            @Override
            public void set(BadgeLayout _object, Long _value) {
                _object.id = _value;
            }
        })
        .setPropertyName("id")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$id_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$id_state = _value;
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
     * Nullable Long column separate from the local id: unlike ID it is neither key nor generated,
     * so callers set it through setServer_id.
     */
    public static final NumericAttributeDelegate<BadgeLayout,Long> SERVER_ID = new NumericAttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, Long>("server_id", Long.class)
        .setProperty(new Property<BadgeLayout, Long>() {
            @Override
            public Long get(BadgeLayout _object) {
                return _object.server_id;
            }

            @Override
            public void set(BadgeLayout _object, Long _value) {
                _object.server_id = _value;
            }
        })
        .setPropertyName("server_id")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$server_id_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$server_id_state = _value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildNumeric());

    /**
     * Nullable string column background_filename; buildString yields a StringAttributeDelegate, so
     * queries on it get string operators such as like.
     */
    public static final StringAttributeDelegate<BadgeLayout,String> BACKGROUND_FILENAME = new StringAttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, String>("background_filename", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout _object) {
                return _object.background_filename;
            }

            @Override
            public void set(BadgeLayout _object, String _value) {
                _object.background_filename = _value;
            }
        })
        .setPropertyName("background_filename")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$background_filename_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$background_filename_state = _value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    /**
     * Same shape as BACKGROUND_FILENAME, applied to the event_slug column.
     */
    public static final StringAttributeDelegate<BadgeLayout,String> EVENT_SLUG = new StringAttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, String>("event_slug", String.class)
        .setProperty(new Property<BadgeLayout, String>() {
            @Override
            public String get(BadgeLayout _object) {
                return _object.event_slug;
            }

            @Override
            public void set(BadgeLayout _object, String _value) {
                _object.event_slug = _value;
            }
        })
        .setPropertyName("event_slug")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$event_slug_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$event_slug_state = _value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .buildString());

    /**
     * Declared with primitive boolean.class and marked not nullable. It is built with plain
     * build(), so it gets no string or numeric query helpers.
     */
    public static final AttributeDelegate<BadgeLayout,Boolean> IS_DEFAULT = new AttributeDelegate<>(
        new AttributeBuilder<BadgeLayout, Boolean>("is_default", boolean.class)
        .setProperty(new BooleanProperty<BadgeLayout>() {
            @Override
            public Boolean get(BadgeLayout _object) {
                return _object.is_default;
            }

            @Override
            public void set(BadgeLayout _object, Boolean _value) {
                _object.is_default = _value;
            }

            // BooleanProperty adds these primitive accessors next to get/set, so the proxy can
            // read and write the flag without boxing.
            @Override
            public boolean getBoolean(BadgeLayout _object) {
                return _object.is_default;
            }

            @Override
            public void setBoolean(BadgeLayout _object, boolean _value) {
                _object.is_default = _value;
            }
        })
        .setPropertyName("is_default")
        .setPropertyState(new Property<BadgeLayout, PropertyState>() {
            @Override
            public PropertyState get(BadgeLayout _object) {
                return _object.$is_default_state;
            }

            @Override
            public void set(BadgeLayout _object, PropertyState _value) {
                _object.$is_default_state = _value;
            }
        })
        .setGenerated(false)
        .setReadOnly(false)
        .setLazy(false)
        .setNullable(false)
        .setUnique(false)
        .build());

    /**
     * Type descriptor requery uses for BadgeLayout: not cacheable, mutable and stateful. It must
     * stay below the six delegates: static fields initialise top to bottom, so declared earlier,
     * each addAttribute call would receive null.
     */
    public static final Type<BadgeLayout> $TYPE =
        new TypeBuilder<>(BadgeLayout.class, "BadgeLayout")
        .setBaseType(AbstractBadgeLayout.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new io.requery.util.function.Supplier<BadgeLayout>() {
            // Called whenever requery needs a new instance, for example to fill one from a query
            // row; constructing it also builds that instance's proxy.
            @Override
            public BadgeLayout get() {
                return new BadgeLayout();
            }
        })
        .setProxyProvider(new Function<BadgeLayout, EntityProxy<BadgeLayout>>() {
            // Gives requery the private proxy of a given entity so it can read and change
            // attributes through it.
            @Override
            public EntityProxy<BadgeLayout> apply(BadgeLayout _entity) {
                return _entity.$proxy;
            }
        })
        .addAttribute(BACKGROUND_FILENAME)
        .addAttribute(SERVER_ID)
        .addAttribute(EVENT_SLUG)
        .addAttribute(JSON_DATA)
        .addAttribute(ID)
        .addAttribute(IS_DEFAULT)
        .build();

    /**
     * Created per instance from $TYPE, which is already set because class initialisation finishes
     * before any constructor runs. Marked transient, so Java serialization leaves it out.
     */
    private transient final EntityProxy<BadgeLayout> $proxy =
        new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState per attribute, touched only through the setPropertyState accessors above;
     * the proxy uses them to track each field's load and change status.
     */
    private PropertyState $json_data_state;
    private PropertyState $id_state;
    private PropertyState $server_id_state;
    private PropertyState $background_filename_state;
    private PropertyState $event_slug_state;
    private PropertyState $is_default_state;
    /**
     * Each accessor passes the matching attribute to the proxy instead of touching the field, so
     * the proxy can keep that attribute's PropertyState in step.
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }
    /**
     * No setter here, since ID is declared read-only and generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }
    public String getBackground_filename() {
        return $proxy.get(BACKGROUND_FILENAME);
    }
    public void setBackground_filename(String background_filename) {
        $proxy.set(BACKGROUND_FILENAME, background_filename);
    }
    public String getEvent_slug() {
        return $proxy.get(EVENT_SLUG);
    }
    public void setEvent_slug(String event_slug) {
        $proxy.set(EVENT_SLUG, event_slug);
    }
    /**
     * Returns a primitive boolean to match the non-nullable boolean.class attribute.
     */
    public boolean isIs_default() {
        return $proxy.get(IS_DEFAULT);
    }
    public void setIs_default(boolean is_default) {
        $proxy.set(IS_DEFAULT, is_default);
    }
    /**
     * Equality goes through the proxy, and an object of any other class is never equal; hashCode
     * below uses the same proxy so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BadgeLayout && ((BadgeLayout) obj).$proxy.equals($proxy);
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
