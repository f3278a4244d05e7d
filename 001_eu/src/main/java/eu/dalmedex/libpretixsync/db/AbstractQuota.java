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
 * Base of {@link Quota}: a quota and the items it counts.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Quota")
public abstract class AbstractQuota {
    @Key
    @Generated
    protected Long id;

    @ManyToMany(mappedBy = "quotas", cascade = CascadeAction.NONE)
    @JunctionTable(type = Quota_Item.class)
    protected List<Item> items;

    protected Long server_id;
    protected Long subevent_id;
    protected String event_slug;

    @Column(definition = "TEXT")
    protected String json_data;
}
