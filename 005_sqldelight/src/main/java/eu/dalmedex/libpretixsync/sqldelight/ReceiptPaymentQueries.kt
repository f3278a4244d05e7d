/*
 * Reads and inserts ReceiptPayment rows through an SqlDriver. Each select method wraps a private
 * Query subclass whose execute runs the SQL and hands every cursor row to a mapper from the
 * caller, while the overloads without a mapper build ReceiptPayment objects. Amounts are stored as
 * Double and converted to and from BigDecimal through the adapter's amountAdapter. insert emits a
 * change under the "ReceiptPayment" table key, which both query classes subscribe to, so observers
 * of either select are told to re-run.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.math.BigDecimal

class ReceiptPaymentQueries(
  driver: SqlDriver,
  private val ReceiptPaymentAdapter: ReceiptPayment.Adapter
) : TransacterImpl(driver) {
  /**
   * Cursor indexes follow the SELECT column order; id is non-null in the row type, so a null there
   * throws, and amount is decoded only when its column is not null.
   */
  fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    amount: BigDecimal?,
    detailsJson: String?,
    payment_type: String?,
    receipt: Long?,
    status: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)?.let { ReceiptPaymentAdapter.amountAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)
    )
  }

  fun selectById(id: Long): Query<ReceiptPayment> = selectById(id) { id_, amount, detailsJson, payment_type, receipt, status ->
    ReceiptPayment(
      id_,
      amount,
      detailsJson,
      payment_type,
      receipt,
      status
    )
  }

  /**
   * A null receipt_id selects the payments whose receipt is NULL rather than matching nothing.
   */
  fun <T : Any> selectForReceiptId(receipt_id: Long?, mapper: (
    id: Long,
    amount: BigDecimal?,
    detailsJson: String?,
    payment_type: String?,
    receipt: Long?,
    status: String?,
  ) -> T): Query<T> = SelectForReceiptIdQuery(receipt_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)?.let { ReceiptPaymentAdapter.amountAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)
    )
  }

  fun selectForReceiptId(receipt_id: Long?): Query<ReceiptPayment> = selectForReceiptId(receipt_id) { id, amount, detailsJson, payment_type, receipt, status ->
    ReceiptPayment(
      id,
      amount,
      detailsJson,
      payment_type,
      receipt,
      status
    )
  }

  fun insert(
    amount: BigDecimal?,
    detailsJson: String?,
    payment_type: String?,
    receipt: Long?,
    status: String?,
  ): QueryResult<Long> {
    // Values bind by zero-based index in the column order of the INSERT; amount is encoded to
    // Double first, and a null amount binds NULL.
    val result = driver.execute(-1117914646, """
    |INSERT INTO ReceiptPayment (
    |    amount,
    |    detailsJson,
    |    payment_type,
    |    receipt,
    |    status
    |) VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |)
    """.trimMargin(), 5) {
      bindDouble(0, amount?.let { ReceiptPaymentAdapter.amountAdapter.encode(it) })
      bindString(1, detailsJson)
      bindString(2, payment_type)
      bindLong(3, receipt)
      bindString(4, status)
    }
    // Runs after the write, so listeners of both select queries see the new row when they query
    // again.
    notifyQueries(-1117914646) { emit -> emit("ReceiptPayment") }
    return result
  }

  private inner class SelectByIdQuery<out T : Any>(
    private val id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Subscribes under the same table name that insert emits, so every insert invalidates this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReceiptPayment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReceiptPayment", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-328180321, """
    |SELECT ReceiptPayment.id, ReceiptPayment.amount, ReceiptPayment.detailsJson, ReceiptPayment.payment_type, ReceiptPayment.receipt, ReceiptPayment.status
    |FROM ReceiptPayment
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "ReceiptPayment.sq:selectById"
  }

  private inner class SelectForReceiptIdQuery<out T : Any>(
    private val receipt_id: Long?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ReceiptPayment", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReceiptPayment", listener = listener)
    }

    /**
     * Passes no statement identifier, unlike selectById, and its SQL text varies with receipt_id:
     * 7 gives "WHERE receipt = ?" bound to 7, while null gives "WHERE receipt IS ?" bound to NULL,
     * since "= NULL" never matches a row in SQL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ReceiptPayment.id, ReceiptPayment.amount, ReceiptPayment.detailsJson, ReceiptPayment.payment_type, ReceiptPayment.receipt, ReceiptPayment.status
    |FROM ReceiptPayment
    |WHERE receipt ${ if (receipt_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, receipt_id)
    }

    override fun toString(): String = "ReceiptPayment.sq:selectForReceiptId"
  }
}
