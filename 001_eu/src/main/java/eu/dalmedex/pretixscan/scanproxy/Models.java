/*
 * Registers the downstream device and synced event entity types in one requery model named
 * default.
 */
package eu.dalmedex.pretixscan.scanproxy;

import eu.dalmedex.pretixscan.scanproxy.db.DownstreamDeviceEntity;
import eu.dalmedex.pretixscan.scanproxy.db.SyncedEventEntity;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Holder for all generated classes (entities) in the model.
 */
public class Models {

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(DownstreamDeviceEntity.$TYPE)
            .addType(SyncedEventEntity.$TYPE)
            .build();

    /**
     * Private so the class is never instantiated; callers use the static model.
     */
    private Models() {
    }
}
