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

import java.util.List;

/**
 * Base of {@link OrderPosition}: one position of an order, with the check-ins made on it.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "OrderPosition")
public abstract class AbstractOrderPosition {
    @Key
    @Generated
    protected Long id;

    @Column(name = "order_ref")
    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Order.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Order order;

    @OneToMany(mappedBy = "position", cascade = CascadeAction.SAVE)
    protected List<CheckIn> checkins;
}
