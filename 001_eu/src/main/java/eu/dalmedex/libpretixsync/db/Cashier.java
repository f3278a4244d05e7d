/*
 * Maps a cashier record to a database row through requery. Beside the generated key it holds an
 * active flag, a JSON payload, a name, a PIN, a user id and a server id. Seven static attribute
 * descriptors pair direct field accessors with per-attribute PropertyState slots, and $TYPE
 * bundles them with a factory and a proxy provider. Each instance creates an EntityProxy from
 * $TYPE, and every public getter and setter goes through that proxy instead of the inherited
 * fields. The descriptors must be initialised before $TYPE, and $TYPE before the per-instance
 * proxy, which the declaration order secures.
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

public class Cashier extends AbstractCashier implements Persistable {

    /**
     * There is no setter, because ID is generated and read-only and its value comes from the
     * store.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The proxy returns a Boolean, which is unboxed into the primitive return value. ACTIVE is
     * declared non-nullable with a default of false.
     */
    public boolean isActive() {
        return $proxy.get(ACTIVE);
    }

    /**
     * The primitive argument is boxed on its way into the proxy.
     */
    public void setActive(boolean active) {
        $proxy.set(ACTIVE, active);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * This overrides an inherited getName, so code holding a base-type reference also reads the
     * name through the proxy.
     */
    @Override
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getPin() {
        return $proxy.get(PIN);
    }

    public void setPin(String pin) {
        $proxy.set(PIN, pin);
    }

    public String getUserid() {
        return $proxy.get(USERID);
    }

    public void setUserid(String userid) {
        $proxy.set(USERID, userid);
    }

    /**
     * This is separate from getId. ID is the store-generated key, while server_id is an ordinary
     * nullable column that callers set.
     */
    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    /**
     * This is the primary key, generated and read-only. Its Property pair reads and writes the
     * inherited id field directly, bypassing proxy tracking, and its state pair uses $id_state.
     * Every other descriptor below follows the same two-pair shape.
     */
    public static final NumericAttributeDelegate<Cashier, Long> ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<Cashier, Long>("id", Long.class)
                    .setProperty(new Property<Cashier, Long>() {
                        @Override
                        public Long get(Cashier object) { return object.id; }
                        @Override
                        public void set(Cashier object, Long value) { object.id = value; }
                    })
                    .setPropertyName("id")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$id_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$id_state = value; }
                    })
                    .setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true)
                    .setUnique(false).buildNumeric());

    /**
     * The attribute is typed on boolean.class rather than Boolean. Its BooleanProperty adds
     * getBoolean and setBoolean, which move the primitive without boxing. It is declared
     * non-nullable with a column default of false. Plain build() yields a generic
     * AttributeDelegate, without the numeric or string operators of the other descriptors.
     */
    public static final AttributeDelegate<Cashier, Boolean> ACTIVE =
            new AttributeDelegate<>(new AttributeBuilder<Cashier, Boolean>("active", boolean.class)
                    .setProperty(new BooleanProperty<Cashier>() {
                        @Override
                        public Boolean get(Cashier object) { return object.active; }
                        @Override
                        public void set(Cashier object, Boolean value) { object.active = value; }
                        @Override
                        public boolean getBoolean(Cashier object) {
                            return object.active;
                        }
                        @Override
                        public void setBoolean(Cashier object, boolean value) {
                            object.active = value;
                        }
                    })
                    .setPropertyName("active")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$active_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$active_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
                    .setUnique(false).setDefaultValue("false").build());

    /**
     * setDefinition fixes this column's definition as TEXT instead of leaving it to the default
     * string mapping. Otherwise it is a nullable, non-unique string like the others.
     */
    public static final StringAttributeDelegate<Cashier, String> JSON_DATA =
            new StringAttributeDelegate<>(new AttributeBuilder<Cashier, String>("json_data", String.class)
                    .setProperty(new Property<Cashier, String>() {
                        @Override
                        public String get(Cashier object) { return object.json_data; }
                        @Override
                        public void set(Cashier object, String value) { object.json_data = value; }
                    })
                    .setPropertyName("json_data")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$json_data_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$json_data_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                    .setUnique(false).setDefinition("TEXT").buildString());

    /**
     * This is a plain nullable string with no index and no uniqueness, so two cashiers may share a
     * name.
     */
    public static final StringAttributeDelegate<Cashier, String> NAME =
            new StringAttributeDelegate<>(new AttributeBuilder<Cashier, String>("name", String.class)
                    .setProperty(new Property<Cashier, String>() {
                        @Override
                        public String get(Cashier object) { return object.name; }
                        @Override
                        public void set(Cashier object, String value) { object.name = value; }
                    })
                    .setPropertyName("name")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$name_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$name_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                    .setUnique(false).buildString());

    /**
     * The PIN is stored as a plain nullable string and is not unique, so nothing at this level
     * stops two cashiers from holding the same value.
     */
    public static final StringAttributeDelegate<Cashier, String> PIN =
            new StringAttributeDelegate<>(new AttributeBuilder<Cashier, String>("pin", String.class)
                    .setProperty(new Property<Cashier, String>() {
                        @Override
                        public String get(Cashier object) { return object.pin; }
                        @Override
                        public void set(Cashier object, String value) { object.pin = value; }
                    })
                    .setPropertyName("pin")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$pin_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$pin_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                    .setUnique(false).buildString());

    /**
     * This has the same shape as NAME and PIN: nullable, not unique and not indexed.
     */
    public static final StringAttributeDelegate<Cashier, String> USERID =
            new StringAttributeDelegate<>(new AttributeBuilder<Cashier, String>("userid", String.class)
                    .setProperty(new Property<Cashier, String>() {
                        @Override
                        public String get(Cashier object) { return object.userid; }
                        @Override
                        public void set(Cashier object, String value) { object.userid = value; }
                    })
                    .setPropertyName("userid")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$userid_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$userid_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                    .setUnique(false).buildString());

    /**
     * This is a nullable numeric column built with buildNumeric, so queries can use numeric
     * comparisons on it. It is not unique, so this descriptor does not prevent duplicates.
     */
    public static final NumericAttributeDelegate<Cashier, Long> SERVER_ID =
            new NumericAttributeDelegate<>(new AttributeBuilder<Cashier, Long>("server_id", Long.class)
                    .setProperty(new Property<Cashier, Long>() {
                        @Override
                        public Long get(Cashier object) { return object.server_id; }
                        @Override
                        public void set(Cashier object, Long value) { object.server_id = value; }
                    })
                    .setPropertyName("server_id")
                    .setPropertyState(new Property<Cashier, PropertyState>() {
                        @Override
                        public PropertyState get(Cashier object) { return object.$server_id_state; }
                        @Override
                        public void set(Cashier object, PropertyState value) { object.$server_id_state = value; }
                    })
                    .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
                    .setUnique(false).buildNumeric());

    /**
     * $TYPE is declared after all seven descriptors because static fields initialise in textual
     * order, and placed above them, addAttribute would receive null. The factory supplies empty
     * Cashier instances, and the proxy provider returns an instance's own $proxy. The type is
     * neither cacheable nor immutable.
     */
    public static final Type<Cashier> $TYPE =
            new TypeBuilder<Cashier>(Cashier.class, "Cashier")
                    .setBaseType(AbstractCashier.class)
                    .setCacheable(false)
                    .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
                    .setFactory(new Supplier<Cashier>() {
                        @Override
                        public Cashier get() {
                            return new Cashier();
                        }
                    })
                    .setProxyProvider(new Function<Cashier, EntityProxy<Cashier>>() {
                        @Override
                        public EntityProxy<Cashier> apply(Cashier object) {
                            return object.$proxy;
                        }
                    })
                    .addAttribute(ACTIVE)
                    .addAttribute(PIN)
                    .addAttribute(SERVER_ID)
                    .addAttribute(USERID)
                    .addAttribute(ID)
                    .addAttribute(JSON_DATA)
                    .addAttribute(NAME)
                    .build();

    /**
     * There is one state slot per attribute, reached only through the setPropertyState accessors
     * above.
     */
    private PropertyState $id_state;
    private PropertyState $active_state;
    private PropertyState $json_data_state;
    private PropertyState $name_state;
    private PropertyState $pin_state;
    private PropertyState $userid_state;
    private PropertyState $server_id_state;
    /**
     * The proxy is created per instance from the already initialised static $TYPE. Being
     * transient, it is skipped by Java serialization.
     */
    private final transient EntityProxy<Cashier> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Equality and hashCode both delegate to the proxy, so they stay consistent. A null or
     * non-Cashier argument fails the instanceof check and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Cashier && ((Cashier) obj).$proxy.equals($proxy);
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
