/*
 * Declares how requery stores a point-of-sale receipt. It has a generated id, a many-to-one
 * foreign key to Closing, and three one-to-many lists of lines, payments and queued orders. Each
 * attribute pairs a value accessor on a base-class field with a state accessor on a field here,
 * and $TYPE gathers all five with a factory and a proxy provider. The three lists have no column
 * in this table. Each is resolved through the RECEIPT attribute of its child type, so a child
 * joins a receipt by setting its own receipt before it is inserted. Reads, writes, equality, hash
 * code and the printed form all go through the per-instance EntityProxy.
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
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Persistable receipt. Its lines, payments and queued orders point to it through their "receipt"
 * column, and the lists here are the read-only inverse sides. It belongs to at most one closing.
 */
public class Receipt extends AbstractReceipt implements Persistable {

    /**
     * The key is generated and read-only, and the class has no setter for it. The store assigns it
     * on insert, and children then store it in their receipt column.
     */
    public static final NumericAttributeDelegate<Receipt, Long> ID = new NumericAttributeDelegate<>(new AttributeBuilder<Receipt, Long>("id", Long.class)
            .setProperty(new Property<Receipt, Long>() {
                @Override
                public Long get(Receipt instance) {
                    return instance.id;
                }

                @Override
                public void set(Receipt instance, Long value) {
                    instance.id = value;
                }
            })
            .setPropertyName("id")
            .setPropertyState(new Property<Receipt, PropertyState>() {
                @Override
                public PropertyState get(Receipt instance) {
                    return instance.$id_state;
                }

                @Override
                public void set(Receipt instance, PropertyState value) {
                    instance.$id_state = value;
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
     * Many-to-one link to the closing that covers this receipt, the inverse of Closing.RECEIPTS.
     * Null while the receipt belongs to no closing.
     */
    public static final AttributeDelegate<Receipt, Closing> CLOSING = new AttributeDelegate<>(new AttributeBuilder<Receipt, Closing>("closing", Closing.class)
            .setProperty(new Property<Receipt, Closing>() {
                // The closing accessors read and write the raw field, skipping the proxy, for
                // requery's own loading and saving.
                @Override
                public Closing get(Receipt instance) {
                    return instance.closing;
                }

                @Override
                public void set(Receipt instance, Closing value) {
                    instance.closing = value;
                }
            })
            .setPropertyName("closing")
            .setPropertyState(new Property<Receipt, PropertyState>() {
                // The proxy keeps the closing reference's load and change state in $closing_state.
                @Override
                public PropertyState get(Receipt instance) {
                    return instance.$closing_state;
                }

                @Override
                public void set(Receipt instance, PropertyState value) {
                    instance.$closing_state = value;
                }
            })
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Closing.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading Closing.ID until requery resolves the foreign key,
                // so Closing's static fields need not be ready first.
                @Override
                public Attribute get() {
                    return Closing.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Closing.RECEIPTS is the list on the other side, but the foreign key lives in
                // this table. Setting the closing on a receipt therefore writes the link, and the
                // closing's list follows from it. The test checks this by finding the receipt in
                // the receipts of the loaded closing. With CASCADE as the delete action, removing
                // a closing row also removes the receipts that reference it.
                @Override
                public Attribute get() {
                    return Closing.RECEIPTS;
                }
            })
            .build());

    /**
     * The lines of this receipt, the inverse of ReceiptLine.RECEIPT.
     */
    public static final Attribute<Receipt, List<ReceiptLine>> LINES = new ListAttributeBuilder<Receipt, List<ReceiptLine>, ReceiptLine>("lines", List.class, ReceiptLine.class)
            .setProperty(new Property<Receipt, List<ReceiptLine>>() {
                // The lines accessors handle only the in-memory list; the list itself is filled
                // from ReceiptLine rows whose receipt column matches this id.
                @Override
                public List<ReceiptLine> get(Receipt instance) {
                    return instance.lines;
                }

                @Override
                public void set(Receipt instance, List<ReceiptLine> value) {
                    instance.lines = value;
                }
            })
            .setPropertyName("lines")
            .setPropertyState(new Property<Receipt, PropertyState>() {
                @Override
                public PropertyState get(Receipt instance) {
                    return instance.$lines_state;
                }

                @Override
                public void set(Receipt instance, PropertyState value) {
                    instance.$lines_state = value;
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
                // A line appears in this list once its own receipt column points at this receipt.
                // The test calls line.setReceipt(receipt) after the receipt is inserted and before
                // it inserts the line.
                @Override
                public Attribute get() {
                    return ReceiptLine.RECEIPT;
                }
            })
            .build();

    /**
     * The payments of this receipt, the inverse of ReceiptPayment.RECEIPT.
     */
    public static final Attribute<Receipt, List<ReceiptPayment>> PAYMENTS = new ListAttributeBuilder<Receipt, List<ReceiptPayment>, ReceiptPayment>("payments", List.class, ReceiptPayment.class)
            .setProperty(new Property<Receipt, List<ReceiptPayment>>() {
                // Payments are stored the same way as lines, each in the field of a single
                // receipt.
                @Override
                public List<ReceiptPayment> get(Receipt instance) {
                    return instance.payments;
                }

                @Override
                public void set(Receipt instance, List<ReceiptPayment> value) {
                    instance.payments = value;
                }
            })
            .setPropertyName("payments")
            .setPropertyState(new Property<Receipt, PropertyState>() {
                @Override
                public PropertyState get(Receipt instance) {
                    return instance.$payments_state;
                }

                @Override
                public void set(Receipt instance, PropertyState value) {
                    instance.$payments_state = value;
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
                // The list is resolved through ReceiptPayment.RECEIPT. The test finds the payment
                // of 23.50 in it after setting the receipt on the payment and inserting it.
                @Override
                public Attribute get() {
                    return ReceiptPayment.RECEIPT;
                }
            })
            .build();

    /**
     * The orders queued for this receipt, the inverse of QueuedOrder.RECEIPT.
     */
    public static final Attribute<Receipt, List<QueuedOrder>> QUEUEDORDERS = new ListAttributeBuilder<Receipt, List<QueuedOrder>, QueuedOrder>("queuedorders", List.class, QueuedOrder.class)
            .setProperty(new Property<Receipt, List<QueuedOrder>>() {
                // Queued orders are stored the same way as lines, each in the field of a single
                // receipt.
                @Override
                public List<QueuedOrder> get(Receipt instance) {
                    return instance.queuedorders;
                }

                @Override
                public void set(Receipt instance, List<QueuedOrder> value) {
                    instance.queuedorders = value;
                }
            })
            .setPropertyName("queuedorders")
            .setPropertyState(new Property<Receipt, PropertyState>() {
                @Override
                public PropertyState get(Receipt instance) {
                    return instance.$queuedorders_state;
                }

                @Override
                public void set(Receipt instance, PropertyState value) {
                    instance.$queuedorders_state = value;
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
                // The list is resolved through QueuedOrder.RECEIPT. After a queued order row is
                // deleted, a receipt selected again by id returns this list empty, as the test
                // expects.
                @Override
                public Attribute get() {
                    return QueuedOrder.RECEIPT;
                }
            })
            .build();

    /**
     * $TYPE follows all five attributes because its initialiser adds them. The factory gives the
     * store empty instances to fill when it reads rows.
     */
    public static final Type<Receipt> $TYPE = new TypeBuilder<>(Receipt.class, "Receipt")
            .setBaseType(AbstractReceipt.class)
            .setCacheable(false)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Receipt>() {
                @Override
                public Receipt get() {
                    return new Receipt();
                }
            })
            .setProxyProvider(new Function<Receipt, EntityProxy<Receipt>>() {
                @Override
                public EntityProxy<Receipt> apply(Receipt instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(ID)
            .addAttribute(CLOSING)
            .addAttribute(LINES)
            .addAttribute(PAYMENTS)
            .addAttribute(QUEUEDORDERS)
            .build();

    /**
     * There is one state slot per attribute, touched only through the setPropertyState accessors
     * above.
     */
    private PropertyState $id_state;
    private PropertyState $closing_state;
    private PropertyState $lines_state;
    private PropertyState $payments_state;
    private PropertyState $queuedorders_state;
    /**
     * The proxy is built from $TYPE when each instance is created, so $TYPE must already be
     * initialised. It is transient, so Java serialisation skips it.
     */
    private final transient EntityProxy<Receipt> $proxy = new EntityProxy<>(this, $TYPE);

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * For a receipt loaded from the store, the value comes back as a Closing object; the test
     * compares it with the inserted closing by id.
     */
    public Closing getClosing() {
        return $proxy.get(CLOSING);
    }

    /**
     * Set this before insert so the closing column is written with the row. The closing should
     * already carry its id, so the test inserts it first.
     */
    public void setClosing(Closing closing) {
        $proxy.set(CLOSING, closing);
    }

    /**
     * The list comes through the proxy. The test reads the first element's type from a receipt it
     * has just selected by id.
     */
    public List<ReceiptLine> getLines() {
        return $proxy.get(LINES);
    }

    public List<ReceiptPayment> getPayments() {
        return $proxy.get(PAYMENTS);
    }

    /**
     * A receipt selected again after a queued order is deleted no longer contains that order.
     */
    public List<QueuedOrder> getQueuedorders() {
        return $proxy.get(QUEUEDORDERS);
    }

    /**
     * Equality is decided by the two proxies, not by object identity.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Receipt && ((Receipt) obj).$proxy.equals(this.$proxy);
    }

    /**
     * The hash code comes from the same proxy as equals, so both stay in agreement.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
