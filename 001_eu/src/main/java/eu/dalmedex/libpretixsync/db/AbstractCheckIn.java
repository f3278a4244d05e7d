package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.ReferentialAction;
import io.requery.Table;

import java.util.Date;

/**
 * Base of {@link CheckIn}: one check-in of an order position on a check-in list.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "CheckIn")
public abstract class AbstractCheckIn {
    @Key
    @Generated
    protected Long id;

    @Index
    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = OrderPosition.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected OrderPosition position;

    @Index
    protected Long listId;

    @Index
    protected Long server_id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String type;
    protected Date datetime;

    /**
     * The check-in type; {@link CheckIn} reads it through its proxy.
     */
    public abstract String getType();
}
