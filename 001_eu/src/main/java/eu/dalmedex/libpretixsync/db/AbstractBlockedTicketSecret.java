package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link BlockedTicketSecret}: a ticket secret blocked for an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "BlockedTicketSecret")
public abstract class AbstractBlockedTicketSecret {
    @Key
    @Generated
    protected Long id;

    @Index
    protected String secret;

    @Index
    protected String event_slug;

    @Column(definition = "TEXT")
    protected String json_data;

    protected String updated;
    protected boolean blocked;
    protected Long server_id;
}
