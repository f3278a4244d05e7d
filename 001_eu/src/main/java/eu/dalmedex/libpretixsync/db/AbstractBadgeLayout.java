package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link BadgeLayout}: a badge layout synced for an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "BadgeLayout")
public abstract class AbstractBadgeLayout {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected Long server_id;
    protected String background_filename;
    protected String event_slug;
    protected boolean is_default;
}
