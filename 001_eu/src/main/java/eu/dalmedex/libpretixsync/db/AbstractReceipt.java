package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.ReferentialAction;
import io.requery.Table;

import java.util.List;

/**
 * Base of {@link Receipt}: a receipt of the point of sale with its lines, payments and queued
 * orders, and the closing that covers it.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Receipt")
public abstract class AbstractReceipt {
    @Key
    @Generated
    protected Long id;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Closing.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Closing closing;

    @OneToMany(mappedBy = "receipt", cascade = CascadeAction.SAVE)
    protected List<ReceiptLine> lines;

    @OneToMany(mappedBy = "receipt", cascade = CascadeAction.SAVE)
    protected List<ReceiptPayment> payments;

    @OneToMany(mappedBy = "receipt", cascade = CascadeAction.SAVE)
    protected List<QueuedOrder> queuedorders;
}
