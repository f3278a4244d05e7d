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
 * Base of {@link CheckInList}: a check-in list and the items it admits.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "CheckInList")
public abstract class AbstractCheckInList {
    @Key
    @Generated
    protected Long id;

    @ManyToMany(cascade = CascadeAction.NONE)
    @JunctionTable(type = CheckInList_Item.class)
    protected List<Item> items;

    @Column(definition = "TEXT")
    protected String json_data;

    protected Long server_id;
    protected String event_slug;
    protected String name;
    protected Long subevent_id;
    protected boolean all_items;
    protected boolean include_pending;
}
