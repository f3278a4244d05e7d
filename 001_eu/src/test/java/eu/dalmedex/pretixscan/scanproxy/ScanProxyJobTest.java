/*
 * Runs the scan proxy's two entity types through a SQLite store built by SqliteStore: inserts, a
 * keyed lookup, a bulk update, deletes and an upsert, with the row counts checked after each step.
 */
package eu.dalmedex.pretixscan.scanproxy;

import eu.dalmedex.libpretixsync.db.SqliteStore;
import eu.dalmedex.pretixscan.scanproxy.db.DownstreamDeviceEntity;
import eu.dalmedex.pretixscan.scanproxy.db.SyncedEventEntity;
import io.requery.Persistable;
import io.requery.sql.EntityDataStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

/**
 * Job E5: the scan proxy's synced events and downstream devices through its own Models.DEFAULT.
 */
public class ScanProxyJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void e5SyncedEventsAndDownstreamDevices() throws Exception {
        // Models is not imported, so it resolves to this package's class rather than the sync
        // library's db model, and only the proxy's tables are created.
        EntityDataStore<Persistable> store = SqliteStore.open(tmp.newFile("proxy.sqlite"), Models.DEFAULT);
        for (String slug : new String[]{"democon", "expo"}) {
            SyncedEventEntity event = new SyncedEventEntity();
            event.setSlug(slug);
            store.insert(event);
        }
        DownstreamDeviceEntity device = new DownstreamDeviceEntity();
        device.setUuid("0b7d4a1e");
        store.insert(device);

        assertEquals(2, store.count(SyncedEventEntity.class).get().value().intValue());
        assertEquals("expo", store.select(SyncedEventEntity.class).where(SyncedEventEntity.SLUG.eq("expo")).get().first().getSlug());
        // The update query returns the number of rows it changed; 1 shows that only the expo row
        // was renamed.
        assertEquals(1, store.update(SyncedEventEntity.class).set(SyncedEventEntity.SLUG, "expo2025")
                .where(SyncedEventEntity.SLUG.eq("expo")).get().value().intValue());
        assertEquals(1, store.count(SyncedEventEntity.class).where(SyncedEventEntity.SLUG.eq("expo2025")).get().value().intValue());
        store.delete(store.select(SyncedEventEntity.class).where(SyncedEventEntity.SLUG.eq("democon")).get().first());
        // With democon deleted, one row is left, so the unfiltered first() has to be the renamed
        // event.
        assertEquals("expo2025", store.select(SyncedEventEntity.class).get().first().getSlug());

        // a device that registers again keeps its one row
        DownstreamDeviceEntity again = new DownstreamDeviceEntity();
        again.setUuid("0b7d4a1e");
        // The count of 1 below holds only if the upsert matched the stored row by its uuid instead
        // of inserting a second one.
        store.upsert(again);
        assertEquals(1, store.count(DownstreamDeviceEntity.class).where(DownstreamDeviceEntity.UUID.eq("0b7d4a1e")).get().value().intValue());
        store.delete(store.select(DownstreamDeviceEntity.class).where(DownstreamDeviceEntity.UUID.eq("0b7d4a1e")).get().first());
        assertEquals(0, store.count(DownstreamDeviceEntity.class).get().value().intValue());
        store.close();
    }
}
