package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link TicketLayout}: a ticket layout of an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "TicketLayout")
public abstract class AbstractTicketLayout {
    @Key
    @Generated
    protected Long id;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String event_slug;
    protected boolean is_default;
    protected Long server_id;
    protected String background_filename;
}
