/*
 * Maps a closing record onto requery. The fields inherited from AbstractClosing become sixteen
 * typed attributes, and the static block builds each one from two accessor pairs: one for the
 * value and one for its PropertyState. All attributes are collected into $TYPE. Each instance then
 * wraps itself in an EntityProxy built from $TYPE, so every public getter and setter goes through
 * that proxy. The static block must finish before any Closing is constructed. Receipts join a
 * closing through the one-to-many RECEIPTS relation, which Receipt.CLOSING maps from the other
 * side.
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

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Persistable entity for a closing, backed by the fields declared in AbstractClosing. Every getter
 * and setter goes through $proxy so requery can track which attributes were loaded or changed.
 * Writing the inherited fields directly skips that tracking, and such a change may not reach the
 * database on the next update.
 */
public class Closing extends AbstractClosing implements Persistable {

    /**
     * Primary-key attribute. The Long, BigDecimal and Date columns use the numeric delegate type
     * and the text columns use the string delegate type, so queries get a handle typed to each
     * column.
     */
    public static final NumericAttributeDelegate<Closing, Long> ID;

    /**
     * Both boolean attributes use the plain AttributeDelegate, because neither the numeric nor the
     * string delegate fits a flag.
     */
    public static final AttributeDelegate<Closing, Boolean> DSFINVK_UPLOADED;

    public static final NumericAttributeDelegate<Closing, Long> FIRST_RECEIPT;

    public static final NumericAttributeDelegate<Closing, Long> LAST_RECEIPT;

    public static final NumericAttributeDelegate<Closing, BigDecimal> PAYMENT_SUM;

    public static final NumericAttributeDelegate<Closing, BigDecimal> PAYMENT_SUM_CASH;

    public static final NumericAttributeDelegate<Closing, BigDecimal> CASH_COUNTED;

    public static final StringAttributeDelegate<Closing, String> JSON_DATA;

    public static final StringAttributeDelegate<Closing, String> INVOICE_SETTINGS;

    /**
     * Declared as a plain Attribute, not a delegate, because the static block assigns the result
     * of ListAttributeBuilder.build() straight to it without wrapping it.
     */
    public static final Attribute<Closing, List<Receipt>> RECEIPTS;

    public static final NumericAttributeDelegate<Closing, Long> SERVER_ID;

    /**
     * A Date column that uses the same numeric delegate type as the Long and BigDecimal
     * attributes.
     */
    public static final NumericAttributeDelegate<Closing, Date> DATETIME;

    public static final AttributeDelegate<Closing, Boolean> OPEN;

    public static final StringAttributeDelegate<Closing, String> CASHIER_USERID;

    public static final StringAttributeDelegate<Closing, String> CASHIER_NAME;

    public static final NumericAttributeDelegate<Closing, Long> CASHIER_NUMERICID;

    /**
     * Entity metadata holding all sixteen attributes, the instance factory and the proxy provider.
     * Each new Closing builds its $proxy from it.
     */
    public static final Type<Closing> $TYPE;

    /**
     * Each instance gets its own proxy, built from $TYPE. The static block runs before any
     * instance can exist, so $TYPE is never null here. The field is transient, so the proxy is not
     * serialized with the entity.
     */
    private transient final EntityProxy<Closing> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One PropertyState per attribute, read and written by the proxy through the setPropertyState
     * accessors in the static block. A new attribute needs its own state field, or its load and
     * change status cannot be recorded.
     */
    private PropertyState $id_state;
    private PropertyState $dsfinvk_uploaded_state;
    private PropertyState $first_receipt_state;
    private PropertyState $last_receipt_state;
    private PropertyState $payment_sum_state;
    private PropertyState $payment_sum_cash_state;
    private PropertyState $cash_counted_state;
    private PropertyState $json_data_state;
    private PropertyState $invoice_settings_state;
    /**
     * Tracks the receipts list the same way as the column states, although RECEIPTS is a relation
     * mapped from the Receipt side.
     */
    private PropertyState $receipts_state;
    private PropertyState $server_id_state;
    private PropertyState $datetime_state;
    private PropertyState $open_state;
    private PropertyState $cashier_userid_state;
    private PropertyState $cashier_name_state;
    private PropertyState $cashier_numericid_state;

    /**
     * Reads through the proxy so the value reflects the entity's loaded state.
     */
    public Long getId() {
        // ID is generated and read-only, so this value comes from the store after insert, never
        // from a setter of this class.
        return $proxy.get(ID);
    }

    /**
     * Returns a primitive, so a null from the proxy would fail on unboxing.
     */
    public boolean isDsfinvk_uploaded() {
        return $proxy.get(DSFINVK_UPLOADED);
    }

    /**
     * Setting through the proxy marks the attribute as modified, so the next update writes it.
     */
    public void setDsfinvk_uploaded(boolean dsfinvk_uploaded) {
        $proxy.set(DSFINVK_UPLOADED, dsfinvk_uploaded);
    }

    /**
     * The attribute is nullable, so callers should be ready for a null here.
     */
    public Long getFirst_receipt() {
        return $proxy.get(FIRST_RECEIPT);
    }

    /**
     * No range check is made, so a negative number or one lower than the first receipt is stored
     * as given.
     */
    public void setFirst_receipt(Long first_receipt) {
        $proxy.set(FIRST_RECEIPT, first_receipt);
    }

    /**
     * May be null. A caller comparing it with getFirst_receipt must handle a missing value on
     * either side.
     */
    public Long getLast_receipt() {
        return $proxy.get(LAST_RECEIPT);
    }

    public void setLast_receipt(Long last_receipt) {
        $proxy.set(LAST_RECEIPT, last_receipt);
    }

    /**
     * BigDecimal is immutable, so sharing the returned value cannot let a caller change the entity
     * outside setPayment_sum.
     */
    public BigDecimal getPayment_sum() {
        return $proxy.get(PAYMENT_SUM);
    }

    /**
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 set here count as different values.
     * Use compareTo when comparing amounts.
     */
    public void setPayment_sum(BigDecimal payment_sum) {
        $proxy.set(PAYMENT_SUM, payment_sum);
    }

    public BigDecimal getPayment_sum_cash() {
        return $proxy.get(PAYMENT_SUM_CASH);
    }

    /**
     * Setting this leaves PAYMENT_SUM untouched. Each amount is marked as modified on its own.
     */
    public void setPayment_sum_cash(BigDecimal payment_sum_cash) {
        $proxy.set(PAYMENT_SUM_CASH, payment_sum_cash);
    }

    /**
     * May be null, which is not the same as a counted amount of zero.
     */
    public BigDecimal getCash_counted() {
        return $proxy.get(CASH_COUNTED);
    }

    /**
     * Stored as given. Any difference from getPayment_sum_cash is left to the caller: for example,
     * 100.00 counted against 98.50 expected gives 1.50.
     */
    public void setCash_counted(BigDecimal cash_counted) {
        $proxy.set(CASH_COUNTED, cash_counted);
    }

    public String getJson_data() {
        return $proxy.get(JSON_DATA);
    }

    /**
     * Any string is accepted, including null or text that is not valid JSON.
     */
    public void setJson_data(String json_data) {
        $proxy.set(JSON_DATA, json_data);
    }

    public String getInvoice_settings() {
        return $proxy.get(INVOICE_SETTINGS);
    }

    /**
     * Accepts null, since the attribute is nullable.
     */
    public void setInvoice_settings(String invoice_settings) {
        $proxy.set(INVOICE_SETTINGS, invoice_settings);
    }

    /**
     * There is no setter; RECEIPTS is read-only on this side. The link is owned by
     * Receipt.CLOSING, so a receipt joins a closing by setting that reference on the receipt.
     */
    public List<Receipt> getReceipts() {
        return $proxy.get(RECEIPTS);
    }

    public Long getServer_id() {
        return $proxy.get(SERVER_ID);
    }

    /**
     * This is the only identifier of a closing that a caller can write, because ID has no setter.
     */
    public void setServer_id(Long server_id) {
        $proxy.set(SERVER_ID, server_id);
    }

    /**
     * Nullable, so a closing stored without a time returns null here.
     */
    public Date getDatetime() {
        return $proxy.get(DATETIME);
    }

    /**
     * Only a Date passed through this setter is recorded by the proxy as a change. Altering a
     * returned Date in place never calls $proxy.set.
     */
    public void setDatetime(Date datetime) {
        $proxy.set(DATETIME, datetime);
    }

    /**
     * Returns a primitive. The column is non-nullable, so a loaded value is always present.
     */
    public boolean isOpen() {
        return $proxy.get(OPEN);
    }

    /**
     * Takes a primitive, so no null can reach the non-nullable column through this path.
     */
    public void setOpen(boolean open) {
        $proxy.set(OPEN, open);
    }

    public String getCashier_userid() {
        return $proxy.get(CASHIER_USERID);
    }

    /**
     * Stored as given; no trimming or validation is applied.
     */
    public void setCashier_userid(String cashier_userid) {
        $proxy.set(CASHIER_USERID, cashier_userid);
    }

    public String getCashier_name() {
        return $proxy.get(CASHIER_NAME);
    }

    /**
     * Stored as given, with no check against the other two cashier fields.
     */
    public void setCashier_name(String cashier_name) {
        $proxy.set(CASHIER_NAME, cashier_name);
    }

    public Long getCashier_numericid() {
        return $proxy.get(CASHIER_NUMERICID);
    }

    public void setCashier_numericid(Long cashier_numericid) {
        $proxy.set(CASHIER_NUMERICID, cashier_numericid);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires a Closing and then defers to the proxy. This keeps equals
        // consistent with hashCode, which also comes from the proxy.
        return obj instanceof Closing && ((Closing) obj).$proxy.equals(this.$proxy);
    }

    /**
     * Comes from the same proxy that equals compares. Switching either method to use fields would
     * break the rule that equal objects share a hash code.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Delegated to the proxy; nothing in this class formats the fields itself.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Primary key, assigned by the store on insert and read-only to callers, so there is no
        // setter. Code that needs the id should read it after the first save.
        ID = new NumericAttributeDelegate(new AttributeBuilder("id", Long.class)
                .setProperty(new Property<Closing, Long>() {
                    // These raw accessors work directly on the inherited field. They leave the
                    // state bookkeeping to the separate state accessor below.
                    @Override
                    public Long get(Closing object) {
                        return object.id;
                    }

                    @Override
                    public void set(Closing object, final Long value) {
                        // The store writes the generated key back through this setter, which is
                        // why an attribute that is read-only to callers still needs one.
                        object.id = value;
                    }
                })
                .setPropertyName("id")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    // Gives the proxy access to $id_state. Each attribute's state accessor must
                    // point at its own field, or the states of two columns would overwrite each
                    // other.
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$id_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$id_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(true)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // BooleanProperty adds getBoolean and setBoolean so the proxy can read and write the flag
        // without boxing.
        DSFINVK_UPLOADED = new AttributeDelegate(new AttributeBuilder("dsfinvk_uploaded", boolean.class)
                .setProperty(new BooleanProperty<Closing>() {
                    @Override
                    public Boolean get(Closing object) {
                        // Boxes the primitive field into a Boolean for the generic path.
                        return object.dsfinvk_uploaded;
                    }

                    @Override
                    public void set(Closing object, Boolean value) {
                        // A null value is ignored and the previous flag is kept, so the boxed path
                        // can never clear the field. Clearing it takes setBoolean(false) or
                        // setDsfinvk_uploaded(false).
                        if (value != null) {
                            object.dsfinvk_uploaded = value;
                        }
                    }

                    @Override
                    public boolean getBoolean(Closing object) {
                        // Primitive read, used when the proxy takes the boolean path and so avoids
                        // boxing.
                        return object.dsfinvk_uploaded;
                    }

                    @Override
                    public void setBoolean(Closing object, boolean value) {
                        // Primitive write, with no null case to handle.
                        object.dsfinvk_uploaded = value;
                    }
                })
                .setPropertyName("dsfinvk_uploaded")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        // Hands the proxy this flag's own state field.
                        return object.$dsfinvk_uploaded_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$dsfinvk_uploaded_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .build());


        // Stored as a plain number, not as a relation to Receipt, so no foreign key ties it to an
        // existing receipt. Nothing here checks that it is not greater than LAST_RECEIPT.
        FIRST_RECEIPT = new NumericAttributeDelegate(new AttributeBuilder("first_receipt", Long.class)
                .setProperty(new Property<Closing, Long>() {
                    @Override
                    public Long get(Closing object) {
                        // Returns the field as is; the proxy, not this accessor, decides whether
                        // the value counts as loaded.
                        return object.first_receipt;
                    }

                    @Override
                    public void set(Closing object, final Long value) {
                        // A null value is written straight into the field here, unlike the boolean
                        // setter that filters null.
                        object.first_receipt = value;
                    }
                })
                .setPropertyName("first_receipt")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$first_receipt_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$first_receipt_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // Also a plain nullable number, not a relation. It pairs with FIRST_RECEIPT only by
        // convention of the callers.
        LAST_RECEIPT = new NumericAttributeDelegate(new AttributeBuilder("last_receipt", Long.class)
                .setProperty(new Property<Closing, Long>() {
                    @Override
                    public Long get(Closing object) {
                        // Same raw pattern as FIRST_RECEIPT: a direct field read with no checks.
                        return object.last_receipt;
                    }

                    @Override
                    public void set(Closing object, final Long value) {
                        object.last_receipt = value;
                    }
                })
                .setPropertyName("last_receipt")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$last_receipt_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$last_receipt_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // Amounts are BigDecimal and nullable. No scale or rounding is applied here, so a value is
        // stored with whatever scale the caller set.
        PAYMENT_SUM = new NumericAttributeDelegate(new AttributeBuilder("payment_sum", BigDecimal.class)
                .setProperty(new Property<Closing, BigDecimal>() {
                    @Override
                    public BigDecimal get(Closing object) {
                        return object.payment_sum;
                    }

                    @Override
                    public void set(Closing object, final BigDecimal value) {
                        // Keeps the caller's instance. BigDecimal is immutable, so holding the
                        // reference cannot let the entity change later.
                        object.payment_sum = value;
                    }
                })
                .setPropertyName("payment_sum")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$payment_sum_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$payment_sum_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // Kept separately from PAYMENT_SUM, and nothing here derives one from the other. Callers
        // set both.
        PAYMENT_SUM_CASH = new NumericAttributeDelegate(new AttributeBuilder("payment_sum_cash", BigDecimal.class)
                .setProperty(new Property<Closing, BigDecimal>() {
                    @Override
                    public BigDecimal get(Closing object) {
                        return object.payment_sum_cash;
                    }

                    @Override
                    public void set(Closing object, final BigDecimal value) {
                        // Writes the value unchanged; no rounding is applied to match PAYMENT_SUM.
                        object.payment_sum_cash = value;
                    }
                })
                .setPropertyName("payment_sum_cash")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$payment_sum_cash_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$payment_sum_cash_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // An independent nullable amount, not compared with PAYMENT_SUM_CASH anywhere in this
        // class.
        CASH_COUNTED = new NumericAttributeDelegate(new AttributeBuilder("cash_counted", BigDecimal.class)
                .setProperty(new Property<Closing, BigDecimal>() {
                    @Override
                    public BigDecimal get(Closing object) {
                        return object.cash_counted;
                    }

                    @Override
                    public void set(Closing object, final BigDecimal value) {
                        // Null is written as is, leaving the counted amount unknown rather than
                        // zero.
                        object.cash_counted = value;
                    }
                })
                .setPropertyName("cash_counted")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$cash_counted_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$cash_counted_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // Held as raw text. Nothing in this class parses or validates the content.
        JSON_DATA = new StringAttributeDelegate(new AttributeBuilder("json_data", String.class)
                .setProperty(new Property<Closing, String>() {
                    @Override
                    public String get(Closing object) {
                        return object.json_data;
                    }

                    @Override
                    public void set(Closing object, final String value) {
                        // Raw write of the text, with no parsing on the way in.
                        object.json_data = value;
                    }
                })
                .setPropertyName("json_data")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$json_data_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$json_data_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString());


        // Also raw text, stored and returned unchanged.
        INVOICE_SETTINGS = new StringAttributeDelegate(new AttributeBuilder("invoice_settings", String.class)
                .setProperty(new Property<Closing, String>() {
                    @Override
                    public String get(Closing object) {
                        return object.invoice_settings;
                    }

                    @Override
                    public void set(Closing object, final String value) {
                        object.invoice_settings = value;
                    }
                })
                .setPropertyName("invoice_settings")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$invoice_settings_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$invoice_settings_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString());


        // ListAttributeBuilder carries the element type Receipt alongside List. Read-only means
        // this side never writes the link itself. CascadeAction.SAVE makes saving a closing also
        // save the receipts in its list. ONE_TO_MANY together with the mapped attribute places the
        // link on Receipt.
        RECEIPTS = new ListAttributeBuilder("receipts", List.class, Receipt.class)
                .setProperty(new Property<Closing, List<Receipt>>() {
                    @Override
                    public List<Receipt> get(Closing object) {
                        return object.receipts;
                    }

                    @Override
                    public void set(Closing object, final List<Receipt> value) {
                        // Called by the proxy when it fills the relation; callers have no setter
                        // that reaches it.
                        object.receipts = value;
                    }
                })
                .setPropertyName("receipts")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$receipts_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$receipts_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(true)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setCascadeAction(CascadeAction.SAVE)
                .setCardinality(Cardinality.ONE_TO_MANY)
                .setMappedAttribute(new Supplier<Attribute>() {
                    // Reading Receipt.CLOSING inside a Supplier defers it until requery asks for
                    // it. The value therefore does not depend on Receipt's static fields being
                    // initialized while this block runs.
                    @Override
                    public Attribute get() {
                        return Receipt.CLOSING;
                    }
                })
                .build();


        // A nullable number kept apart from ID. A closing can have a local ID while this is still
        // null.
        SERVER_ID = new NumericAttributeDelegate(new AttributeBuilder("server_id", Long.class)
                .setProperty(new Property<Closing, Long>() {
                    @Override
                    public Long get(Closing object) {
                        return object.server_id;
                    }

                    @Override
                    public void set(Closing object, final Long value) {
                        // Written as given. Setting a server id does not change ID, and setting ID
                        // does not change this.
                        object.server_id = value;
                    }
                })
                .setPropertyName("server_id")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$server_id_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$server_id_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // A numeric delegate is used for the Date so that ordering and range conditions can be
        // used on it in queries.
        DATETIME = new NumericAttributeDelegate(new AttributeBuilder("datetime", Date.class)
                .setProperty(new Property<Closing, Date>() {
                    @Override
                    public Date get(Closing object) {
                        return object.datetime;
                    }

                    @Override
                    public void set(Closing object, final Date value) {
                        // The Date reference is stored as passed in; no copy is taken here.
                        object.datetime = value;
                    }
                })
                .setPropertyName("datetime")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$datetime_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$datetime_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());


        // Declared non-nullable, so the column is NOT NULL and every stored closing has an
        // explicit open or closed state.
        OPEN = new AttributeDelegate(new AttributeBuilder("open", boolean.class)
                .setProperty(new BooleanProperty<Closing>() {
                    @Override
                    public Boolean get(Closing object) {
                        // Boxes the primitive field, so this getter never returns null.
                        return object.open;
                    }

                    @Override
                    public void set(Closing object, Boolean value) {
                        // Unlike DSFINVK_UPLOADED, null is not filtered here. Unboxing a null
                        // Boolean throws NullPointerException, which matches the non-nullable
                        // column declared below.
                        object.open = value;
                    }

                    @Override
                    public boolean getBoolean(Closing object) {
                        return object.open;
                    }

                    @Override
                    public void setBoolean(Closing object, boolean value) {
                        // Primitive write, the path the proxy can use without any boxing.
                        object.open = value;
                    }
                })
                .setPropertyName("open")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$open_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$open_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .build());


        // Nullable and not unique, so several closings can carry the same cashier user id.
        CASHIER_USERID = new StringAttributeDelegate(new AttributeBuilder("cashier_userid", String.class)
                .setProperty(new Property<Closing, String>() {
                    @Override
                    public String get(Closing object) {
                        return object.cashier_userid;
                    }

                    @Override
                    public void set(Closing object, final String value) {
                        object.cashier_userid = value;
                    }
                })
                .setPropertyName("cashier_userid")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$cashier_userid_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$cashier_userid_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString());


        // Nullable and not unique. Nothing here updates earlier closings if a cashier's name
        // changes.
        CASHIER_NAME = new StringAttributeDelegate(new AttributeBuilder("cashier_name", String.class)
                .setProperty(new Property<Closing, String>() {
                    @Override
                    public String get(Closing object) {
                        return object.cashier_name;
                    }

                    @Override
                    public void set(Closing object, final String value) {
                        object.cashier_name = value;
                    }
                })
                .setPropertyName("cashier_name")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$cashier_name_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$cashier_name_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString());


        // Nullable and independent of CASHIER_USERID and CASHIER_NAME. Nothing here requires the
        // three cashier fields to be set together.
        CASHIER_NUMERICID = new NumericAttributeDelegate(new AttributeBuilder("cashier_numericid", Long.class)
                .setProperty(new Property<Closing, Long>() {
                    @Override
                    public Long get(Closing object) {
                        return object.cashier_numericid;
                    }

                    @Override
                    public void set(Closing object, final Long value) {
                        // Writes null as well as numbers. Unlike the two boolean attributes, there
                        // is no primitive path here.
                        object.cashier_numericid = value;
                    }
                })
                .setPropertyName("cashier_numericid")
                .setPropertyState(new io.requery.proxy.Property<Closing, PropertyState>() {
                    @Override
                    public PropertyState get(Closing object) {
                        return object.$cashier_numericid_state;
                    }

                    @Override
                    public void set(Closing object, PropertyState value) {
                        object.$cashier_numericid_state = value;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric());

        // Built last because it references every attribute delegate above. Moving this before any
        // of them would register a null attribute.
        $TYPE = new TypeBuilder<>(Closing.class, "Closing")
                .setBaseType(AbstractClosing.class)
                .setCacheable(false)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<Closing>() {
                    // Factory requery calls to create a Closing. Each new instance builds its own
                    // $proxy in the field initializer, so the factory needs nothing else.
                    @Override
                    public Closing get() {
                        return new Closing();
                    }
                })
                .setProxyProvider(new Function<Closing, EntityProxy<Closing>>() {
                    @Override
                    public EntityProxy<Closing> apply(Closing entity) {
                        // Returns the proxy the instance already owns, so requery and the public
                        // getters and setters share one proxy and one set of states.
                        return entity.$proxy;
                    }
                })
                .addAttribute(PAYMENT_SUM)
                .addAttribute(SERVER_ID)
                .addAttribute(CASHIER_NUMERICID)
                .addAttribute(CASHIER_NAME)
                .addAttribute(INVOICE_SETTINGS)
                .addAttribute(RECEIPTS)
                .addAttribute(JSON_DATA)
                .addAttribute(DSFINVK_UPLOADED)
                .addAttribute(CASHIER_USERID)
                .addAttribute(OPEN)
                .addAttribute(PAYMENT_SUM_CASH)
                .addAttribute(CASH_COUNTED)
                .addAttribute(DATETIME)
                .addAttribute(FIRST_RECEIPT)
                .addAttribute(ID)
                .addAttribute(LAST_RECEIPT)
                .build();
    }
}
