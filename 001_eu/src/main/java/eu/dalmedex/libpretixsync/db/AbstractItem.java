package eu.dalmedex.libpretixsync.db;

import io.requery.CascadeAction;
import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.Table;

import java.util.List;

/**
 * Base of {@link Item}: a product with its questions and quotas.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Item")
public abstract class AbstractItem {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String json_data;

    @Column(definition = "TEXT")
    protected String checkin_text;

    protected Long category_id;
    protected Long badge_layout_id;
    protected Long ticket_layout_id;
    protected Long ticket_layout_pretixpos_id;

    @ManyToMany(cascade = CascadeAction.SAVE)
    @JunctionTable(type = Question_Item.class)
    protected List<Question> questions;

    @ManyToMany(cascade = CascadeAction.SAVE)
    @JunctionTable(type = Quota_Item.class)
    protected List<Quota> quotas;

    protected boolean active;
    protected String event_slug;
    protected Long server_id;
    protected Long position;
    protected boolean admission;
    protected String picture_filename;
}
