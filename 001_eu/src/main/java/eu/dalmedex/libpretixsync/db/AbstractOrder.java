package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.OneToMany;
import io.requery.Table;

import java.util.List;

/**
 * Base of {@link Order}: an order with its positions, stored in the "orders" table.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "orders")
public abstract class AbstractOrder {
    @Key
    @Generated
    protected Long id;

    @Index
    protected String event_slug;

    @Index
    protected String code;

    @Column(definition = "TEXT")
    protected String checkin_text;

    @Column(value = "false")
    protected boolean valid_if_pending;

    @Column(definition = "TEXT")
    protected String json_data;

    @OneToMany(mappedBy = "order", cascade = CascadeAction.SAVE)
    protected List<OrderPosition> positions;

    protected String email;
    protected boolean checkin_attention;
    protected String status;
    protected Long deleteAfterTimestamp;
}
