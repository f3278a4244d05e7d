/*
 * Stores last-modified, event slug, status and meta strings per resource key, and is kept out of
 * requery's entity cache.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Entity;
import io.requery.Key;

@Entity(cacheable = false)
public class AbstractResourceLastModified {
    @Key
    public String resource;
    public String last_modified;
    public String event_slug;
    public String status;
    public String meta;
}
