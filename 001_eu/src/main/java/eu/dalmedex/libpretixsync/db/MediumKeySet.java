/*
 * Maps medium key set records for the requery ORM and exposes them through typed accessors. Eight
 * static attribute descriptors each bind a column name to a field inherited from
 * AbstractMediumKeySet and to a field tracking that column's PropertyState. $TYPE collects all
 * eight descriptors with a factory and proxy provider, which requery uses to create instances and
 * fill them from rows. All public accessors route through the per-instance $proxy, so loads go
 * through requery and each change is recorded for the next update; only the id has no setter.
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

public class MediumKeySet extends AbstractMediumKeySet implements
        Persistable {
    /**
     * Primary key descriptor: key, generated and read-only, so the database assigns it when the
     * row is inserted and getId stays null until then; no setter exists for it.
     */
    public static final NumericAttributeDelegate<MediumKeySet, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<MediumKeySet, Long>("id", Long.class).setProperty(new Property<MediumKeySet, Long>() {
        public Long get(MediumKeySet entity) {
            return entity.id;
        }

        public void set(MediumKeySet entity, Long value) {
            entity.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        // State slot for the id column, read and updated by the proxy to track whether the value
        // is loaded or changed.
        public PropertyState get(MediumKeySet entity) {
            return entity.$id_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The only attribute here marked indexed, so a database index is declared on this column to
     * speed lookups by it; it is nullable and not unique, so several rows may share a value.
     */
    public static final NumericAttributeDelegate<MediumKeySet, Long> PUBLIC_ID = new NumericAttributeDelegate<>(new AttributeBuilder<MediumKeySet, Long>("public_id", Long.class).setProperty(new Property<MediumKeySet, Long>() {
        public Long get(MediumKeySet entity) {
            return entity.public_id;
        }

        public void set(MediumKeySet entity, Long value) {
            entity.public_id = value;
        }
    }).setPropertyName("public_id").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$public_id_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$public_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric());

    /**
     * Free-form text payload stored under a TEXT column definition rather than the default string
     * type, which keeps long content from being limited to a fixed length.
     */
    public static final StringAttributeDelegate<MediumKeySet, String> JSON_DATA = new StringAttributeDelegate<>(new AttributeBuilder<MediumKeySet, String>("json_data", String.class).setProperty(new Property<MediumKeySet, String>() {
        public String get(MediumKeySet entity) {
            return entity.json_data;
        }

        public void set(MediumKeySet entity, String value) {
            entity.json_data = value;
        }
    }).setPropertyName("json_data").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$json_data_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$json_data_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());

    /**
     * Nullable plain string column; as a StringAttributeDelegate it supports string operators when
     * used in query conditions.
     */
    public static final StringAttributeDelegate<MediumKeySet, String> ORGANIZER = new StringAttributeDelegate<>(new AttributeBuilder<MediumKeySet, String>("organizer", String.class).setProperty(new Property<MediumKeySet, String>() {
        public String get(MediumKeySet entity) {
            return entity.organizer;
        }

        public void set(MediumKeySet entity, String value) {
            entity.organizer = value;
        }
    }).setPropertyName("organizer").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$organizer_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$organizer_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * Flag column built on Boolean.TYPE with a BooleanProperty and declared non-nullable, matching
     * the primitive boolean taken and returned by setActive and isActive; it is the only
     * non-nullable attribute in this class.
     */
    public static final AttributeDelegate<MediumKeySet, Boolean> ACTIVE = new AttributeDelegate<>(new AttributeBuilder<MediumKeySet, Boolean>("active", Boolean.TYPE).setProperty(new BooleanProperty<MediumKeySet>() {

        public Boolean get(MediumKeySet entity) {
            return entity.active;
        }

        public void set(MediumKeySet entity, Boolean value) {
            entity.active = value;
        }

        // Primitive get/set variants let requery move the flag without boxing it into a Boolean.
        public boolean getBoolean(MediumKeySet entity) {
            return entity.active;
        }

        public void setBoolean(MediumKeySet entity, boolean value) {
            entity.active = value;
        }
    }).setPropertyName("active").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$active_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$active_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * Nullable string column with no index or uniqueness constraint, so duplicate or missing
     * values are stored as given.
     */
    public static final StringAttributeDelegate<MediumKeySet, String> UID_KEY = new StringAttributeDelegate<>(new AttributeBuilder<MediumKeySet, String>("uid_key", String.class).setProperty(new Property<MediumKeySet, String>() {
        public String get(MediumKeySet entity) {
            return entity.uid_key;
        }

        public void set(MediumKeySet entity, String value) {
            entity.uid_key = value;
        }
    }).setPropertyName("uid_key").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$uid_key_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$uid_key_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * Nullable string column handled the same way as the other plain string attributes: no index,
     * no constraint.
     */
    public static final StringAttributeDelegate<MediumKeySet, String> MEDIA_TYPE = new StringAttributeDelegate<>(new AttributeBuilder<MediumKeySet, String>("media_type", String.class).setProperty(new Property<MediumKeySet, String>() {
        public String get(MediumKeySet entity) {
            return entity.media_type;
        }

        public void set(MediumKeySet entity, String value) {
            entity.media_type = value;
        }
    }).setPropertyName("media_type").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$media_type_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$media_type_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * Last of the string columns; also nullable and unconstrained, with raw accessors that bypass
     * the proxy for requery's own use.
     */
    public static final StringAttributeDelegate<MediumKeySet, String> DIVERSIFICATION_KEY = new StringAttributeDelegate<>(new AttributeBuilder<MediumKeySet, String>("diversification_key", String.class).setProperty(new Property<MediumKeySet, String>() {
        public String get(MediumKeySet entity) {
            return entity.diversification_key;
        }

        public void set(MediumKeySet entity, String value) {
            entity.diversification_key = value;
        }
    }).setPropertyName("diversification_key").setPropertyState(new Property<MediumKeySet, PropertyState>() {
        public PropertyState get(MediumKeySet entity) {
            return entity.$diversification_key_state;
        }

        public void set(MediumKeySet entity, PropertyState value) {
            entity.$diversification_key_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());



    /**
     * Type metadata for this entity: the factory supplies a new MediumKeySet for each row requery
     * materializes, and the proxy provider hands back that instance's $proxy. Marked
     * non-cacheable, mutable and not a view, so instances are read and written as ordinary table
     * rows.
     */
    public static final Type<MediumKeySet> $TYPE = new TypeBuilder<>(MediumKeySet.class, "MediumKeySet").setBaseType(AbstractMediumKeySet.class).setCacheable(false).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<MediumKeySet>() {
        @Override
        public MediumKeySet get() {
            return new MediumKeySet();
        }
    }).setProxyProvider(new Function<MediumKeySet, EntityProxy<MediumKeySet>>() {
        @Override
        public EntityProxy<MediumKeySet> apply(MediumKeySet entity) {
            return entity.$proxy;
        }
    }).addAttribute(ACTIVE).addAttribute(DIVERSIFICATION_KEY).addAttribute(PUBLIC_ID).addAttribute(MEDIA_TYPE).addAttribute(ID).addAttribute(JSON_DATA).addAttribute(ORGANIZER).addAttribute(UID_KEY).build();

    /**
     * One PropertyState holder per attribute; each stays null until the proxy first records a
     * state for its column.
     */
    private PropertyState $id_state;
    private PropertyState $public_id_state;
    private PropertyState $json_data_state;
    private PropertyState $organizer_state;
    private PropertyState $active_state;
    private PropertyState $uid_key_state;
    private PropertyState $media_type_state;
    private PropertyState $diversification_key_state;
    /**
     * Per-instance proxy combining this object with the shared $TYPE; marked transient so Java
     * serialization skips it, and every accessor plus equals, hashCode and toString depends on it.
     */
    private final transient EntityProxy<MediumKeySet> $proxy = new EntityProxy<>(this, $TYPE);


    /**
     * @return value of {@link #id} attribute
     */
    public Long getId() {
        // Returned via the proxy, so it reflects the database-assigned key once the row has been
        // inserted or loaded.
        return $proxy.get(ID);
    }


    /**
     * @return value of {@link #public_id} attribute
     */
    public Long getPublic_id() {
        return $proxy.get(PUBLIC_ID);
    }


    /**
     * @param public_id value to set
     */
    public void setPublic_id(Long public_id) {
        // Writing through the proxy flags the column as modified, so the next update sends the new
        // value.
        $proxy.set(PUBLIC_ID, public_id);
    }


    /**
     * @return value of {@link #json_data} attribute
     */
    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }


    /**
     * @param json_data value to set
     */
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }


    /**
     * @return value of {@link #organizer} attribute
     */
    public String getOrganizer() {
        return $proxy.get(ORGANIZER);
    }


    /**
     * @param organizer value to set
     */
    public void setOrganizer(String organizer) {
        $proxy.set(ORGANIZER, organizer);
    }


    /**
     * @return value of {@link #active} attribute
     */
    public boolean isActive() {
        // The proxy yields a Boolean, which is unboxed to the primitive return type here.
        return $proxy.get(ACTIVE);
    }


    /**
     * @param active value to set
     */
    public void setActive(boolean active) {
        // The primitive argument is boxed when handed to the proxy, which records the change like
        // any other setter.
        $proxy.set(ACTIVE, active);
    }


    /**
     * @return value of {@link #uid_key} attribute
     */
    public String getUid_key() {
        return $proxy.get(UID_KEY);
    }


    /**
     * @param uid_key value to set
     */
    public void setUid_key(String uid_key) {
        $proxy.set(UID_KEY, uid_key);
    }


    /**
     * @return value of {@link #media_type} attribute
     */
    public String getMedia_type() {
        return $proxy.get(MEDIA_TYPE);
    }


    /**
     * @param media_type value to set
     */
    public void setMedia_type(String media_type) {
        $proxy.set(MEDIA_TYPE, media_type);
    }


    /**
     * @return value of {@link #diversification_key} attribute
     */
    public String getDiversification_key() {
        return $proxy.get(DIVERSIFICATION_KEY);
    }


    /**
     * @param diversification_key value to set
     */
    public void setDiversification_key(String diversification_key) {
        $proxy.set(DIVERSIFICATION_KEY, diversification_key);
    }


    @Override
    public boolean equals(Object obj) {
        // Two instances compare equal when their proxies do, not only when they are the same
        // object.
        return obj instanceof MediumKeySet && ((MediumKeySet) obj).$proxy.equals(this.$proxy);
    }


    @Override
    public int hashCode() {
        // Uses the proxy's hash so it stays consistent with equals.
        return $proxy.hashCode();
    }


    @Override
    public String toString() {
        // Text form is produced by the proxy from the entity's attribute values.
        return $proxy.toString();
    }
}
