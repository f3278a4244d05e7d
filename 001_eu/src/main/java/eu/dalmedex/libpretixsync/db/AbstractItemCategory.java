package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link ItemCategory}: a category of items.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "ItemCategory")
public abstract class AbstractItemCategory {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected boolean is_addon;
    protected Long server_id;
    protected Long position;
    protected String event_slug;
}
