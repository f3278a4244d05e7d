package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link RevokedTicketSecret}: a ticket secret revoked for an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "RevokedTicketSecret")
public abstract class AbstractRevokedTicketSecret {
    @Key
    @Generated
    protected Long id;

    @Index
    protected String secret;

    @Index
    protected String event_slug;

    @Column(definition = "TEXT")
    protected String json_data;

    protected Long server_id;
    protected String created;
}
