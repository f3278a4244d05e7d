package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.ReferentialAction;
import io.requery.Table;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Base of {@link ReceiptLine}: one line of a receipt; an add-on line points to its parent line.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "ReceiptLine")
public abstract class AbstractReceiptLine {
    @Key
    @Generated
    protected Long id;

    @Column(value = "0")
    protected boolean price_calculated_from_net;

    @Column(value = "0")
    protected boolean canceled_because_of_receipt;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Receipt.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Receipt receipt;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = ReceiptLine.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected ReceiptLine addon_to;

    protected String secret;
    protected Long subevent_id;
    protected String seat_guid;
    protected String seat_name;
    protected Long item_id;
    protected Long variation_id;
    protected Long cart_position_id;
    protected Date created;
    protected String cart_id;
    protected String remote_error;
    protected Date cart_expires;
    protected String answers;
    protected String attendee_name;
    protected String attendee_email;
    protected String attendee_company;
    protected String attendee_street;
    protected String attendee_zipcode;
    protected String attendee_city;
    protected String attendee_country;

    @OneToMany(mappedBy = "addon_to", cascade = CascadeAction.SAVE)
    protected List<ReceiptLine> addons;

    protected BigDecimal tax_value;
    protected boolean canceled;
    protected BigDecimal price;
    protected String sale_text;
    protected Long positionid;
    protected Long tax_rule;
    protected BigDecimal tax_rate;
    protected String type;
}
