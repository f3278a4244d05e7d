/*
 * Reads and writes rows of the Receipt table through a SqlDriver, turning each row into a Receipt
 * or into any value a caller's mapper builds. Both selects read the same 28 columns in the same
 * order, and their mappers read them back by position. The two Date columns are stored as strings
 * and pass through the adapter's encode and decode steps. Each write first runs its statement and
 * then calls notifyQueries for "Receipt", so live queries registered on that table can run again
 * with the new data.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

/**
 * ReceiptAdapter holds the converters for datetime_closed and datetime_opened, and all reads and
 * writes share it. TransacterImpl supplies the driver and notifyQueries, and lets callers wrap
 * several of these calls in one transaction.
 */
public class ReceiptQueries(
  driver: SqlDriver,
  private val ReceiptAdapter: Receipt.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0 to 27 follow the column order of the SELECT in SelectByIdQuery, so reordering
   * either side shifts every value. The !! is applied only to id, canceled, currency, printed and
   * training, which the mapper types as non-null. A NULL in one of those columns throws here. A
   * NULL date column yields null without calling the adapter. Since id is the key, the query
   * returns at most one row.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    additional_text: String?,
    canceled: Boolean,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    chosen_cart_id: String?,
    closing: Long?,
    currency: String,
    datetime_closed: Date?,
    datetime_opened: Date?,
    email_to: String?,
    event_slug: String?,
    fiscalisation_data: String?,
    fiscalisation_qr: String?,
    fiscalisation_text: String?,
    invoice_name_parts: String?,
    `open`: Boolean?,
    order_code: String?,
    order_email: String?,
    order_phone: String?,
    payment_data: String?,
    payment_type: String?,
    printed: Boolean,
    server_id: Long?,
    started: Boolean?,
    training: Boolean,
    websecret: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { ReceiptAdapter.datetime_closedAdapter.decode(it) },
      cursor.getString(10)?.let { ReceiptAdapter.datetime_openedAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getBoolean(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getBoolean(23)!!,
      cursor.getLong(24),
      cursor.getBoolean(25),
      cursor.getBoolean(26)!!,
      cursor.getString(27)
    )
  }

  /**
   * The lambda names its first parameter id_ because id is already taken by this function's own
   * parameter. Each value is handed straight into the Receipt constructor in column order.
   */
  public fun selectById(id: Long): Query<Receipt> = selectById(id) { id_, additional_text,
      canceled, cashier_name, cashier_numericid, cashier_userid, chosen_cart_id, closing, currency,
      datetime_closed, datetime_opened, email_to, event_slug, fiscalisation_data, fiscalisation_qr,
      fiscalisation_text, invoice_name_parts, open, order_code, order_email, order_phone,
      payment_data, payment_type, printed, server_id, started, training, websecret ->
    Receipt(
      id_,
      additional_text,
      canceled,
      cashier_name,
      cashier_numericid,
      cashier_userid,
      chosen_cart_id,
      closing,
      currency,
      datetime_closed,
      datetime_opened,
      email_to,
      event_slug,
      fiscalisation_data,
      fiscalisation_qr,
      fiscalisation_text,
      invoice_name_parts,
      open,
      order_code,
      order_email,
      order_phone,
      payment_data,
      payment_type,
      printed,
      server_id,
      started,
      training,
      websecret
    )
  }

  /**
   * The filter keeps only rows whose open value casts to 0 and whose server_id is NULL. A row with
   * open NULL is left out, because CAST(NULL AS INTEGER) = 0 evaluates to NULL rather than true. A
   * row with open = 1 fails the test as well. The array names "Receipt" as the table whose change
   * notifications re-run this query.
   */
  public fun <T : Any> selectClosedWithoutServerId(mapper: (
    id: Long,
    additional_text: String?,
    canceled: Boolean,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    chosen_cart_id: String?,
    closing: Long?,
    currency: String,
    datetime_closed: Date?,
    datetime_opened: Date?,
    email_to: String?,
    event_slug: String?,
    fiscalisation_data: String?,
    fiscalisation_qr: String?,
    fiscalisation_text: String?,
    invoice_name_parts: String?,
    `open`: Boolean?,
    order_code: String?,
    order_email: String?,
    order_phone: String?,
    payment_data: String?,
    payment_type: String?,
    printed: Boolean,
    server_id: Long?,
    started: Boolean?,
    training: Boolean,
    websecret: String?,
  ) -> T): Query<T> = Query(756_588_653, arrayOf("Receipt"), driver, "Receipt.sq",
      "selectClosedWithoutServerId", """
  |SELECT Receipt.id, Receipt.additional_text, Receipt.canceled, Receipt.cashier_name, Receipt.cashier_numericid, Receipt.cashier_userid, Receipt.chosen_cart_id, Receipt.closing, Receipt.currency, Receipt.datetime_closed, Receipt.datetime_opened, Receipt.email_to, Receipt.event_slug, Receipt.fiscalisation_data, Receipt.fiscalisation_qr, Receipt.fiscalisation_text, Receipt.invoice_name_parts, Receipt.open, Receipt.order_code, Receipt.order_email, Receipt.order_phone, Receipt.payment_data, Receipt.payment_type, Receipt.printed, Receipt.server_id, Receipt.started, Receipt.training, Receipt.websecret
  |FROM Receipt
  |WHERE
  |    CAST(open AS INTEGER) = 0
  |    AND server_id IS NULL
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7),
      cursor.getString(8)!!,
      cursor.getString(9)?.let { ReceiptAdapter.datetime_closedAdapter.decode(it) },
      cursor.getString(10)?.let { ReceiptAdapter.datetime_openedAdapter.decode(it) },
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getBoolean(17),
      cursor.getString(18),
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getBoolean(23)!!,
      cursor.getLong(24),
      cursor.getBoolean(25),
      cursor.getBoolean(26)!!,
      cursor.getString(27)
    )
  }

  /**
   * This is the same selection as above, with each row mapped into a Receipt. Once updateServerId
   * sets a non-null server_id on a row, that row no longer appears here.
   */
  public fun selectClosedWithoutServerId(): Query<Receipt> = selectClosedWithoutServerId {
      id, additional_text, canceled, cashier_name, cashier_numericid, cashier_userid,
      chosen_cart_id, closing, currency, datetime_closed, datetime_opened, email_to, event_slug,
      fiscalisation_data, fiscalisation_qr, fiscalisation_text, invoice_name_parts, open,
      order_code, order_email, order_phone, payment_data, payment_type, printed, server_id, started,
      training, websecret ->
    Receipt(
      id,
      additional_text,
      canceled,
      cashier_name,
      cashier_numericid,
      cashier_userid,
      chosen_cart_id,
      closing,
      currency,
      datetime_closed,
      datetime_opened,
      email_to,
      event_slug,
      fiscalisation_data,
      fiscalisation_qr,
      fiscalisation_text,
      invoice_name_parts,
      open,
      order_code,
      order_email,
      order_phone,
      payment_data,
      payment_type,
      printed,
      server_id,
      started,
      training,
      websecret
    )
  }

  /**
   * Every column is passed explicitly, and the values are bound in the same order as the column
   * list. The returned QueryResult<Long> is the driver's result for the statement, which SqlDriver
   * reports as the affected row count.
   */
  public fun insert(
    id: Long?,
    additional_text: String?,
    canceled: Boolean,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    chosen_cart_id: String?,
    closing: Long?,
    currency: String,
    datetime_closed: Date?,
    datetime_opened: Date?,
    email_to: String?,
    event_slug: String?,
    fiscalisation_data: String?,
    fiscalisation_qr: String?,
    fiscalisation_text: String?,
    invoice_name_parts: String?,
    `open`: Boolean?,
    order_code: String?,
    order_email: String?,
    order_phone: String?,
    payment_data: String?,
    payment_type: String?,
    printed: Boolean,
    server_id: Long?,
    started: Boolean?,
    training: Boolean,
    websecret: String?,
  ): QueryResult<Long> {
    // The first argument is the statement's identifier, which the driver can use to cache the
    // prepared statement. The 28 is the number of ? placeholders and has to match the bind calls
    // below.
    val result = driver.execute(-1_477_686_038,
        """
    |INSERT INTO Receipt (
    |    id,
    |    additional_text,
    |    canceled,
    |    cashier_name,
    |    cashier_numericid,
    |    cashier_userid,
    |    chosen_cart_id,
    |    closing,
    |    currency,
    |    datetime_closed,
    |    datetime_opened,
    |    email_to,
    |    event_slug,
    |    fiscalisation_data,
    |    fiscalisation_qr,
    |    fiscalisation_text,
    |    invoice_name_parts,
    |    open,
    |    order_code,
    |    order_email,
    |    order_phone,
    |    payment_data,
    |    payment_type,
    |    printed,
    |    server_id,
    |    started,
    |    training,
    |    websecret
    |)
    |VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |
    |)
    """.trimMargin(), 28) {
          // Bind indices run from 0 to 27. A null argument is bound as SQL NULL.
          bindLong(0, id)
          bindString(1, additional_text)
          bindBoolean(2, canceled)
          bindString(3, cashier_name)
          bindLong(4, cashier_numericid)
          bindString(5, cashier_userid)
          bindString(6, chosen_cart_id)
          bindLong(7, closing)
          bindString(8, currency)
          // Dates are stored as the adapter's string encoding. A null Date is never passed to the
          // adapter and is stored as NULL.
          bindString(9, datetime_closed?.let { ReceiptAdapter.datetime_closedAdapter.encode(it) })
          bindString(10, datetime_opened?.let { ReceiptAdapter.datetime_openedAdapter.encode(it) })
          bindString(11, email_to)
          bindString(12, event_slug)
          bindString(13, fiscalisation_data)
          bindString(14, fiscalisation_qr)
          bindString(15, fiscalisation_text)
          bindString(16, invoice_name_parts)
          bindBoolean(17, `open`)
          bindString(18, order_code)
          bindString(19, order_email)
          bindString(20, order_phone)
          bindString(21, payment_data)
          bindString(22, payment_type)
          bindBoolean(23, printed)
          bindLong(24, server_id)
          bindBoolean(25, started)
          bindBoolean(26, training)
          bindString(27, websecret)
        }
    // This is called after the insert, so listeners that re-query "Receipt" see the new row.
    notifyQueries(-1_477_686_038, { emit -> emit("Receipt") })
    return result
  }

  /**
   * A null order_code writes NULL into the column. An id that matches no row changes nothing, but
   * queries on "Receipt" are still notified.
   */
  public fun updateOrderCode(order_code: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(-1_251_317_631, """
        |UPDATE Receipt
        |SET
        |    order_code = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, order_code)
          bindLong(1, id)
        }
    notifyQueries(-1_251_317_631, { emit -> emit("Receipt") })
    return result
  }

  /**
   * Passing null clears the server id. A row with a closed open flag then qualifies again for
   * selectClosedWithoutServerId.
   */
  public fun updateServerId(server_id: Long?, id: Long): QueryResult<Long> {
    val result = driver.execute(243_007_704, """
        |UPDATE Receipt
        |SET
        |    server_id = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, server_id)
          bindLong(1, id)
        }
    notifyQueries(243_007_704, { emit -> emit("Receipt") })
    return result
  }

  /**
   * Sets invoice_name_parts, order_email and order_phone to NULL on one row by id. Every other
   * column is left as it was.
   */
  public fun clearLocalOrderAnswerDataById(id: Long): QueryResult<Long> {
    val result = driver.execute(638_847_001, """
        |UPDATE Receipt
        |SET
        |    invoice_name_parts = NULL,
        |    order_email = NULL,
        |    order_phone = NULL
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    notifyQueries(638_847_001, { emit -> emit("Receipt") })
    return result
  }

  /**
   * The class is inner so it can reach the enclosing driver. It keeps the id so that each
   * re-execution binds the same key.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are registered on the table name, so any write that notifies "Receipt" reaches
     * this query, whichever row it changed.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Receipt", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Receipt", listener = listener)
    }

    /**
     * Binds the stored id at index 0 and selects the columns in the order that the outer mapper
     * reads by position.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_906_127_007, """
    |SELECT Receipt.id, Receipt.additional_text, Receipt.canceled, Receipt.cashier_name, Receipt.cashier_numericid, Receipt.cashier_userid, Receipt.chosen_cart_id, Receipt.closing, Receipt.currency, Receipt.datetime_closed, Receipt.datetime_opened, Receipt.email_to, Receipt.event_slug, Receipt.fiscalisation_data, Receipt.fiscalisation_qr, Receipt.fiscalisation_text, Receipt.invoice_name_parts, Receipt.open, Receipt.order_code, Receipt.order_email, Receipt.order_phone, Receipt.payment_data, Receipt.payment_type, Receipt.printed, Receipt.server_id, Receipt.started, Receipt.training, Receipt.websecret
    |FROM Receipt
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    /**
     * Names the query by its source file and query name.
     */
    override fun toString(): String = "Receipt.sq:selectById"
  }
}
