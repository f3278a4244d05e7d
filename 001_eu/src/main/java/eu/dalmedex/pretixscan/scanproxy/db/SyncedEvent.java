package eu.dalmedex.pretixscan.scanproxy.db;

/**
 * An event whose data the scan proxy syncs, identified by its slug.
 */
public interface SyncedEvent {

    String getSlug();

    void setSlug(String slug);
}
