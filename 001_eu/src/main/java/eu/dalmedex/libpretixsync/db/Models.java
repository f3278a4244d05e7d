/*
 * Builds one requery entity model named "default" from the $TYPE metadata of each entity class in
 * this package, held as a static constant. The junction types CheckInList_Item, Question_Item and
 * Quota_Item are added beside the entities, because the many-to-many lists in CheckInList, Item,
 * Question and Quota name them as their join tables. A type left out here is not part of the
 * model.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Holder for all entity types of the db package in the model.
 */
public class Models {

    /**
     * Every entity type must be added here to belong to the "default" model.
     */
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(BadgeLayout.$TYPE)
            .addType(BadgeLayoutItem.$TYPE)
            .addType(BlockedTicketSecret.$TYPE)
            .addType(CachedPdfImage.$TYPE)
            .addType(Cashier.$TYPE)
            .addType(CheckIn.$TYPE)
            .addType(CheckInList.$TYPE)
            .addType(CheckInList_Item.$TYPE)
            .addType(Closing.$TYPE)
            .addType(Event.$TYPE)
            .addType(Item.$TYPE)
            .addType(ItemCategory.$TYPE)
            .addType(MediumKeySet.$TYPE)
            .addType(Order.$TYPE)
            .addType(OrderPosition.$TYPE)
            .addType(Question.$TYPE)
            .addType(Question_Item.$TYPE)
            .addType(QueuedOrder.$TYPE)
            .addType(Quota.$TYPE)
            .addType(Quota_Item.$TYPE)
            .addType(Receipt.$TYPE)
            .addType(ReceiptLine.$TYPE)
            .addType(ReceiptPayment.$TYPE)
            .addType(ResourceSyncStatus.$TYPE)
            .addType(ReusableMedium.$TYPE)
            .addType(RevokedTicketSecret.$TYPE)
            .addType(Settings.$TYPE)
            .addType(SubEvent.$TYPE)
            .addType(TaxRule.$TYPE)
            .addType(TicketLayout.$TYPE)
            .build();

    /**
     * The private constructor means no instance is ever made; only the static DEFAULT field is
     * used.
     */
    private Models() {
    }
}
