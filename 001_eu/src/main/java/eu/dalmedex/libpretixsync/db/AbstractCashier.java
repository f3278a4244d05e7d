package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link Cashier}: a cashier of the point of sale.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Cashier")
public abstract class AbstractCashier {
    @Key
    @Generated
    protected Long id;

    @Column(value = "false")
    protected boolean active;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String name;
    protected String pin;
    protected String userid;
    protected Long server_id;

    /**
     * The cashier's name; {@link Cashier} reads it through its proxy.
     */
    public abstract String getName();
}
