package eu.dalmedex.libpretixsync.db;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.Table;

import java.util.Date;

/**
 * Base of {@link SubEvent}: a date of an event series.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "SubEvent")
public abstract class AbstractSubEvent {
    @Key
    @Generated
    protected Long id;

    protected Date date_to;

    @Column(definition = "TEXT")
    protected String json_data;

    protected Long server_id;
    protected String event_slug;
    protected Date date_from;
    protected boolean active;
}
