package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

import java.util.Date;

/**
 * Base of {@link Event}: an event synced from the server.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "Event")
public abstract class AbstractEvent {
    @Key
    @Generated
    protected Long id;

    protected Date date_to;

    @Column(definition = "TEXT")
    protected String json_data;

    protected boolean live;
    protected String currency;
    protected Date date_from;
    protected boolean has_subevents;
    protected String slug;
}
