/*
 * Declares the database entry point: one query object per table, plus a schema and a factory that
 * build the implementation through the `schema` and `newInstance` extensions on this interface's
 * class. Callers pass a driver and one adapter for each table listed in the factory, then reach
 * each table's statements through the matching property. Because the interface extends Transacter,
 * statements from several query objects can run inside one transaction block.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import eu.dalmedex.libpretixsync.sqldelight.libpretixsync.schema
import eu.dalmedex.libpretixsync.sqldelight.libpretixsync.newInstance

/**
 * Inheriting Transacter means `transaction { }` on this object can wrap calls to any of the query
 * properties, so writes to several tables commit or roll back together.
 */
interface SyncDatabase : Transacter {
    val badgeLayoutQueries: BadgeLayoutQueries
    val badgeLayoutItemQueries: BadgeLayoutItemQueries
    val blockedTicketSecretQueries: BlockedTicketSecretQueries
    val cachedPdfImageQueries: CachedPdfImageQueries
    val cashierQueries: CashierQueries
    val checkInQueries: CheckInQueries
    val checkInListQueries: CheckInListQueries
    val closingQueries: ClosingQueries
    val discountQueries: DiscountQueries
    val eventQueries: EventQueries
    val itemQueries: ItemQueries
    val itemCategoryQueries: ItemCategoryQueries
    val mediumKeySetQueries: MediumKeySetQueries
    val orderQueries: OrderQueries
    val orderCleanupQueries: OrderCleanupQueries
    val orderPositionQueries: OrderPositionQueries
    val questionQueries: QuestionQueries
    val queuedCallQueries: QueuedCallQueries
    val queuedCheckInQueries: QueuedCheckInQueries
    val queuedOrderQueries: QueuedOrderQueries
    val quotaQueries: QuotaQueries
    val receiptQueries: ReceiptQueries
    val receiptLineQueries: ReceiptLineQueries
    val receiptPaymentQueries: ReceiptPaymentQueries
    val resourceSyncStatusQueries: ResourceSyncStatusQueries
    val reusableMediumQueries: ReusableMediumQueries
    val revokedTicketSecretQueries: RevokedTicketSecretQueries
    val settingsQueries: SettingsQueries
    val subEventQueries: SubEventQueries
    val taxRuleQueries: TaxRuleQueries
    val ticketLayoutQueries: TicketLayoutQueries
    val compatQueries: CompatQueries

    companion object {
        /**
         * Typed with a synchronous `QueryResult.Value<Unit>`, so creating or migrating the schema
         * returns immediately rather than needing a suspend call. The getter re-reads the
         * extension on every access.
         */
        val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = SyncDatabase::class.schema

        /**
         * Being an `operator fun invoke`, this lets callers write `SyncDatabase(driver, ...)`.
         * Each adapter is passed on by position in the same order, so adding a table adapter means
         * changing both lists together.
         */
        operator fun invoke(
            driver: SqlDriver,
            CheckInAdapter: CheckIn.Adapter,
            ClosingAdapter: Closing.Adapter,
            DiscountAdapter: Discount.Adapter,
            EventAdapter: Event.Adapter,
            QueuedCheckInAdapter: QueuedCheckIn.Adapter,
            ReceiptAdapter: Receipt.Adapter,
            ReceiptLineAdapter: ReceiptLine.Adapter,
            ReceiptPaymentAdapter: ReceiptPayment.Adapter,
            ReusableMediumAdapter: ReusableMedium.Adapter,
            SubEventAdapter: SubEvent.Adapter,
        ): SyncDatabase = SyncDatabase::class.newInstance(
            driver,
            CheckInAdapter,
            ClosingAdapter,
            DiscountAdapter,
            EventAdapter,
            QueuedCheckInAdapter,
            ReceiptAdapter,
            ReceiptLineAdapter,
            ReceiptPaymentAdapter,
            ReusableMediumAdapter,
            SubEventAdapter,
        )
    }
}
