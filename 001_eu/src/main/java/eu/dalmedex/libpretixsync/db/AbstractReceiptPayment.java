package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.ReferentialAction;
import io.requery.Table;

import java.math.BigDecimal;

/**
 * Base of {@link ReceiptPayment}: one payment of a receipt.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "ReceiptPayment")
public abstract class AbstractReceiptPayment {
    @Key
    @Generated
    protected Long id;

    @Index
    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Receipt.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Receipt receipt;

    protected String detailsJson;
    protected String payment_type;
    protected BigDecimal amount;
    protected String status;
}
