/*
 * Exercises the point-of-sale tables through their generated queries: cashiers, receipts with
 * lines and payments, closings, queued orders and queued calls. The tests cover a full round trip,
 * null and list matching, the pending-upload selects, column adapters and change notifications.
 * Fixed receipt, line and closing values are inserted field by field through the extension inserts
 * and compared whole after reading, so a field bound to the wrong parameter shows up as an unequal
 * row. money and days build adapters that shift stored values by an offset per column, which lets
 * one test tell the money and date columns apart by what comes back.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.Query
import eu.dalmedex.libpretixsync.sqldelight.cashier.SelectServerIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal
import java.util.Date

class PointOfSaleQueriesTest {
  /**
   * Built from a string so the scale is kept, because BigDecimal equality takes scale into
   * account: 1.25 stays 1.25.
   */
  private fun m(s: String) = BigDecimal(s)
  /**
   * Dates a given number of seconds after a fixed base, so values differ and compare easily.
   */
  private fun d(s: Long) = Date(1_700_000_000_000 + s * 1000)

  private val receipt = Receipt(1, "add", true, "Ann", 201, "ann", "cart1", 202, "EUR", d(300), d(1), "to@x", "conf",
    "fd", "fq", "ft", "inp", false, "ABC12", "o@x", "+49", "pd", "cash", true, null, false, true, "web")
  private val line = ReceiptLine(1, 101, "answers", "city", "company", "DE", "a@x", "name", "street", "12345", true,
    false, d(100), "cart", 102, d(200), m("1.25"), "2024-01-01", "2024-01-02", 103, "gcs", true, 104, m("2.5"), 105,
    m("3.75"), m("4.5"), false, 1, "err", "2024-02-01", "sale", "guid", "seat", "secret", 106, "sub", m("19.5"), 107,
    m("0.75"), "S", "PRODUCT_SALE", 108, 109, "vc", m("5.25"), 110, m("7.5"))
  /**
   * All nullable fields are empty, with only id 0 and canceled false set. The line insert ignores
   * the id, so each copy gets the next id.
   */
  private val blankLine = ReceiptLine(0, null, null, null, null, null, null, null, null, null, false, null, null, null,
    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
  private val closing = Closing(1, m("10.5"), "Ann", 301, "ann", d(400), true, 302, "is", "{}", 303, false, m("20.25"),
    m("15.75"), null)

  /**
   * Passes the receipt's own id, unlike the line and closing inserts, which leave the id to the
   * database.
   */
  private fun SyncDatabase.insert(r: Receipt) = receiptQueries.insert(r.id, r.additional_text, r.canceled,
    r.cashier_name, r.cashier_numericid, r.cashier_userid, r.chosen_cart_id, r.closing, r.currency, r.datetime_closed,
    r.datetime_opened, r.email_to, r.event_slug, r.fiscalisation_data, r.fiscalisation_qr, r.fiscalisation_text,
    r.invoice_name_parts, r.open_, r.order_code, r.order_email, r.order_phone, r.payment_data, r.payment_type,
    r.printed, r.server_id, r.started, r.training, r.websecret)

  private fun SyncDatabase.insert(l: ReceiptLine) = receiptLineQueries.insert(l.addon_to, l.answers, l.attendee_city,
    l.attendee_company, l.attendee_country, l.attendee_email, l.attendee_name, l.attendee_street, l.attendee_zipcode,
    l.canceled, l.canceled_because_of_receipt, l.cart_expires, l.cart_id, l.cart_position_id, l.created,
    l.custom_price_input, l.event_date_from, l.event_date_to, l.gift_card_id, l.gift_card_secret, l.is_bundled,
    l.item_id, l.listed_price, l.positionid, l.price, l.price_after_voucher, l.price_calculated_from_net, l.receipt,
    l.remote_error, l.requested_valid_from, l.sale_text, l.seat_guid, l.seat_name, l.secret, l.subevent_id,
    l.subevent_text, l.tax_rate, l.tax_rule, l.tax_value, l.tax_code, l.type, l.use_reusable_medium, l.variation_id,
    l.voucher_code, l.line_price_gross, l.discount_id, l.manual_discount_percent)

  private fun SyncDatabase.insert(c: Closing) = closingQueries.insert(c.cash_counted, c.cashier_name,
    c.cashier_numericid, c.cashier_userid, c.datetime, c.dsfinvk_uploaded, c.first_receipt, c.invoice_settings,
    c.json_data, c.last_receipt, c.open_, c.payment_sum, c.payment_sum_cash, c.server_id)

  /**
   * Stores the value plus k and reads it back minus k: with k = 1000, the amount 1.25 is stored as
   * 1001.25 and read as 1.25. The amounts used are quarters, which doubles hold exactly. A column
   * decoded through another column's adapter would come back off by the difference of the two
   * offsets.
   */
  private fun money(k: Double) = object : ColumnAdapter<BigDecimal, Double> {
    override fun decode(databaseValue: Double): BigDecimal = BigDecimal.valueOf(databaseValue - k)
    override fun encode(value: BigDecimal) = value.toDouble() + k
  }

  /**
   * Wraps the library date adapter, shifting forward k days on write and back k days on read, so
   * each date column can get its own shift.
   */
  private fun days(k: Int) = object : ColumnAdapter<Date, String> {
    val base = AndroidUtilDateAdapter()
    override fun decode(databaseValue: String) = Date(base.decode(databaseValue).time - k * 86_400_000L)
    override fun encode(value: Date) = base.encode(Date(value.time + k * 86_400_000L))
  }

  /**
   * Runs the query and maps each row to a long with the given selector.
   */
  private fun <T : Any> Query<T>.ids(id: (T) -> Long) = executeAsList().map(id)

  @Test
  fun pointOfSaleJob() {
    val db = openDatabase()
    db.cashierQueries.insert(true, "{}", "Ann", "1234", "04AB", 401, "ann")
    assertEquals(Cashier(1, true, "{}", "Ann", "1234", "04AB", 401, "ann"), db.cashierQueries.selectById(1).executeAsOne())
    // updateFromJson takes every column but the server id, which stays 401.
    db.cashierQueries.updateFromJson(false, "{\"a\":1}", "Bob", "9876", "05CD", "bob", 1)
    val cashier = Cashier(1, false, "{\"a\":1}", "Bob", "9876", "05CD", 401, "bob")
    assertEquals(cashier, db.cashierQueries.selectByServerId(401).executeAsOne())
    assertEquals(cashier, db.cashierQueries.selectByNfcUid("05CD").executeAsOne())
    assertEquals(listOf(cashier), db.cashierQueries.selectByServerIdList(listOf(401)).executeAsList())
    assertEquals(listOf(SelectServerIds(401)), db.cashierQueries.selectServerIds().executeAsList())

    db.insert(receipt)
    db.insert(line)
    // Payment for receipt 1. Its payment data is a JSON string that toJSON turns into a nested
    // object.
    db.receiptPaymentQueries.insert(m("12.5"), "{\"card\":\"visa\"}", "card", 1, "confirmed")
    assertEquals(receipt, db.receiptQueries.selectById(1).executeAsOne())
    // The receipt is closed (open_ false) and has no server id, so it counts as pending upload.
    assertEquals(listOf(receipt), db.receiptQueries.selectClosedWithoutServerId().executeAsList())
    assertEquals(line, db.receiptLineQueries.selectById(1).executeAsOne())
    assertEquals(listOf(line), db.receiptLineQueries.selectForReceiptId(1).executeAsList())
    val payment = ReceiptPayment(1, m("12.5"), "{\"card\":\"visa\"}", "card", 1, "confirmed")
    assertEquals(payment, db.receiptPaymentQueries.selectById(1).executeAsOne())
    val json = payment.toJSON()
    // id comes out as a Long and amount as the stored BigDecimal, as the equal list shows.
    assertEquals(listOf(1L, "card", "confirmed", m("12.5"), "visa"), listOf(json.get("id"), json.get("payment_type"),
      json.get("status"), json.get("amount"), json.getJSONObject("payment_data").get("card")))

    db.receiptQueries.updateOrderCode("XYZ99", 1)
    // Clearing local order answer data nulls the invoice name parts, order email and order phone,
    // as the copy below shows.
    db.receiptQueries.clearLocalOrderAnswerDataById(1)
    db.receiptQueries.updateServerId(501, 1)
    assertEquals(receipt.copy(order_code = "XYZ99", invoice_name_parts = null, order_email = null, order_phone = null,
      server_id = 501), db.receiptQueries.selectById(1).executeAsOne())

    db.insert(closing)
    assertEquals(closing, db.closingQueries.selectById(1).executeAsOne())
    assertEquals(listOf(closing), db.closingQueries.selectClosedWithoutServerId().executeAsList())
    db.closingQueries.updateServerId(601, 1)
    assertEquals(closing.copy(server_id = 601), db.closingQueries.selectByServerId(601).executeAsOne())

    // Queued order with no error, not locked, linked to receipt 1.
    db.queuedOrderQueries.insert(null, "conf", "key1", false, "{\"o\":1}", 1)
    val order = QueuedOrder(1, null, "conf", "key1", false, "{\"o\":1}", 1)
    assertEquals(listOf(order), db.queuedOrderQueries.selectUnlockedWithoutError().executeAsList())
    db.queuedOrderQueries.updateIdempotencyKey("key2", 1)
    db.queuedOrderQueries.updateError("boom", 1)
    assertEquals(order.copy(error = "boom", idempotency_key = "key2"), db.queuedOrderQueries.selectById(1).executeAsOne())
    db.queuedOrderQueries.delete(1)
    assertTrue(db.queuedOrderQueries.selectById(1).executeAsList().isEmpty())

    db.queuedCallQueries.insert("{\"b\":1}", "k1", "https://pos/api")
    db.queuedCallQueries.updateIdempotencyKey("k2", 1)
    val call = QueuedCall(1, "{\"b\":1}", "k2", "https://pos/api")
    assertEquals(listOf(call), db.queuedCallQueries.selectAll().executeAsList())
    assertEquals(call, db.queuedCallQueries.selectById(1).executeAsOne())
    assertEquals(1L, db.queuedCallQueries.count().executeAsOne())
    db.queuedCallQueries.delete(1)
    assertEquals(0L, db.queuedCallQueries.count().executeAsOne())
  }

  @Test
  fun nullArgumentMatchesNullColumnAndValueMatchesOnlyThatValue() {
    val db = openDatabase()
    db.cashierQueries.insert(true, null, "A", null, "nfcA", 1, null)
    db.cashierQueries.insert(true, null, "B", null, null, 2, null)
    db.cashierQueries.insert(true, null, "C", null, "nfcC", null, null)
    val cashiers = db.cashierQueries
    // Cashier 3 has no server id and cashier 2 no NFC uid. Null arguments find just these, and
    // values find just their own row.
    assertEquals(listOf(3L), cashiers.selectByServerId(null).ids { it.id })
    assertEquals(listOf(1L), cashiers.selectByServerId(1).ids { it.id })
    assertEquals(listOf(2L), cashiers.selectByNfcUid(null).ids { it.id })
    assertEquals(listOf(1L), cashiers.selectByNfcUid("nfcA").ids { it.id })
    // The same Query object is run again after each delete and reflects it.
    val serverIds = cashiers.selectServerIds()
    assertEquals(listOf(1L, 2L, null), serverIds.executeAsList().map { it.server_id })
    // Deletes just cashier 3, the one without a server id.
    cashiers.deleteByServerId(null)
    assertEquals(listOf(1L, 2L), serverIds.executeAsList().map { it.server_id })
    cashiers.deleteByServerId(2)
    assertEquals(listOf(SelectServerIds(1)), serverIds.executeAsList())

    // Closing 1 has a null server id and closing 2 has 7.
    db.insert(closing)
    db.insert(closing.copy(server_id = 7))
    assertEquals(listOf(1L), db.closingQueries.selectByServerId(null).ids { it.id })
    assertEquals(listOf(2L), db.closingQueries.selectByServerId(7).ids { it.id })

    listOf(null, 5L, 6L).forEach { db.insert(blankLine.copy(receipt = it)) }
    assertEquals(listOf(1L), db.receiptLineQueries.selectForReceiptId(null).ids { it.id })
    assertEquals(listOf(2L), db.receiptLineQueries.selectForReceiptId(5).ids { it.id })
    listOf(null, 5L, 6L).forEach { db.receiptPaymentQueries.insert(null, null, null, it, null) }
    assertEquals(listOf(1L), db.receiptPaymentQueries.selectForReceiptId(null).ids { it.id })
    assertEquals(listOf(2L), db.receiptPaymentQueries.selectForReceiptId(5).ids { it.id })
  }

  @Test
  fun inListQueriesReturnOnlyListedRows() {
    val db = openDatabase()
    listOf(1L, 2L, 3L, null).forEach { db.cashierQueries.insert(true, null, null, null, null, it, null) }
    repeat(3) { db.insert(blankLine) }
    // Result order isn't part of the contract, so ids are sorted. Id 9 matches nothing, and an
    // empty list gives no rows.
    assertEquals(listOf(1L, 3L), db.cashierQueries.selectByServerIdList(listOf(3, 1)).ids { it.server_id!! }.sorted())
    assertEquals(listOf(1L, 3L), db.receiptLineQueries.selectByIdList(listOf(3, 1, 9)).ids { it.id }.sorted())
    assertTrue(db.receiptLineQueries.selectByIdList(emptyList()).executeAsList().isEmpty())
  }

  @Test
  fun pendingUploadQueriesSkipOpenLockedNullFlagSyncedAndFailedRows() {
    val db = openDatabase()
    // Receipts 1 to 4 are: closed and unsent, open, open flag null, and already sent with server
    // id 9. Only the first is pending.
    listOf(false to null, true to null, null to null, false to 9L).forEachIndexed { i, (open, server) ->
      db.insert(receipt.copy(id = i + 1L, open_ = open, server_id = server))
    }
    assertEquals(listOf(1L), db.receiptQueries.selectClosedWithoutServerId().ids { it.id })
    // Closings: closed and unsent, open, and already sent.
    listOf(false to null, true to null, false to 9L).forEach { (open, server) ->
      db.insert(closing.copy(open_ = open, server_id = server))
    }
    assertEquals(listOf(1L), db.closingQueries.selectClosedWithoutServerId().ids { it.id })
    // Queued orders: unlocked without error, locked, locked flag null, and failed with an error.
    // Only the first is returned.
    listOf(false to null, true to null, null to null, false to "boom").forEach { (locked, error) ->
      db.queuedOrderQueries.insert(error, "conf", null, locked, null, null)
    }
    assertEquals(listOf(1L), db.queuedOrderQueries.selectUnlockedWithoutError().ids { it.id })
  }

  @Test
  fun eachMoneyAndDateColumnGoesThroughItsOwnAdapterInEveryReadAndWrite() {
    // Each money column gets a different offset from 1000 to 12000, and each date column a shift
    // of 1 to 5 days. Every select below must still return the original values.
    val db = openDatabase(Closing.Adapter(money(1e3), days(1), money(2e3), money(3e3)), Receipt.Adapter(days(2), days(3)),
      ReceiptLine.Adapter(days(4), days(5), money(4e3), money(5e3), money(6e3), money(7e3), money(8e3), money(9e3),
        money(1e4), money(1.1e4)), ReceiptPayment.Adapter(money(1.2e4)))
    db.insert(receipt)
    db.insert(line)
    db.insert(closing)
    db.receiptPaymentQueries.insert(m("12.5"), null, null, 1, null)
    val payment = ReceiptPayment(1, m("12.5"), null, null, 1, null)
    // Single-row and list selects decode through the same adapters, so both give back the inserted
    // rows.
    assertEquals(List(2) { receipt }, db.receiptQueries.run {
      listOf(selectById(1).executeAsOne(), selectClosedWithoutServerId().executeAsOne()) })
    assertEquals(List(3) { line }, db.receiptLineQueries.run { listOf(selectById(1).executeAsOne(),
      selectByIdList(listOf(1)).executeAsOne(), selectForReceiptId(1).executeAsOne()) })
    assertEquals(List(3) { closing }, db.closingQueries.run { listOf(selectById(1).executeAsOne(),
      selectByServerId(null).executeAsOne(), selectClosedWithoutServerId().executeAsOne()) })
    assertEquals(List(2) { payment }, db.receiptPaymentQueries.run {
      listOf(selectById(1).executeAsOne(), selectForReceiptId(1).executeAsOne()) })
  }

  @Test
  fun toJsonGivesEmptyPaymentDataForMissingOrNullStringDetails() {
    // A null field and the literal string null both give an empty payment_data object.
    listOf(null, "null").forEach {
      val json = ReceiptPayment(3, null, it, "cash", 1, "confirmed").toJSON()
      assertEquals(0, json.getJSONObject("payment_data").length())
      assertEquals(3L, json.get("id"))
    }
  }

  @Test
  fun everyWriteNotifiesTheListenersOfItsTable() {
    val db = openDatabase()
    // The writes run in order on one database, so later updates and deletes act on rows made by
    // earlier inserts, such as cashier 1 before its update.
    val writes: List<Pair<Query<*>, () -> Unit>> = listOf(
      db.cashierQueries.selectById(1) to { db.cashierQueries.insert(true, null, null, null, null, 1, null) },
      db.cashierQueries.selectById(1) to { db.cashierQueries.updateFromJson(true, null, null, null, null, null, 1) },
      db.cashierQueries.selectByNfcUid(null) to { db.cashierQueries.deleteByServerId(1) },
      db.receiptQueries.selectById(1) to { db.insert(receipt) },
      db.receiptQueries.selectById(1) to { db.receiptQueries.updateOrderCode("X", 1) },
      db.receiptQueries.selectClosedWithoutServerId() to { db.receiptQueries.updateServerId(1, 1) },
      db.receiptQueries.selectById(1) to { db.receiptQueries.clearLocalOrderAnswerDataById(1) },
      db.receiptLineQueries.selectByIdList(listOf(1)) to { db.insert(line) },
      db.receiptPaymentQueries.selectForReceiptId(1) to { db.receiptPaymentQueries.insert(null, null, null, 1, null) },
      db.closingQueries.selectByServerId(null) to { db.insert(closing) },
      db.closingQueries.selectById(1) to { db.closingQueries.updateServerId(1, 1) },
      db.queuedOrderQueries.selectById(1) to { db.queuedOrderQueries.insert(null, null, null, null, null, null) },
      db.queuedOrderQueries.selectUnlockedWithoutError() to { db.queuedOrderQueries.updateError("e", 1) },
      db.queuedOrderQueries.selectById(1) to { db.queuedOrderQueries.updateIdempotencyKey("k", 1) },
      db.queuedOrderQueries.selectById(1) to { db.queuedOrderQueries.delete(1) },
      db.queuedCallQueries.count() to { db.queuedCallQueries.insert(null, null, null) },
      db.queuedCallQueries.selectById(1) to { db.queuedCallQueries.updateIdempotencyKey("k", 1) },
      db.queuedCallQueries.selectAll() to { db.queuedCallQueries.delete(1) },
    )
    // A listener is attached only for its own write and removed before the next one, so each flag
    // shows that this write notified a query on the same table. The index in the message names the
    // failing pair.
    writes.forEachIndexed { i, (query, write) ->
      var notified = false
      val listener = object : Query.Listener { override fun queryResultsChanged() { notified = true } }
      query.addListener(listener)
      write()
      query.removeListener(listener)
      assertTrue("write $i", notified)
    }
  }
}
