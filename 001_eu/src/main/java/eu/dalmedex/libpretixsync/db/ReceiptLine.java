/*
 * Maps one receipt line, the row type that belongs to a Receipt, onto a database table through the
 * requery library. Each column is described once as a static attribute: its anonymous Property
 * reads and writes a value field declared in AbstractReceiptLine, and a second Property keeps that
 * column's PropertyState in this class. The $TYPE descriptor gathers all of those attributes plus
 * the two raw foreign-key expressions, and each instance builds its own EntityProxy from $TYPE.
 * Every public getter and setter goes through that proxy rather than touching fields, so the
 * library sees each read and write. A line links upward to a Receipt and optionally to a parent
 * ReceiptLine, and the ADDONS list is the inverse of that parent link.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.AttributeDelegate;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.QueryExpression;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Holds no business logic, only wiring: the value fields such as price or secret live in
 * AbstractReceiptLine, while this class holds the state fields, the proxy and the accessors that
 * route through it. The static attributes must stay above $TYPE, because Java runs static
 * initialisers in source order and $TYPE reads them when it is built; moving $TYPE higher would
 * hand null references to the TypeBuilder.
 */
public class ReceiptLine extends AbstractReceiptLine implements Persistable {
    /**
     * The attribute corresponding to the getter and setter {@link #isPrice_calculated_from_net() isPrice_calculated_from_net}
     * or {@link #setPrice_calculated_from_net(boolean) setPrice_calculated_from_net}.
     */
    public static final AttributeDelegate<ReceiptLine, Boolean> PRICE_CALCULATED_FROM_NET = new AttributeDelegate<>(new AttributeBuilder<ReceiptLine, Boolean>("price_calculated_from_net", boolean.class).setProperty(new BooleanProperty<ReceiptLine>() {
        // Boxed read, used when the library handles every property as an object.
        @Override
        public Boolean get(ReceiptLine entity) {
            return entity.price_calculated_from_net;
        }

        // A null value is skipped, so the field keeps what it held instead of being cleared; the
        // builder chain below also declares "0" as the column default for rows inserted without a
        // value.
        @Override
        public void set(ReceiptLine entity, Boolean value) {
            if (value != null) entity.price_calculated_from_net = value;
        }

        // Primitive read path offered by BooleanProperty, so the proxy can fetch the flag without
        // creating a Boolean.
        @Override
        public boolean getBoolean(ReceiptLine entity) {
            return entity.price_calculated_from_net;
        }

        // Primitive write path; it cannot receive null, so it always overwrites the field.
        @Override
        public void setBoolean(ReceiptLine entity, boolean value) {
            entity.price_calculated_from_net = value;
        }
    }).setPropertyName("price_calculated_from_net").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // Exposes this column's PropertyState slot so the proxy can record whether the value has
        // been fetched or changed; it touches $price_calculated_from_net_state, never the value
        // field itself.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$price_calculated_from_net_state;
        }

        // Called by the proxy when the column's state moves, for example after a value is written
        // or loaded.
        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$price_calculated_from_net_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build());

    /**
     * The attribute corresponding to the getter and setter {@link #isCanceled_because_of_receipt() isCanceled_because_of_receipt}
     * or {@link #setCanceled_because_of_receipt(boolean) setCanceled_because_of_receipt}.
     */
    public static final AttributeDelegate<ReceiptLine, Boolean> CANCELED_BECAUSE_OF_RECEIPT = new AttributeDelegate<>(new AttributeBuilder<ReceiptLine, Boolean>("canceled_because_of_receipt", boolean.class).setProperty(new BooleanProperty<ReceiptLine>() {
        // Same shape as the flag above: the Boolean path wraps the field for callers that treat
        // all properties generically.
        @Override
        public Boolean get(ReceiptLine entity) {
            return entity.canceled_because_of_receipt;
        }

        // Null is skipped here too, so a missing value never overwrites the flag, and the builder
        // below again declares "0" as the column default.
        @Override
        public void set(ReceiptLine entity, Boolean value) {
            if (value != null) entity.canceled_because_of_receipt = value;
        }

        // Primitive read, used by the proxy when it knows the attribute is boolean.
        @Override
        public boolean getBoolean(ReceiptLine entity) {
            return entity.canceled_because_of_receipt;
        }

        // Primitive write; always assigns, since a boolean argument cannot be null.
        @Override
        public void setBoolean(ReceiptLine entity, boolean value) {
            entity.canceled_because_of_receipt = value;
        }
    }).setPropertyName("canceled_because_of_receipt").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State slot for this flag, kept separate from the value so a read does not count as a
        // change.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$canceled_because_of_receipt_state;
        }

        // The proxy writes the new state here; nothing else in the class assigns this field.
        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$canceled_because_of_receipt_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build());

    /**
     * The attribute corresponding to the getter {@link #getId() getId}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("id", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // The attribute is marked key, generated and read-only, so the value comes from the
        // database rather than from callers of this class.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.id;
        }

        // The only writer of id: because the attribute is read-only the class offers getId but no
        // setId, and the library uses this Property to store the key the database assigned or a
        // query returned.
        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State for the key column, tracked like every other column even though callers cannot
        // change it.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$id_state;
        }

        // Assigned by the proxy, for example once the key has been loaded after an insert.
        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$id_state = value;
        }
    }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * A generated {@link QueryExpression} for the 'receipt' id column.
     */
    public static final QueryExpression<Long> RECEIPT_ID = new AttributeBuilder<ReceiptLine, Long>("receipt", Long.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Receipt.class).setReferencedAttribute(new Supplier<Attribute>() {
        // Wrapped in a Supplier so Receipt.ID is read only when the library asks for it, which
        // keeps this class's static initialisation from relying on Receipt's fields being ready at
        // that moment.
        @Override
        public Attribute get() {
            return Receipt.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        // Names Receipt.LINES as the other side of this column, so the receipt's list of lines and
        // this foreign key form one relation; the CASCADE actions above make the database delete a
        // receipt's lines with it and carry a changed receipt id over to them. Use RECEIPT_ID in
        // queries to filter by the raw id without loading the Receipt.
        @Override
        public Attribute get() {
            return Receipt.LINES;
        }
    }).build();

    /**
     * The attribute corresponding to the getter and setter {@link #getReceipt() getReceipt}
     * or {@link #setReceipt(Receipt) setReceipt}.
     */
    public static final AttributeDelegate<ReceiptLine, Receipt> RECEIPT = new AttributeDelegate<>(new AttributeBuilder<ReceiptLine, Receipt>("receipt", Receipt.class).setProperty(new Property<ReceiptLine, Receipt>() {
        // Returns the stored Receipt reference, which can be null since the column is nullable.
        @Override
        public Receipt get(ReceiptLine entity) {
            return entity.receipt;
        }

        // Stores the reference only; with cascade SAVE declared below, saving this line can also
        // persist the Receipt it points to.
        @Override
        public void set(ReceiptLine entity, Receipt value) {
            entity.receipt = value;
        }
    }).setPropertyName("receipt").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$receipt_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$receipt_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Receipt.class).setReferencedAttribute(new Supplier<Attribute>() {
        // Same deferred lookup of Receipt.ID as RECEIPT_ID, because both describe the one column
        // named receipt: RECEIPT_ID as a raw id for filtering, this attribute as the object.
        @Override
        public Attribute get() {
            return Receipt.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        // Many-to-one with Receipt.LINES as the inverse: many lines share one receipt, and each
        // line has at most one.
        @Override
        public Attribute get() {
            return Receipt.LINES;
        }
    }).build());

    /**
     * A generated {@link QueryExpression} for the 'addon_to' id column.
     */
    public static final QueryExpression<Long> ADDON_TO_ID = new AttributeBuilder<ReceiptLine, Long>("addon_to", Long.class).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ReceiptLine.class).setReferencedAttribute(new Supplier<Attribute>() {
        // Points the addon_to column back at this class's own ID, so one line can reference
        // another line in the same table; matching on ADDON_TO_ID avoids loading the parent line
        // in a query.
        @Override
        public Attribute get() {
            return ReceiptLine.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The attribute corresponding to the getter and setter {@link #getAddon_to() getAddon_to}
     * or {@link #setAddon_to(ReceiptLine) setAddon_to}. This is an association
     * attribute linking to {@link ReceiptLine}.
     */
    public static final AttributeDelegate<ReceiptLine, ReceiptLine> ADDON_TO = new AttributeDelegate<>(new AttributeBuilder<ReceiptLine, ReceiptLine>("addon_to", ReceiptLine.class).setProperty(new Property<ReceiptLine, ReceiptLine>() {
        // Returns the parent line this one hangs under, or null for a line that stands on its own.
        @Override
        public ReceiptLine get(ReceiptLine entity) {
            return entity.addon_to;
        }

        // Ties this line to a parent whose ADDONS list is mapped onto this attribute; with the
        // CASCADE delete action, removing the parent row also removes its add-on rows in the
        // database.
        @Override
        public void set(ReceiptLine entity, ReceiptLine value) {
            entity.addon_to = value;
        }
    }).setPropertyName("addon_to").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State of the parent link, tracked per instance like the scalar columns.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$addon_to_state;
        }

        // Written by the proxy; a maintainer should never assign this field directly.
        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$addon_to_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(ReceiptLine.class).setReferencedAttribute(new Supplier<Attribute>() {
        // Deferred reference to ReceiptLine.ID; unlike RECEIPT no mapped attribute is set on this
        // side, because the inverse is declared from ADDONS instead.
        @Override
        public Attribute get() {
            return ReceiptLine.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build());

    /**
     * The attribute corresponding to the getter and setter {@link #getSecret() getSecret}
     * or {@link #setSecret(String) setSecret}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> SECRET = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("secret", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Nullable string column; StringAttributeDelegate adds string-specific query operators on
        // top of the plain comparisons.
        @Override
        public String get(ReceiptLine entity) {
            return entity.secret;
        }

        // No validation or trimming happens here; the value passed in, null included, is stored as
        // it is.
        @Override
        public void set(ReceiptLine entity, String value) {
            entity.secret = value;
        }
    }).setPropertyName("secret").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State slot for this string column, read by the proxy when it decides what to write on
        // save.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$secret_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$secret_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getSubevent_id() getSubevent_id}
     * or {@link #setSubevent_id(Long) setSubevent_id}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> SUBEVENT_ID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("subevent_id", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // Nullable Long column; NumericAttributeDelegate gives queries numeric comparisons such as
        // greater-than on it.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.subevent_id;
        }

        // Plain assignment; a null argument leaves the column empty rather than zero.
        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.subevent_id = value;
        }
    }).setPropertyName("subevent_id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$subevent_id_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$subevent_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getSeat_guid() getSeat_guid}
     * or {@link #setSeat_guid(String) setSeat_guid}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> SEAT_GUID = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("seat_guid", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Held as text, so any comparison against it in a query is a string comparison, not a
        // numeric one.
        @Override
        public String get(ReceiptLine entity) {
            return entity.seat_guid;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.seat_guid = value;
        }
    }).setPropertyName("seat_guid").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$seat_guid_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$seat_guid_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getSeat_name() getSeat_name}
     * or {@link #setSeat_name(String) setSeat_name}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> SEAT_NAME = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("seat_name", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Another free string column, with no uniqueness or length rule declared in the builder.
        @Override
        public String get(ReceiptLine entity) {
            return entity.seat_name;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.seat_name = value;
        }
    }).setPropertyName("seat_name").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$seat_name_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$seat_name_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getItem_id() getItem_id}
     * or {@link #setItem_id(Long) setItem_id}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> ITEM_ID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("item_id", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // A bare Long, not a foreign key: no referenced class is declared, so the library enforces
        // no link to another table for this value.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.item_id;
        }

        // Accepts any Long, null included, with no lookup against other data.
        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.item_id = value;
        }
    }).setPropertyName("item_id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$item_id_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$item_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getVariation_id() getVariation_id}
     * or {@link #setVariation_id(Long) setVariation_id}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> VARIATION_ID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("variation_id", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // Nullable Long, so a line without a value keeps null rather than zero.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.variation_id;
        }

        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.variation_id = value;
        }
    }).setPropertyName("variation_id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$variation_id_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$variation_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getCart_position_id() getCart_position_id}
     * or {@link #setCart_position_id(Long) setCart_position_id}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> CART_POSITION_ID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("cart_position_id", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // Also a bare Long with no foreign-key declaration, unlike the receipt and addon_to
        // columns.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.cart_position_id;
        }

        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.cart_position_id = value;
        }
    }).setPropertyName("cart_position_id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$cart_position_id_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$cart_position_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getCreated() getCreated}
     * or {@link #setCreated(Date) setCreated}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Date> CREATED = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Date>("created", Date.class).setProperty(new Property<ReceiptLine, Date>() {
        // A Date built with buildNumeric, so CREATED supports ordering and range comparisons in
        // queries, such as lines created before a given moment.
        @Override
        public Date get(ReceiptLine entity) {
            return entity.created;
        }

        // Stores whatever Date reference the proxy passes in; nothing here sets a timestamp
        // automatically.
        @Override
        public void set(ReceiptLine entity, Date value) {
            entity.created = value;
        }
    }).setPropertyName("created").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$created_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$created_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getCart_id() getCart_id}
     * or {@link #setCart_id(String) setCart_id}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> CART_ID = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("cart_id", String.class).setProperty(new Property<ReceiptLine, String>() {
        // String column, in contrast to cart_position_id which is numeric.
        @Override
        public String get(ReceiptLine entity) {
            return entity.cart_id;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.cart_id = value;
        }
    }).setPropertyName("cart_id").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$cart_id_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$cart_id_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getRemote_error() getRemote_error}
     * or {@link #setRemote_error(String) setRemote_error}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> REMOTE_ERROR = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("remote_error", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Free text column; nothing in this mapping limits its length.
        @Override
        public String get(ReceiptLine entity) {
            return entity.remote_error;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.remote_error = value;
        }
    }).setPropertyName("remote_error").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$remote_error_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$remote_error_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getCart_expires() getCart_expires}
     * or {@link #setCart_expires(Date) setCart_expires}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Date> CART_EXPIRES = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Date>("cart_expires", Date.class).setProperty(new Property<ReceiptLine, Date>() {
        // Another Date built as numeric, so expiry checks can be written as comparisons against a
        // given date inside the query.
        @Override
        public Date get(ReceiptLine entity) {
            return entity.cart_expires;
        }

        @Override
        public void set(ReceiptLine entity, Date value) {
            entity.cart_expires = value;
        }
    }).setPropertyName("cart_expires").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$cart_expires_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$cart_expires_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getAnswers() getAnswers}
     * or {@link #setAnswers(String) setAnswers}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ANSWERS = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("answers", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Kept as one string column; any structure inside the text is unknown to this mapping and
        // is not parsed here.
        @Override
        public String get(ReceiptLine entity) {
            return entity.answers;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.answers = value;
        }
    }).setPropertyName("answers").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$answers_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$answers_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_name() getAttendee_name}
     * or {@link #setAttendee_name(String) setAttendee_name}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_NAME = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_name", String.class).setProperty(new Property<ReceiptLine, String>() {
        // First of the attendee columns, which share one pattern: nullable string, not unique,
        // read and written only through the proxy.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_name;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_name = value;
        }
    }).setPropertyName("attendee_name").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_name_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_name_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_email() getAttendee_email}
     * or {@link #setAttendee_email(String) setAttendee_email}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_EMAIL = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_email", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Stored unchecked; no format rule is applied to the text at this layer.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_email;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_email = value;
        }
    }).setPropertyName("attendee_email").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_email_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_email_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_company() getAttendee_company}
     * or {@link #setAttendee_company(String) setAttendee_company}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_COMPANY = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_company", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Same pattern as the other attendee strings.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_company;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_company = value;
        }
    }).setPropertyName("attendee_company").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_company_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_company_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_street() getAttendee_street}
     * or {@link #setAttendee_street(String) setAttendee_street}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_STREET = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_street", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Part of the attendee address group, each part held as its own nullable column.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_street;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_street = value;
        }
    }).setPropertyName("attendee_street").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_street_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_street_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_zipcode() getAttendee_zipcode}
     * or {@link #setAttendee_zipcode(String) setAttendee_zipcode}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_ZIPCODE = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_zipcode", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Held as text, so a value with leading zeros keeps them.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_zipcode;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_zipcode = value;
        }
    }).setPropertyName("attendee_zipcode").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_zipcode_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_zipcode_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_city() getAttendee_city}
     * or {@link #setAttendee_city(String) setAttendee_city}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_CITY = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_city", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Nullable string like the other address parts.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_city;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_city = value;
        }
    }).setPropertyName("attendee_city").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_city_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_city_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getAttendee_country() getAttendee_country}
     * or {@link #setAttendee_country(String) setAttendee_country}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> ATTENDEE_COUNTRY = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("attendee_country", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Stored as given; no list of allowed values is checked here.
        @Override
        public String get(ReceiptLine entity) {
            return entity.attendee_country;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.attendee_country = value;
        }
    }).setPropertyName("attendee_country").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$attendee_country_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$attendee_country_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter {@link #getAddons() getAddons}.
     * This is the 'one' side of a one-to-many association, so a list of objects
     * of the referenced class {@link ReceiptLine} is returned.
     */
    @SuppressWarnings("unchecked")
    public static final Attribute<ReceiptLine, List<ReceiptLine>> ADDONS = new ListAttributeBuilder<ReceiptLine, List<ReceiptLine>, ReceiptLine>("addons", List.class, ReceiptLine.class).setProperty(new Property<ReceiptLine, List<ReceiptLine>>() {
        // Returns the list the library fills from rows whose addon_to references this line.
        @Override
        public List<ReceiptLine> get(ReceiptLine entity) {
            return entity.addons;
        }

        // Only the library calls this; ADDONS is read-only, so the class offers getAddons without
        // a setter and add-ons are attached by setting addon_to on each child instead.
        @Override
        public void set(ReceiptLine entity, List<ReceiptLine> value) {
            entity.addons = value;
        }
    }).setPropertyName("addons").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State of the add-on list, tracked the same way as the scalar columns.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$addons_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$addons_state = value;
        }
    }).setGenerated(false).setReadOnly(true).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        // Maps the list onto ADDON_TO, so the list is the inverse side: with ONE_TO_MANY
        // cardinality one parent line may carry many add-ons, each with at most one parent.
        @Override
        public Attribute get() {
            return ReceiptLine.ADDON_TO;
        }
    }).build();

    /**
     * The attribute corresponding to the getter and setter {@link #getTax_value() getTax_value}
     * or {@link #setTax_value(BigDecimal) setTax_value}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, BigDecimal> TAX_VALUE = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, BigDecimal>("tax_value", BigDecimal.class).setProperty(new Property<ReceiptLine, BigDecimal>() {
        // BigDecimal column; values keep the scale they were given, so 1.0 and 1.00 are unequal
        // under BigDecimal.equals though compareTo treats them as equal.
        @Override
        public BigDecimal get(ReceiptLine entity) {
            return entity.tax_value;
        }

        // Stores the reference passed in; null is allowed because the column is nullable.
        @Override
        public void set(ReceiptLine entity, BigDecimal value) {
            entity.tax_value = value;
        }
    }).setPropertyName("tax_value").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$tax_value_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$tax_value_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #isCanceled() isCanceled}
     * or {@link #setCanceled(boolean) setCanceled}.
     */
    public static final AttributeDelegate<ReceiptLine, Boolean> CANCELED = new AttributeDelegate<>(new AttributeBuilder<ReceiptLine, Boolean>("canceled", boolean.class).setProperty(new BooleanProperty<ReceiptLine>() {
        // Unlike the two flags at the top, this one is declared non-nullable and has no default
        // value, so each row carries it explicitly.
        @Override
        public Boolean get(ReceiptLine entity) {
            return entity.canceled;
        }

        @Override
        public void set(ReceiptLine entity, Boolean value) {
            entity.canceled = value;
        }

        // Primitive read path used by the proxy for this boolean column.
        @Override
        public boolean getBoolean(ReceiptLine entity) {
            return entity.canceled;
        }

        // Primitive write; always overwrites the field.
        @Override
        public void setBoolean(ReceiptLine entity, boolean value) {
            entity.canceled = value;
        }
    }).setPropertyName("canceled").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        // State slot for the canceled flag.
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$canceled_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$canceled_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).build());

    /**
     * The attribute corresponding to the getter and setter {@link #getPrice() getPrice}
     * or {@link #setPrice(BigDecimal) setPrice}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, BigDecimal> PRICE = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, BigDecimal>("price", BigDecimal.class).setProperty(new Property<ReceiptLine, BigDecimal>() {
        // Price held as BigDecimal and nullable; the same scale rule as tax_value applies when
        // comparing two prices.
        @Override
        public BigDecimal get(ReceiptLine entity) {
            return entity.price;
        }

        @Override
        public void set(ReceiptLine entity, BigDecimal value) {
            entity.price = value;
        }
    }).setPropertyName("price").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$price_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$price_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getSale_text() getSale_text}
     * or {@link #setSale_text(String) setSale_text}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> SALE_TEXT = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("sale_text", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Nullable string column for the line's text, stored as given.
        @Override
        public String get(ReceiptLine entity) {
            return entity.sale_text;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.sale_text = value;
        }
    }).setPropertyName("sale_text").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$sale_text_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$sale_text_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The attribute corresponding to the getter and setter {@link #getPositionid() getPositionid}
     * or {@link #setPositionid(Long) setPositionid}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> POSITIONID = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("positionid", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // Numeric Long column; NumericAttributeDelegate allows ordering lines by it in a query.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.positionid;
        }

        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.positionid = value;
        }
    }).setPropertyName("positionid").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$positionid_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$positionid_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getTax_rule() getTax_rule}
     * or {@link #setTax_rule(Long) setTax_rule}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, Long> TAX_RULE = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, Long>("tax_rule", Long.class).setProperty(new Property<ReceiptLine, Long>() {
        // Stored as a bare Long with no foreign key declared, so no referenced row is loaded or
        // checked for it.
        @Override
        public Long get(ReceiptLine entity) {
            return entity.tax_rule;
        }

        @Override
        public void set(ReceiptLine entity, Long value) {
            entity.tax_rule = value;
        }
    }).setPropertyName("tax_rule").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$tax_rule_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$tax_rule_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getTax_rate() getTax_rate}
     * or {@link #setTax_rate(BigDecimal) setTax_rate}.
     */
    public static final NumericAttributeDelegate<ReceiptLine, BigDecimal> TAX_RATE = new NumericAttributeDelegate<>(new AttributeBuilder<ReceiptLine, BigDecimal>("tax_rate", BigDecimal.class).setProperty(new Property<ReceiptLine, BigDecimal>() {
        // BigDecimal rate, nullable; keep it as BigDecimal so no precision is lost to floating
        // point.
        @Override
        public BigDecimal get(ReceiptLine entity) {
            return entity.tax_rate;
        }

        @Override
        public void set(ReceiptLine entity, BigDecimal value) {
            entity.tax_rate = value;
        }
    }).setPropertyName("tax_rate").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$tax_rate_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$tax_rate_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric());

    /**
     * The attribute corresponding to the getter and setter {@link #getType() getType}
     * or {@link #setType(String) setType}.
     */
    public static final StringAttributeDelegate<ReceiptLine, String> TYPE = new StringAttributeDelegate<>(new AttributeBuilder<ReceiptLine, String>("type", String.class).setProperty(new Property<ReceiptLine, String>() {
        // Column named type; getType returns this string, which has nothing to do with the $TYPE
        // descriptor below.
        @Override
        public String get(ReceiptLine entity) {
            return entity.type;
        }

        @Override
        public void set(ReceiptLine entity, String value) {
            entity.type = value;
        }
    }).setPropertyName("type").setPropertyState(new Property<ReceiptLine, PropertyState>() {
        @Override
        public PropertyState get(ReceiptLine entity) {
            return entity.$type_state;
        }

        @Override
        public void set(ReceiptLine entity, PropertyState value) {
            entity.$type_state = value;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString());

    /**
     * The {@link Type} describing {@link ReceiptLine}.
     */
    public static final Type<ReceiptLine> $TYPE =
    new TypeBuilder<>(ReceiptLine.class, "ReceiptLine")
        .setBaseType(AbstractReceiptLine.class)
        .setCacheable(false)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ReceiptLine>() {
            // Factory the library calls for an empty instance when it turns a row into an object;
            // each new instance also builds its own $proxy during field initialisation. The
            // surrounding $TYPE registers every one of the 33 declared attributes plus ADDON_TO_ID
            // and RECEIPT_ID as expressions, and setCacheable(false) keeps instances of this type
            // out of the library's entity cache.
            @Override
            public ReceiptLine get() {
                return new ReceiptLine();
            }})
        .setProxyProvider(new Function<ReceiptLine, EntityProxy<ReceiptLine>>() {
            // Gives the library the private proxy of any instance, which is how it reaches the
            // value and state accessors for objects it did not create itself.
            @Override
            public EntityProxy<ReceiptLine> apply(ReceiptLine entity) {
                return entity.$proxy;
            }})
        .addAttribute(SUBEVENT_ID)
        .addAttribute(SEAT_NAME)
        .addAttribute(SEAT_GUID)
        .addAttribute(ATTENDEE_NAME)
        .addAttribute(CART_ID)
        .addAttribute(CREATED)
        .addAttribute(TAX_RULE)
        .addAttribute(RECEIPT)
        .addAttribute(CANCELED)
        .addAttribute(ID)
        .addAttribute(ANSWERS)
        .addAttribute(TYPE)
        .addAttribute(ATTENDEE_COUNTRY)
        .addAttribute(ADDON_TO)
        .addAttribute(ATTENDEE_EMAIL)
        .addAttribute(TAX_VALUE)
        .addAttribute(CANCELED_BECAUSE_OF_RECEIPT)
        .addAttribute(PRICE)
        .addAttribute(ATTENDEE_CITY)
        .addAttribute(ATTENDEE_COMPANY)
        .addAttribute(ITEM_ID)
        .addAttribute(CART_POSITION_ID)
        .addAttribute(CART_EXPIRES)
        .addAttribute(PRICE_CALCULATED_FROM_NET)
        .addAttribute(REMOTE_ERROR)
        .addAttribute(ATTENDEE_STREET)
        .addAttribute(SALE_TEXT)
        .addAttribute(VARIATION_ID)
        .addAttribute(TAX_RATE)
        .addAttribute(ADDONS)
        .addAttribute(ATTENDEE_ZIPCODE)
        .addAttribute(SECRET)
        .addAttribute(POSITIONID)
        .addExpression(ADDON_TO_ID)
        .addExpression(RECEIPT_ID)
        .build();

    /**
     * Per-column state slots, one for each attribute, read and written only through the
     * setPropertyState accessors above; each starts as null until the proxy assigns it.
     */
    private PropertyState $price_calculated_from_net_state;

    private PropertyState $canceled_because_of_receipt_state;

    /**
     * State for the key column, present although callers have no way to set id.
     */
    private PropertyState $id_state;

    /**
     * State for the object side of the receipt link; the raw RECEIPT_ID expression has no slot of
     * its own.
     */
    private PropertyState $receipt_state;

    /**
     * State for the parent link; ADDON_TO_ID likewise has no slot.
     */
    private PropertyState $addon_to_state;

    private PropertyState $secret_state;

    private PropertyState $subevent_id_state;

    private PropertyState $seat_guid_state;

    private PropertyState $seat_name_state;

    private PropertyState $item_id_state;

    private PropertyState $variation_id_state;

    private PropertyState $cart_position_id_state;

    private PropertyState $created_state;

    private PropertyState $cart_id_state;

    private PropertyState $remote_error_state;

    private PropertyState $cart_expires_state;

    private PropertyState $answers_state;

    private PropertyState $attendee_name_state;

    private PropertyState $attendee_email_state;

    private PropertyState $attendee_company_state;

    private PropertyState $attendee_street_state;

    private PropertyState $attendee_zipcode_state;

    private PropertyState $attendee_city_state;

    private PropertyState $attendee_country_state;

    /**
     * State for the add-on list, tracked even though the list itself is read-only.
     */
    private PropertyState $addons_state;

    private PropertyState $tax_value_state;

    /**
     * State for the non-nullable canceled flag.
     */
    private PropertyState $canceled_state;

    private PropertyState $price_state;

    private PropertyState $sale_text_state;

    private PropertyState $positionid_state;

    private PropertyState $tax_rule_state;

    private PropertyState $tax_rate_state;

    private PropertyState $type_state;

    /**
     * Built per instance from $TYPE, which is already set because static fields are initialised
     * before any instance exists; transient keeps it out of Java serialisation, and final means an
     * entity keeps the same proxy for its whole life.
     */
    private final transient EntityProxy<ReceiptLine> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Returns the proxy's Boolean unboxed, so a null coming back from the proxy would raise a
     * NullPointerException here.
     */
    public boolean isPrice_calculated_from_net() {
        return $proxy.get(PRICE_CALCULATED_FROM_NET);
    }

    /**
     * Boxes the argument and hands it to the proxy, which writes it through the attribute's
     * Property and can record the column as changed.
     */
    public void setPrice_calculated_from_net(boolean price_calculated_from_net) {
        $proxy.set(PRICE_CALCULATED_FROM_NET, price_calculated_from_net);
    }

    /**
     * Read through the proxy like every getter, so the proxy stays aware of the access.
     */
    public boolean isCanceled_because_of_receipt() {
        return $proxy.get(CANCELED_BECAUSE_OF_RECEIPT);
    }

    /**
     * Routed through the proxy rather than assigning the field, so the write is tracked.
     */
    public void setCanceled_because_of_receipt(boolean canceled_because_of_receipt) {
        $proxy.set(CANCELED_BECAUSE_OF_RECEIPT, canceled_because_of_receipt);
    }

    /**
     * No matching setter exists because ID is read-only; the value appears once the library writes
     * it.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns the Receipt the proxy holds for this line, or null when none is set.
     */
    public Receipt getReceipt() {
        return $proxy.get(RECEIPT);
    }

    /**
     * Changes the receipt link that is written on the next save; Receipt.LINES is the inverse side
     * of the same column.
     */
    public void setReceipt(Receipt receipt) {
        $proxy.set(RECEIPT, receipt);
    }

    /**
     * Null here means this line is not an add-on of another line.
     */
    public ReceiptLine getAddon_to() {
        return $proxy.get(ADDON_TO);
    }

    /**
     * Linking a child this way is how it joins the parent's getAddons list, since that list has no
     * setter.
     */
    public void setAddon_to(ReceiptLine addon_to) {
        $proxy.set(ADDON_TO, addon_to);
    }

    /**
     * Returns the stored string unchanged, or null if none was set.
     */
    public String getSecret() {
        return $proxy.get(SECRET);
    }

    /**
     * Stored without checks through the proxy.
     */
    public void setSecret(String secret) {
        $proxy.set(SECRET, secret);
    }

    /**
     * Returns a boxed Long that may be null; unboxing it without a check would throw.
     */
    public Long getSubevent_id() {
        return $proxy.get(SUBEVENT_ID);
    }

    /**
     * Accepts null to clear the value.
     */
    public void setSubevent_id(Long subevent_id) {
        $proxy.set(SUBEVENT_ID, subevent_id);
    }

    public String getSeat_guid() {
        return $proxy.get(SEAT_GUID);
    }

    public void setSeat_guid(String seat_guid) {
        $proxy.set(SEAT_GUID, seat_guid);
    }

    public String getSeat_name() {
        return $proxy.get(SEAT_NAME);
    }

    public void setSeat_name(String seat_name) {
        $proxy.set(SEAT_NAME, seat_name);
    }

    /**
     * May be null; the value is not checked against any other table.
     */
    public Long getItem_id() {
        return $proxy.get(ITEM_ID);
    }

    public void setItem_id(Long item_id) {
        $proxy.set(ITEM_ID, item_id);
    }

    public Long getVariation_id() {
        return $proxy.get(VARIATION_ID);
    }

    public void setVariation_id(Long variation_id) {
        $proxy.set(VARIATION_ID, variation_id);
    }

    /**
     * A boxed Long like the other numeric getters, so compare with equals rather than == beyond
     * the small cached range.
     */
    public Long getCart_position_id() {
        return $proxy.get(CART_POSITION_ID);
    }

    public void setCart_position_id(Long cart_position_id) {
        $proxy.set(CART_POSITION_ID, cart_position_id);
    }

    /**
     * Returns the Date from the proxy, or null when unset.
     */
    public Date getCreated() {
        return $proxy.get(CREATED);
    }

    public void setCreated(Date created) {
        $proxy.set(CREATED, created);
    }

    public String getCart_id() {
        return $proxy.get(CART_ID);
    }

    public void setCart_id(String cart_id) {
        $proxy.set(CART_ID, cart_id);
    }

    public String getRemote_error() {
        return $proxy.get(REMOTE_ERROR);
    }

    public void setRemote_error(String remote_error) {
        $proxy.set(REMOTE_ERROR, remote_error);
    }

    /**
     * Null when the column is empty; callers comparing dates should check for that first.
     */
    public Date getCart_expires() {
        return $proxy.get(CART_EXPIRES);
    }

    public void setCart_expires(Date cart_expires) {
        $proxy.set(CART_EXPIRES, cart_expires);
    }

    /**
     * Returns the raw stored string; any parsing is left to callers.
     */
    public String getAnswers() {
        return $proxy.get(ANSWERS);
    }

    public void setAnswers(String answers) {
        $proxy.set(ANSWERS, answers);
    }

    /**
     * First of the attendee getters, all of which return nullable strings through the proxy.
     */
    public String getAttendee_name() {
        return $proxy.get(ATTENDEE_NAME);
    }

    public void setAttendee_name(String attendee_name) {
        $proxy.set(ATTENDEE_NAME, attendee_name);
    }

    public String getAttendee_email() {
        return $proxy.get(ATTENDEE_EMAIL);
    }

    public void setAttendee_email(String attendee_email) {
        $proxy.set(ATTENDEE_EMAIL, attendee_email);
    }

    public String getAttendee_company() {
        return $proxy.get(ATTENDEE_COMPANY);
    }

    public void setAttendee_company(String attendee_company) {
        $proxy.set(ATTENDEE_COMPANY, attendee_company);
    }

    public String getAttendee_street() {
        return $proxy.get(ATTENDEE_STREET);
    }

    public void setAttendee_street(String attendee_street) {
        $proxy.set(ATTENDEE_STREET, attendee_street);
    }

    public String getAttendee_zipcode() {
        return $proxy.get(ATTENDEE_ZIPCODE);
    }

    public void setAttendee_zipcode(String attendee_zipcode) {
        $proxy.set(ATTENDEE_ZIPCODE, attendee_zipcode);
    }

    public String getAttendee_city() {
        return $proxy.get(ATTENDEE_CITY);
    }

    public void setAttendee_city(String attendee_city) {
        $proxy.set(ATTENDEE_CITY, attendee_city);
    }

    public String getAttendee_country() {
        return $proxy.get(ATTENDEE_COUNTRY);
    }

    public void setAttendee_country(String attendee_country) {
        $proxy.set(ATTENDEE_COUNTRY, attendee_country);
    }

    /**
     * Only read access: to change the add-ons, set addon_to on each child line, because ADDONS is
     * read-only and mapped onto ADDON_TO.
     */
    public List<ReceiptLine> getAddons() {
        return $proxy.get(ADDONS);
    }

    /**
     * Returns the BigDecimal as stored; compare amounts with compareTo when scale may differ.
     */
    public BigDecimal getTax_value() {
        return $proxy.get(TAX_VALUE);
    }

    public void setTax_value(BigDecimal tax_value) {
        $proxy.set(TAX_VALUE, tax_value);
    }

    /**
     * The column is non-nullable, which matches the primitive return type.
     */
    public boolean isCanceled() {
        return $proxy.get(CANCELED);
    }

    /**
     * Boxes the flag and writes it through the proxy like the other setters.
     */
    public void setCanceled(boolean canceled) {
        $proxy.set(CANCELED, canceled);
    }

    /**
     * May be null because the column is nullable.
     */
    public BigDecimal getPrice() {
        return $proxy.get(PRICE);
    }

    public void setPrice(BigDecimal price) {
        $proxy.set(PRICE, price);
    }

    public String getSale_text() {
        return $proxy.get(SALE_TEXT);
    }

    public void setSale_text(String sale_text) {
        $proxy.set(SALE_TEXT, sale_text);
    }

    /**
     * Boxed Long, possibly null.
     */
    public Long getPositionid() {
        return $proxy.get(POSITIONID);
    }

    public void setPositionid(Long positionid) {
        $proxy.set(POSITIONID, positionid);
    }

    /**
     * Returns the bare id held in the tax_rule column; no related object is loaded for it.
     */
    public Long getTax_rule() {
        return $proxy.get(TAX_RULE);
    }

    public void setTax_rule(Long tax_rule) {
        $proxy.set(TAX_RULE, tax_rule);
    }

    /**
     * BigDecimal rate as stored, or null.
     */
    public BigDecimal getTax_rate() {
        return $proxy.get(TAX_RATE);
    }

    public void setTax_rate(BigDecimal tax_rate) {
        $proxy.set(TAX_RATE, tax_rate);
    }

    /**
     * Returns the line's type column string, not the $TYPE metadata.
     */
    public String getType() {
        return $proxy.get(TYPE);
    }

    /**
     * Stores the string through the proxy; no allowed set of values is checked here.
     */
    public void setType(String type) {
        $proxy.set(TYPE, type);
    }

    /**
     * Equality is handed to the proxies, so two ReceiptLine objects compare by what
     * EntityProxy.equals checks; anything that is not a ReceiptLine, null included, is unequal
     * because instanceof is false for it.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReceiptLine && ((ReceiptLine) obj).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals so equal entities produce equal hash codes; change both
     * together or neither.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text form comes from the proxy, so it reflects what EntityProxy prints for this entity.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
