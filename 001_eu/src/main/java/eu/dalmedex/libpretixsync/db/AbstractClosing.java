package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.OneToMany;
import io.requery.Table;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Base of {@link Closing}: the closing of a cash register and the receipts it covers.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Closing")
public abstract class AbstractClosing {
    @Key
    @Generated
    protected Long id;

    protected boolean dsfinvk_uploaded;
    protected Long first_receipt;
    protected Long last_receipt;
    protected BigDecimal payment_sum;
    protected BigDecimal payment_sum_cash;
    protected BigDecimal cash_counted;
    protected String json_data;
    protected String invoice_settings;

    @OneToMany(mappedBy = "closing", cascade = CascadeAction.SAVE)
    protected List<Receipt> receipts;

    protected Long server_id;
    protected Date datetime;
    protected boolean open;
    protected String cashier_userid;
    protected String cashier_name;
    protected Long cashier_numericid;
}
