package eu.dalmedex.libpretixsync.db;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.Table;

/**
 * Base of {@link ResourceSyncStatus}: the sync state of one resource of an event.
 */
@Entity(model = "default", cacheable = false)
@Table(name = "ResourceSyncStatus")
public abstract class AbstractResourceSyncStatus {
    @Key
    @Generated
    protected Long id;

    @Index
    protected String resource;

    @Index
    protected String event_slug;

    protected String status;
    protected String meta;
    protected String last_modified;
}
