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
 * Base of {@link BadgeLayoutItem}: links an item to the badge layout it prints with.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "BadgeLayoutItem")
public abstract class AbstractBadgeLayoutItem {
    @Key
    @Generated
    protected Long id;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = BadgeLayout.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected BadgeLayout layout;

    @ForeignKey(delete = ReferentialAction.CASCADE, update = ReferentialAction.CASCADE, references = Item.class)
    @ManyToOne(cascade = CascadeAction.SAVE)
    protected Item item;

    @Column(definition = "TEXT")
    protected String json_data;

    protected Long server_id;
}
