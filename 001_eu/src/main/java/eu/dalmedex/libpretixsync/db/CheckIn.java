/*
 * Maps a check-in record onto a database table through requery's metamodel. Each static attribute
 * describes one column and pairs two accessors: a Property that reads and writes the raw base-type
 * field, and one that holds that column's PropertyState. $TYPE collects those attributes, supplies
 * a factory for empty instances and returns each instance's EntityProxy. Every public getter and
 * setter goes through that proxy instead of the fields, so requery sees each access and change.
 * The position column is described twice: once as the OrderPosition relation, and once as a plain
 * Long expression for queries.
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

import java.util.Date;

/**
 * Fields such as id and position are not declared here, so they come from AbstractCheckIn. The
 * anonymous Property classes below read and write them directly, which is how requery fills an
 * entity without going through the proxy setters.
 */
public class CheckIn extends AbstractCheckIn implements Persistable {

    /**
     * Primary key that the database generates and that is read-only, so the class offers getId but
     * no setter. It is nullable because a freshly built CheckIn has no value until one is
     * generated.
     */
    public static final NumericAttributeDelegate<CheckIn, Long> ID = new NumericAttributeDelegate<CheckIn, Long>(new AttributeBuilder("id", Long.class)
            .setProperty(new Property<CheckIn, Long>() {
                @Override
                public Long get(CheckIn object) { return object.id; }
                @Override
                public void set(CheckIn object, Long value) { object.id = value; }
            }).setPropertyName("id").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$id_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$id_state = value; }
            }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true)
            .setUnique(false).buildNumeric());
    /**
     * Many-to-one link stored as a foreign key to OrderPosition.ID. Deleting or re-keying the
     * position cascades in the database, and saving a CheckIn also saves its position. The
     * referenced and mapped attributes are read lazily through Suppliers, so OrderPosition's
     * static fields need not be ready when this one is built. The mapped attribute ties this side
     * to the OrderPosition.CHECKINS collection.
     */
    public static final AttributeDelegate<CheckIn, OrderPosition> POSITION = new AttributeDelegate<CheckIn, OrderPosition>(new AttributeBuilder("position", OrderPosition.class)
            .setProperty(new Property<CheckIn, OrderPosition>() {
                @Override
                public OrderPosition get(CheckIn object) { return object.position; }
                @Override
                public void set(CheckIn object, OrderPosition value) { object.position = value; }
            }).setPropertyName("position").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$position_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$position_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
            .setForeignKey(true).setReferencedClass(OrderPosition.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return OrderPosition.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return OrderPosition.CHECKINS;
                }
            }).build());
    /**
     * The check-in list is held as a plain indexed Long, not a relation. No foreign key or cascade
     * links it to a CheckInList row, so nothing stops it from naming a list that is absent.
     */
    public static final NumericAttributeDelegate<CheckIn, Long> LIST_ID = new NumericAttributeDelegate<CheckIn, Long>(new AttributeBuilder("listId", Long.class)
            .setProperty(new Property<CheckIn, Long>() {
                @Override
                public Long get(CheckIn object) { return object.listId; }
                @Override
                public void set(CheckIn object, Long value) { object.listId = value; }
            }).setPropertyName("listId").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$listId_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$listId_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric());
    /**
     * Indexed so lookups by server-side id need no full scan. It is nullable, so a row can exist
     * before it has one.
     */
    public static final NumericAttributeDelegate<CheckIn, Long> SERVER_ID = new NumericAttributeDelegate<CheckIn, Long>(new AttributeBuilder("server_id", Long.class)
            .setProperty(new Property<CheckIn, Long>() {
                @Override
                public Long get(CheckIn object) { return object.server_id; }
                @Override
                public void set(CheckIn object, Long value) { object.server_id = value; }
            }).setPropertyName("server_id").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$server_id_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$server_id_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric());
    /**
     * Declared with the TEXT column definition instead of the default string column type, so long
     * JSON payloads fit.
     */
    public static final StringAttributeDelegate<CheckIn, String> JSON_DATA = new StringAttributeDelegate<CheckIn, String>(new AttributeBuilder("json_data", String.class)
            .setProperty(new Property<CheckIn, String>() {
                @Override
                public String get(CheckIn object) { return object.json_data; }
                @Override
                public void set(CheckIn object, String value) { object.json_data = value; }
            }).setPropertyName("json_data").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$json_data_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$json_data_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefinition("TEXT").buildString());
    public static final StringAttributeDelegate<CheckIn, String> TYPE = new StringAttributeDelegate<CheckIn, String>(new AttributeBuilder("type", String.class)
            .setProperty(new Property<CheckIn, String>() {
                @Override
                public String get(CheckIn object) { return object.type; }
                @Override
                public void set(CheckIn object, String value) { object.type = value; }
            }).setPropertyName("type").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$type_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$type_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());
    /**
     * A Date behind a numeric delegate, so queries can compare and order check-in times with the
     * numeric operators that the delegate provides.
     */
    public static final NumericAttributeDelegate<CheckIn, Date> DATETIME = new NumericAttributeDelegate<CheckIn, Date>(new AttributeBuilder("datetime", Date.class)
            .setProperty(new Property<CheckIn, Date>() {
                @Override
                public Date get(CheckIn object) { return object.datetime; }
                @Override
                public void set(CheckIn object, Date value) { object.datetime = value; }
            }).setPropertyName("datetime").setPropertyState(new Property<CheckIn, PropertyState>() {
                @Override
                public PropertyState get(CheckIn object) { return object.$datetime_state; }
                @Override
                public void set(CheckIn object, PropertyState value) { object.$datetime_state = value; }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());
    /**
     * A second view of the same position column as a bare Long. Queries can filter on the
     * OrderPosition key without joining or loading OrderPosition. It is registered with
     * addExpression, not addAttribute, so it has no Property and no getter or setter. Its foreign
     * key settings match POSITION so that both describe one column.
     */
    public static final QueryExpression<Long> POSITION_ID = new AttributeBuilder("position", Long.class)
            .setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(OrderPosition.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return OrderPosition.ID;
                }
            }).setIndexed(true).setIndexNames("").setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return OrderPosition.CHECKINS;
                }
            }).build();
    /**
     * Builds the entity type from the attributes above. Cacheable false keeps instances out of
     * requery's entity cache. The factory lets requery create empty instances when it reads rows,
     * and the proxy provider lets it reach each instance's $proxy.
     */
    public static final Type<CheckIn> $TYPE = new TypeBuilder<CheckIn>(CheckIn.class, "CheckIn").setBaseType(AbstractCheckIn.class).setCacheable(false).setImmutable(false)
            .setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<CheckIn>() {
                @Override
                public CheckIn get() { return new CheckIn(); }
            }).setProxyProvider(new Function<CheckIn, EntityProxy<CheckIn>>() {
                @Override
                public EntityProxy<CheckIn> apply(CheckIn checkIn) { return checkIn.$proxy; }
            }).addAttribute(POSITION).addAttribute(SERVER_ID).addAttribute(DATETIME).addAttribute(LIST_ID).addAttribute(ID).addAttribute(JSON_DATA)
            .addAttribute(TYPE).addExpression(POSITION_ID).build();
    /**
     * Per-column state slots that requery reads and writes through the setPropertyState accessors
     * of the matching attributes.
     */
    private PropertyState $id_state;
    private PropertyState $listId_state;
    private PropertyState $server_id_state;
    private PropertyState $position_state;
    private PropertyState $json_data_state;
    private PropertyState $type_state;
    private PropertyState $datetime_state;
    /**
     * Built once per instance and bound to this object and $TYPE. Because it is set during field
     * initialisation, $TYPE must already exist, which the static initialiser ensures. Transient
     * keeps it out of Java serialization.
     */
    private final transient EntityProxy<CheckIn> $proxy = new EntityProxy<CheckIn>(this, $TYPE);

    /**
     * Reads through the proxy rather than the field. The result is null until the key has been
     * generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public Long getListId() {
        return $proxy.get(LIST_ID);
    }

    public void setListId(Long listId) {
        $proxy.set(LIST_ID, listId);
    }

    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    /**
     * Returns the related OrderPosition object. Use POSITION_ID in queries when only its key is
     * needed.
     */
    public OrderPosition getPosition() {
        return $proxy.get(POSITION);
    }

    public void setPosition(OrderPosition position) { $proxy.set(POSITION, position); }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    /**
     * Overrides the base type's getType, so callers holding an AbstractCheckIn still read through
     * the proxy.
     */
    @Override
    public String getType() { return $proxy.get(TYPE); }

    public void setType(String type) { $proxy.set(TYPE, type); }

    public Date getDatetime() {
        return $proxy.get(DATETIME);
    }

    public void setDatetime(Date datetime) { $proxy.set(DATETIME, datetime); }

    /**
     * Equality and hash code both defer to the proxy, so they stay consistent with each other. An
     * object of another class is never equal to a CheckIn.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CheckIn && ((CheckIn) obj).$proxy.equals(this.$proxy);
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
