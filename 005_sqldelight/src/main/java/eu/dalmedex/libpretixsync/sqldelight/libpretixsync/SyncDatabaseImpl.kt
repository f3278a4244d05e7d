/*
 * Builds the SQLite-backed SyncDatabase and defines its schema. Two extensions on
 * KClass<SyncDatabase> are the entry points: one returns the Schema object, and the other
 * constructs SyncDatabaseImpl from a driver and ten column adapters. SyncDatabaseImpl extends
 * TransacterImpl, so its transactions and all 32 Queries objects run on that one driver. The
 * adapters are used only while those Queries objects are built. Schema.create issues one CREATE
 * TABLE per table and expects a database that does not yet have them; migrate changes nothing,
 * because version 1 is the only schema defined.
 */
package eu.dalmedex.libpretixsync.sqldelight.libpretixsync

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import eu.dalmedex.libpretixsync.sqldelight.CheckIn
import eu.dalmedex.libpretixsync.sqldelight.Closing
import eu.dalmedex.libpretixsync.sqldelight.Discount
import eu.dalmedex.libpretixsync.sqldelight.Event
import eu.dalmedex.libpretixsync.sqldelight.QueuedCheckIn
import eu.dalmedex.libpretixsync.sqldelight.Receipt
import eu.dalmedex.libpretixsync.sqldelight.ReceiptLine
import eu.dalmedex.libpretixsync.sqldelight.ReceiptPayment
import eu.dalmedex.libpretixsync.sqldelight.ReusableMedium
import eu.dalmedex.libpretixsync.sqldelight.SubEvent
import eu.dalmedex.libpretixsync.sqldelight.SyncDatabase
import eu.dalmedex.libpretixsync.sqldelight.BadgeLayoutQueries
import eu.dalmedex.libpretixsync.sqldelight.BadgeLayoutItemQueries
import eu.dalmedex.libpretixsync.sqldelight.BlockedTicketSecretQueries
import eu.dalmedex.libpretixsync.sqldelight.CachedPdfImageQueries
import eu.dalmedex.libpretixsync.sqldelight.CashierQueries
import eu.dalmedex.libpretixsync.sqldelight.CheckInQueries
import eu.dalmedex.libpretixsync.sqldelight.CheckInListQueries
import eu.dalmedex.libpretixsync.sqldelight.ClosingQueries
import eu.dalmedex.libpretixsync.sqldelight.DiscountQueries
import eu.dalmedex.libpretixsync.sqldelight.EventQueries
import eu.dalmedex.libpretixsync.sqldelight.ItemQueries
import eu.dalmedex.libpretixsync.sqldelight.ItemCategoryQueries
import eu.dalmedex.libpretixsync.sqldelight.MediumKeySetQueries
import eu.dalmedex.libpretixsync.sqldelight.OrderQueries
import eu.dalmedex.libpretixsync.sqldelight.OrderCleanupQueries
import eu.dalmedex.libpretixsync.sqldelight.OrderPositionQueries
import eu.dalmedex.libpretixsync.sqldelight.QuestionQueries
import eu.dalmedex.libpretixsync.sqldelight.QueuedCallQueries
import eu.dalmedex.libpretixsync.sqldelight.QueuedCheckInQueries
import eu.dalmedex.libpretixsync.sqldelight.QueuedOrderQueries
import eu.dalmedex.libpretixsync.sqldelight.QuotaQueries
import eu.dalmedex.libpretixsync.sqldelight.ReceiptQueries
import eu.dalmedex.libpretixsync.sqldelight.ReceiptLineQueries
import eu.dalmedex.libpretixsync.sqldelight.ReceiptPaymentQueries
import eu.dalmedex.libpretixsync.sqldelight.ResourceSyncStatusQueries
import eu.dalmedex.libpretixsync.sqldelight.ReusableMediumQueries
import eu.dalmedex.libpretixsync.sqldelight.RevokedTicketSecretQueries
import eu.dalmedex.libpretixsync.sqldelight.SettingsQueries
import eu.dalmedex.libpretixsync.sqldelight.SubEventQueries
import eu.dalmedex.libpretixsync.sqldelight.TaxRuleQueries
import eu.dalmedex.libpretixsync.sqldelight.TicketLayoutQueries
import eu.dalmedex.libpretixsync.sqldelight.CompatQueries
import kotlin.Unit
import kotlin.reflect.KClass

/**
 * Reached as SyncDatabase::class.schema, and every call returns the same Schema object. Its tables
 * must exist, through the driver or a direct call to create, before any query runs; otherwise the
 * statements hit missing tables.
 */
public val KClass<SyncDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = SyncDatabaseImpl.Schema

/**
 * Reached as SyncDatabase::class.newInstance(driver, ...). Each of the ten adapter parameters has
 * its own type, so passing them in the wrong order fails to compile instead of pairing a table
 * with another table's adapter. Every call builds a new SyncDatabaseImpl with fresh Queries
 * objects, all sharing the driver given here.
 */
public fun KClass<SyncDatabase>.newInstance(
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
): SyncDatabase = SyncDatabaseImpl(driver, CheckInAdapter, ClosingAdapter, DiscountAdapter, EventAdapter,
    QueuedCheckInAdapter, ReceiptAdapter, ReceiptLineAdapter, ReceiptPaymentAdapter, ReusableMediumAdapter,
    SubEventAdapter)

/**
 * Implements SyncDatabase with one Queries object per property, all on the same driver, each with
 * the adapter of its table.
 */
private class SyncDatabaseImpl(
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
) : TransacterImpl(driver), SyncDatabase {
  // Properties are initialised in declaration order during construction, and none reads another,
  // so their order has no effect. Each Queries object holds the same driver that TransacterImpl
  // uses, which lets calls made inside transaction { } share one SQLite transaction.
  override val badgeLayoutQueries: BadgeLayoutQueries = BadgeLayoutQueries(driver)
  override val badgeLayoutItemQueries: BadgeLayoutItemQueries = BadgeLayoutItemQueries(driver)
  override val blockedTicketSecretQueries: BlockedTicketSecretQueries = BlockedTicketSecretQueries(driver)
  override val cachedPdfImageQueries: CachedPdfImageQueries = CachedPdfImageQueries(driver)
  override val cashierQueries: CashierQueries = CashierQueries(driver)
  // This is the first of the ten Queries objects that also receive an adapter. The adapter
  // parameters are not properties of this class, so after construction they are reachable only
  // through whatever the Queries objects keep.
  override val checkInQueries: CheckInQueries = CheckInQueries(driver, CheckInAdapter)
  override val checkInListQueries: CheckInListQueries = CheckInListQueries(driver)
  override val closingQueries: ClosingQueries = ClosingQueries(driver, ClosingAdapter)
  override val discountQueries: DiscountQueries = DiscountQueries(driver, DiscountAdapter)
  override val eventQueries: EventQueries = EventQueries(driver, EventAdapter)
  override val itemQueries: ItemQueries = ItemQueries(driver)
  override val itemCategoryQueries: ItemCategoryQueries = ItemCategoryQueries(driver)
  override val mediumKeySetQueries: MediumKeySetQueries = MediumKeySetQueries(driver)
  override val orderQueries: OrderQueries = OrderQueries(driver)
  override val orderCleanupQueries: OrderCleanupQueries = OrderCleanupQueries(driver)
  override val orderPositionQueries: OrderPositionQueries = OrderPositionQueries(driver)
  override val questionQueries: QuestionQueries = QuestionQueries(driver)
  override val queuedCallQueries: QueuedCallQueries = QueuedCallQueries(driver)
  override val queuedCheckInQueries: QueuedCheckInQueries = QueuedCheckInQueries(driver, QueuedCheckInAdapter)
  override val queuedOrderQueries: QueuedOrderQueries = QueuedOrderQueries(driver)
  override val quotaQueries: QuotaQueries = QuotaQueries(driver)
  override val receiptQueries: ReceiptQueries = ReceiptQueries(driver, ReceiptAdapter)
  override val receiptLineQueries: ReceiptLineQueries = ReceiptLineQueries(driver, ReceiptLineAdapter)
  override val receiptPaymentQueries: ReceiptPaymentQueries = ReceiptPaymentQueries(driver, ReceiptPaymentAdapter)
  override val resourceSyncStatusQueries: ResourceSyncStatusQueries = ResourceSyncStatusQueries(driver)
  override val reusableMediumQueries: ReusableMediumQueries = ReusableMediumQueries(driver, ReusableMediumAdapter)
  override val revokedTicketSecretQueries: RevokedTicketSecretQueries = RevokedTicketSecretQueries(driver)
  override val settingsQueries: SettingsQueries = SettingsQueries(driver)
  override val subEventQueries: SubEventQueries = SubEventQueries(driver, SubEventAdapter)
  override val taxRuleQueries: TaxRuleQueries = TaxRuleQueries(driver)
  override val ticketLayoutQueries: TicketLayoutQueries = TicketLayoutQueries(driver)
  override val compatQueries: CompatQueries = CompatQueries(driver)

  /**
   * Version 1 of the schema: one table per row class, with the foreign keys whose cascades the
   * queries notify. They act only where the driver turns SQLite's foreign_keys on.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // create builds exactly these version-1 tables and migrate runs no statements. Raising this
    // number alone would therefore leave existing databases with the tables defined below.
    override val version: Long
      get() = 1

    // Every statement goes through driver.execute with a null identifier, so the driver caches no
    // prepared statement for it, and with 0 bound parameters. trimMargin strips each line up to
    // and including its leading |, so the SQL starts at CREATE TABLE. There is no IF NOT EXISTS:
    // if a table already exists, that CREATE throws and the later statements never run, while
    // tables created earlier remain unless the caller wrapped create in a transaction. Tables are
    // created in name order, which SQLite accepts because a REFERENCES clause may name a table
    // that does not exist yet.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // is_default must be supplied on every insert; every other column apart from id accepts
      // NULL.
      driver.execute(null, """
          |CREATE TABLE BadgeLayout (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  background_filename TEXT,
          |  event_slug TEXT,
          |  is_default INTEGER NOT NULL,
          |  json_data TEXT,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Both foreign keys are nullable, and a NULL item or layout is never checked. A non-NULL
      // value must match an existing id once foreign_keys is on. Deleting layout 3 removes every
      // BadgeLayoutItem with layout = 3, and deleting an Item does the same through item.
      driver.execute(null, """
          |CREATE TABLE BadgeLayoutItem (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  item INTEGER REFERENCES Item(id) ON DELETE CASCADE,
          |  json_data TEXT,
          |  layout INTEGER REFERENCES BadgeLayout(id) ON DELETE CASCADE,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Only blocked is required. secret has no UNIQUE constraint, so the same secret can be
      // stored in several rows.
      driver.execute(null, """
          |CREATE TABLE BlockedTicketSecret (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  blocked INTEGER NOT NULL,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  secret TEXT,
          |  server_id INTEGER,
          |  updated TEXT
          |)
          """.trimMargin(), 0)
      // "key" is double-quoted as an identifier because KEY is an SQLite keyword; the column
      // itself is named key. orderposition_id has no REFERENCES clause, so deleting an
      // OrderPosition leaves these rows in place.
      driver.execute(null, """
          |CREATE TABLE CachedPdfImage (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  etag TEXT,
          |  "key" TEXT,
          |  orderposition_id INTEGER
          |)
          """.trimMargin(), 0)
      // Only active is required. pin and nfc_uid are nullable TEXT with no UNIQUE constraint.
      driver.execute(null, """
          |CREATE TABLE Cashier (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  active INTEGER NOT NULL,
          |  json_data TEXT,
          |  name TEXT,
          |  pin TEXT,
          |  nfc_uid TEXT,
          |  server_id INTEGER,
          |  userid TEXT
          |)
          """.trimMargin(), 0)
      // Deleting OrderPosition 12 deletes every CheckIn whose "position" is 12. Through
      // OrderPosition's own keys, deleting an Item or an orders row reaches these rows as well.
      // listId has no REFERENCES clause, so deleting a CheckInList leaves its CheckIn rows.
      driver.execute(null, """
          |CREATE TABLE CheckIn (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  datetime TEXT,
          |  json_data TEXT,
          |  listId INTEGER,
          |  "position" INTEGER REFERENCES OrderPosition(id) ON DELETE CASCADE,
          |  server_id INTEGER,
          |  "type" TEXT,
          |  local_nonce TEXT,
          |  local_annulled TEXT
          |)
          """.trimMargin(), 0)
      // all_items and include_pending are required integers, since SQLite has no boolean type.
      // Rows linking a list to items are kept in CheckInList_Item.
      driver.execute(null, """
          |CREATE TABLE CheckInList (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  all_items INTEGER NOT NULL,
          |  event_slug TEXT,
          |  include_pending INTEGER NOT NULL,
          |  json_data TEXT,
          |  name TEXT,
          |  server_id INTEGER,
          |  subevent_id INTEGER
          |)
          """.trimMargin(), 0)
      // This link table has neither a primary key nor a UNIQUE constraint, so inserting the pair
      // (item 5, list 2) twice stores two rows. Deleting either side removes its link rows through
      // the cascade.
      driver.execute(null, """
          |CREATE TABLE CheckInList_Item (
          |  ItemId INTEGER REFERENCES Item(id) ON DELETE CASCADE,
          |  CheckInListId INTEGER REFERENCES CheckInList(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // "open" is quoted as an identifier and is the only required column besides id. The sum and
      // count columns are REAL, so SQLite stores them as floating point.
      driver.execute(null, """
          |CREATE TABLE Closing (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  cash_counted REAL,
          |  cashier_name TEXT,
          |  cashier_numericid INTEGER,
          |  cashier_userid TEXT,
          |  datetime TEXT,
          |  dsfinvk_uploaded INTEGER,
          |  first_receipt INTEGER,
          |  invoice_settings TEXT,
          |  json_data TEXT,
          |  last_receipt INTEGER,
          |  "open" INTEGER NOT NULL,
          |  payment_sum REAL,
          |  payment_sum_cash REAL,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Discount is stricter than most tables: server_id, event_slug, "position" and json_data
      // must all be present, and an insert that leaves any of them NULL fails with a constraint
      // error.
      driver.execute(null, """
          |CREATE TABLE Discount (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  server_id INTEGER NOT NULL,
          |  event_slug TEXT NOT NULL,
          |  active INTEGER NOT NULL,
          |  available_from TEXT,
          |  available_until TEXT,
          |  "position" INTEGER NOT NULL,
          |  json_data TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // has_subevents and live are required. slug is nullable TEXT with no UNIQUE constraint, so
      // two Event rows may share a slug.
      driver.execute(null, """
          |CREATE TABLE Event (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  currency TEXT,
          |  date_from TEXT,
          |  date_to TEXT,
          |  has_subevents INTEGER NOT NULL,
          |  json_data TEXT,
          |  live INTEGER NOT NULL,
          |  slug TEXT
          |)
          """.trimMargin(), 0)
      // Item is the parent for the cascades from BadgeLayoutItem, OrderPosition, CheckInList_Item,
      // Question_Item and Quota_Item. With foreign_keys on, deleting one Item removes all of those
      // rows, and through OrderPosition its CheckIn rows too. server_id is NOT NULL here, while
      // category_id and both layout ids are plain integers without REFERENCES.
      driver.execute(null, """
          |CREATE TABLE Item (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  active INTEGER NOT NULL,
          |  admission INTEGER NOT NULL,
          |  category_id INTEGER,
          |  checkin_text TEXT,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  picture_filename TEXT,
          |  "position" INTEGER,
          |  server_id INTEGER NOT NULL,
          |  ticket_layout_id INTEGER,
          |  ticket_layout_pretixpos_id INTEGER
          |)
          """.trimMargin(), 0)
      // server_id is nullable here, unlike in Item, which matches the Long? server_id of the
      // itemCategory row class.
      driver.execute(null, """
          |CREATE TABLE ItemCategory (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  event_slug TEXT,
          |  is_addon INTEGER NOT NULL,
          |  json_data TEXT,
          |  "position" INTEGER,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // This table has no foreign keys. active is the only required column, and public_id has no
      // UNIQUE constraint.
      driver.execute(null, """
          |CREATE TABLE MediumKeySet (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  active INTEGER NOT NULL,
          |  diversification_key TEXT,
          |  json_data TEXT,
          |  media_type TEXT,
          |  organizer TEXT,
          |  public_id INTEGER,
          |  uid_key TEXT
          |)
          """.trimMargin(), 0)
      // OrderPosition is both a child and a parent. It is deleted with its Item or its orders row,
      // and its own deletion removes the matching CheckIn and ReusableMedium_OrderPosition rows.
      // For example, deleting orders row 7 removes its positions, and then their CheckIn rows,
      // within that one DELETE.
      driver.execute(null, """
          |CREATE TABLE OrderPosition (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  attendee_email TEXT,
          |  attendee_name TEXT,
          |  item INTEGER REFERENCES Item(id) ON DELETE CASCADE,
          |  json_data TEXT,
          |  order_ref INTEGER REFERENCES orders(id) ON DELETE CASCADE,
          |  positionid INTEGER,
          |  secret TEXT,
          |  server_id INTEGER,
          |  subevent_id INTEGER,
          |  variation_id INTEGER
          |)
          """.trimMargin(), 0)
      // This table is named orders, and OrderPosition.order_ref refers to that name.
      // checkin_attention is the only required column.
      driver.execute(null, """
          |CREATE TABLE orders (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  checkin_attention INTEGER NOT NULL,
          |  checkin_text TEXT,
          |  code TEXT,
          |  deleteAfterTimestamp INTEGER,
          |  email TEXT,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  status TEXT,
          |  valid_if_pending INTEGER
          |)
          """.trimMargin(), 0)
      // required must be supplied. Links to items are kept in Question_Item, and they cascade away
      // when a Question is deleted.
      driver.execute(null, """
          |CREATE TABLE Question (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  "position" INTEGER,
          |  required INTEGER NOT NULL,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Like CheckInList_Item, this table has no key, so duplicate (item, question) pairs are kept
      // as separate rows.
      driver.execute(null, """
          |CREATE TABLE Question_Item (
          |  ItemId INTEGER REFERENCES Item(id) ON DELETE CASCADE,
          |  QuestionId INTEGER REFERENCES Question(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // There are no foreign keys and no NOT NULL columns besides id, so a row with every other
      // field NULL is accepted.
      driver.execute(null, """
          |CREATE TABLE QueuedCall (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  body TEXT,
          |  idempotency_key TEXT,
          |  url TEXT
          |)
          """.trimMargin(), 0)
      // checkinListId and secret are not foreign keys, so these rows survive the deletion of
      // lists, positions or orders. datetime and datetime_string are separate TEXT columns.
      driver.execute(null, """
          |CREATE TABLE QueuedCheckIn (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  answers TEXT,
          |  checkinListId INTEGER,
          |  datetime TEXT,
          |  datetime_string TEXT,
          |  event_slug TEXT,
          |  nonce TEXT,
          |  secret TEXT,
          |  source_type TEXT,
          |  "type" TEXT,
          |  annulled TEXT
          |)
          """.trimMargin(), 0)
      // locked and receipt are nullable integers without REFERENCES, so nothing in the schema ties
      // a QueuedOrder to a Receipt row.
      driver.execute(null, """
          |CREATE TABLE QueuedOrder (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  error TEXT,
          |  event_slug TEXT,
          |  idempotency_key TEXT,
          |  locked INTEGER,
          |  payload TEXT,
          |  receipt INTEGER
          |)
          """.trimMargin(), 0)
      // available and size are both nullable. Items are linked to a quota through Quota_Item.
      driver.execute(null, """
          |CREATE TABLE Quota (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  available INTEGER,
          |  available_number INTEGER,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  server_id INTEGER,
          |  size INTEGER,
          |  subevent_id INTEGER
          |)
          """.trimMargin(), 0)
      // Deleting either a Quota or an Item removes its link rows. Like the other link tables, it
      // allows duplicate pairs.
      driver.execute(null, """
          |CREATE TABLE Quota_Item (
          |  QuotaId INTEGER REFERENCES Quota(id) ON DELETE CASCADE,
          |  ItemId INTEGER REFERENCES Item(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // canceled, currency, printed and training are required. "open" is quoted and, unlike in
      // Closing, nullable. closing is a plain integer, not a foreign key.
      driver.execute(null, """
          |CREATE TABLE Receipt (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  additional_text TEXT,
          |  canceled INTEGER NOT NULL,
          |  cashier_name TEXT,
          |  cashier_numericid INTEGER,
          |  cashier_userid TEXT,
          |  chosen_cart_id TEXT,
          |  closing INTEGER,
          |  currency TEXT NOT NULL,
          |  datetime_closed TEXT,
          |  datetime_opened TEXT,
          |  email_to TEXT,
          |  event_slug TEXT,
          |  fiscalisation_data TEXT,
          |  fiscalisation_qr TEXT,
          |  fiscalisation_text TEXT,
          |  invoice_name_parts TEXT,
          |  "open" INTEGER,
          |  order_code TEXT,
          |  order_email TEXT,
          |  order_phone TEXT,
          |  payment_data TEXT,
          |  payment_type TEXT,
          |  printed INTEGER NOT NULL,
          |  server_id INTEGER,
          |  started INTEGER,
          |  training INTEGER NOT NULL,
          |  websecret TEXT
          |)
          """.trimMargin(), 0)
      // ReceiptLine has no REFERENCES at all: receipt, addon_to, item_id, tax_rule and discount_id
      // are plain integers, so deleting a Receipt or an Item leaves its lines in place. canceled
      // is the only required column, and the price columns are REAL.
      driver.execute(null, """
          |CREATE TABLE ReceiptLine (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  addon_to INTEGER,
          |  answers TEXT,
          |  attendee_city TEXT,
          |  attendee_company TEXT,
          |  attendee_country TEXT,
          |  attendee_email TEXT,
          |  attendee_name TEXT,
          |  attendee_street TEXT,
          |  attendee_zipcode TEXT,
          |  canceled INTEGER NOT NULL,
          |  canceled_because_of_receipt INTEGER,
          |  cart_expires TEXT,
          |  cart_id TEXT,
          |  cart_position_id INTEGER,
          |  created TEXT,
          |  custom_price_input REAL,
          |  event_date_from TEXT,
          |  event_date_to TEXT,
          |  gift_card_id INTEGER,
          |  gift_card_secret TEXT,
          |  is_bundled INTEGER,
          |  item_id INTEGER,
          |  listed_price REAL,
          |  positionid INTEGER,
          |  price REAL,
          |  price_after_voucher REAL,
          |  price_calculated_from_net INTEGER,
          |  receipt INTEGER,
          |  remote_error TEXT,
          |  requested_valid_from TEXT,
          |  sale_text TEXT,
          |  seat_guid TEXT,
          |  seat_name TEXT,
          |  secret TEXT,
          |  subevent_id INTEGER,
          |  subevent_text TEXT,
          |  tax_rate REAL,
          |  tax_rule INTEGER,
          |  tax_value REAL,
          |  tax_code TEXT,
          |  "type" TEXT,
          |  use_reusable_medium INTEGER,
          |  variation_id INTEGER,
          |  voucher_code TEXT,
          |  line_price_gross REAL,
          |  discount_id INTEGER,
          |  manual_discount_percent REAL
          |)
          """.trimMargin(), 0)
      // ReceiptPayment is linked to Receipt only through the plain integer receipt, and amount is
      // a nullable REAL.
      driver.execute(null, """
          |CREATE TABLE ReceiptPayment (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  amount REAL,
          |  detailsJson TEXT,
          |  payment_type TEXT,
          |  receipt INTEGER,
          |  status TEXT
          |)
          """.trimMargin(), 0)
      // There is no UNIQUE constraint on event_slug and resource, so several rows may share the
      // same pair.
      driver.execute(null, """
          |CREATE TABLE ResourceSyncStatus (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  event_slug TEXT,
          |  last_modified TEXT,
          |  meta TEXT,
          |  resource TEXT,
          |  status TEXT
          |)
          """.trimMargin(), 0)
      // ReusableMedium is the parent of ReusableMedium_OrderPosition. "type" is quoted, and
      // identifier has no UNIQUE constraint.
      driver.execute(null, """
          |CREATE TABLE ReusableMedium (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  active INTEGER NOT NULL,
          |  customer_id INTEGER,
          |  expires TEXT,
          |  identifier TEXT,
          |  json_data TEXT,
          |  linked_giftcard_id INTEGER,
          |  server_id INTEGER,
          |  "type" TEXT
          |)
          """.trimMargin(), 0)
      // Unlike the other link tables, both columns are NOT NULL, so every row must name both ids,
      // and with foreign_keys on both must exist. Deleting either side removes the link, and
      // duplicate pairs are still allowed.
      driver.execute(null, """
          |CREATE TABLE ReusableMedium_OrderPosition (
          |  ReusableMediumId INTEGER NOT NULL REFERENCES ReusableMedium(id) ON DELETE CASCADE,
          |  OrderPositionId INTEGER NOT NULL REFERENCES OrderPosition(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // This table has the columns of BlockedTicketSecret without blocked, and with created in
      // place of updated. No column besides id is required.
      driver.execute(null, """
          |CREATE TABLE RevokedTicketSecret (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  created TEXT,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  secret TEXT,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Settings has no required column, and slug is nullable and not UNIQUE.
      driver.execute(null, """
          |CREATE TABLE Settings (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  address TEXT,
          |  city TEXT,
          |  country TEXT,
          |  json_data TEXT,
          |  name TEXT,
          |  pretixpos_additional_receipt_text TEXT,
          |  slug TEXT,
          |  tax_id TEXT,
          |  vat_id TEXT,
          |  zipcode TEXT
          |)
          """.trimMargin(), 0)
      // active is required. server_id is nullable, which matches the Long? field of the subEvent
      // row class.
      driver.execute(null, """
          |CREATE TABLE SubEvent (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  active INTEGER NOT NULL,
          |  date_from TEXT,
          |  date_to TEXT,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // Besides id, TaxRule keeps only event_slug, json_data and server_id, all of them nullable.
      driver.execute(null, """
          |CREATE TABLE TaxRule (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  event_slug TEXT,
          |  json_data TEXT,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // TicketLayout has the same columns as BadgeLayout, including the required is_default.
      driver.execute(null, """
          |CREATE TABLE TicketLayout (
          |  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |  background_filename TEXT,
          |  event_slug TEXT,
          |  is_default INTEGER NOT NULL,
          |  json_data TEXT,
          |  server_id INTEGER
          |)
          """.trimMargin(), 0)
      // This line is reached only after every CREATE above has succeeded. QueryResult.Unit is an
      // immediate value, which fits the synchronous Value return type.
      return QueryResult.Unit
    }

    // migrate runs no statement and calls none of the AfterVersion callbacks, whatever oldVersion
    // and newVersion are, so the database is left exactly as it was.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
