package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.ReferentialAction;
import io.requery.Table;

/**
 * Base of {@link QueuedOrder}: an order queued for upload, tied to its receipt.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "QueuedOrder")
public abstract class AbstractQueuedOrder {
    @Key
    @Generated
    protected Long id;

    @Column(value = "false")
    protected boolean locked;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Receipt.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Receipt receipt;

    protected String error;
    protected String idempotency_key;
    protected String payload;
    protected String event_slug;
}
