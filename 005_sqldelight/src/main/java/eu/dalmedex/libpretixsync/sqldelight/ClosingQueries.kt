/*
 * Provides typed access to the Closing table through three reads and two writes, all run on the
 * driver inherited from TransacterImpl. Each read returns a Query whose row mapper reads the
 * cursor by column position and decodes the money columns from doubles and datetime from a string
 * through ClosingAdapter. It then either passes the fifteen values to a caller's mapper or builds
 * a Closing from them. Each write runs its SQL and then notifies listeners of "Closing", which
 * every Query here subscribes to, so observers re-run after an insert or update.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.math.BigDecimal
import java.util.Date

/**
 * ClosingAdapter is the one conversion point for the four adapted columns: insert encodes with the
 * same adapters that the reads decode with, so a value written here is read back through the
 * matching decode.
 */
public class ClosingQueries(
  driver: SqlDriver,
  private val ClosingAdapter: Closing.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column indices follow the SELECT list order, so reordering the SELECT columns means changing
   * every index here. The double-bang on columns 0 and 11 throws if id or open comes back NULL; the
   * other columns may be null.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    cash_counted: BigDecimal?,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    datetime: Date?,
    dsfinvk_uploaded: Boolean?,
    first_receipt: Long?,
    invoice_settings: String?,
    json_data: String?,
    last_receipt: Long?,
    open_: Boolean,
    payment_sum: BigDecimal?,
    payment_sum_cash: BigDecimal?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)?.let { ClosingAdapter.cash_countedAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ClosingAdapter.datetimeAdapter.decode(it) },
      cursor.getBoolean(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getBoolean(11)!!,
      cursor.getDouble(12)?.let { ClosingAdapter.payment_sumAdapter.decode(it) },
      cursor.getDouble(13)?.let { ClosingAdapter.payment_sum_cashAdapter.decode(it) },
      cursor.getLong(14)
    )
  }

  /**
   * The lambda names its first parameter id_ so that it does not shadow the function's own id
   * parameter; the values are passed to Closing in the same positional order as the SELECT
   * columns.
   */
  public fun selectById(id: Long): Query<Closing> = selectById(id) { id_, cash_counted, cashier_name, cashier_numericid, cashier_userid, datetime, dsfinvk_uploaded, first_receipt, invoice_settings, json_data, last_receipt, open_, payment_sum, payment_sum_cash, server_id ->
    Closing(
      id_,
      cash_counted,
      cashier_name,
      cashier_numericid,
      cashier_userid,
      datetime,
      dsfinvk_uploaded,
      first_receipt,
      invoice_settings,
      json_data,
      last_receipt,
      open_,
      payment_sum,
      payment_sum_cash,
      server_id
    )
  }

  /**
   * This uses the same column layout and decoding as selectById, but the query can yield zero, one
   * or several rows, since nothing here limits how many rows share a server_id.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    cash_counted: BigDecimal?,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    datetime: Date?,
    dsfinvk_uploaded: Boolean?,
    first_receipt: Long?,
    invoice_settings: String?,
    json_data: String?,
    last_receipt: Long?,
    open_: Boolean,
    payment_sum: BigDecimal?,
    payment_sum_cash: BigDecimal?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)?.let { ClosingAdapter.cash_countedAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ClosingAdapter.datetimeAdapter.decode(it) },
      cursor.getBoolean(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getBoolean(11)!!,
      cursor.getDouble(12)?.let { ClosingAdapter.payment_sumAdapter.decode(it) },
      cursor.getDouble(13)?.let { ClosingAdapter.payment_sum_cashAdapter.decode(it) },
      cursor.getLong(14)
    )
  }

  /**
   * The last lambda parameter is server_id_ to avoid shadowing the function's server_id argument;
   * otherwise this only packs the row into a Closing.
   */
  public fun selectByServerId(server_id: Long?): Query<Closing> = selectByServerId(server_id) { id, cash_counted, cashier_name, cashier_numericid, cashier_userid, datetime, dsfinvk_uploaded, first_receipt, invoice_settings, json_data, last_receipt, open_, payment_sum, payment_sum_cash, server_id_ ->
    Closing(
      id,
      cash_counted,
      cashier_name,
      cashier_numericid,
      cashier_userid,
      datetime,
      dsfinvk_uploaded,
      first_receipt,
      invoice_settings,
      json_data,
      last_receipt,
      open_,
      payment_sum,
      payment_sum_cash,
      server_id_
    )
  }

  /**
   * This takes no arguments, so it uses the Query factory with a fixed statement id instead of a
   * private Query subclass. CAST(open AS INTEGER) = 0 selects rows stored as not open. For
   * example, a row with open false and server_id NULL matches, while a row with open true or with
   * server_id 5 does not.
   */
  public fun <T : Any> selectClosedWithoutServerId(mapper: (
    id: Long,
    cash_counted: BigDecimal?,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    datetime: Date?,
    dsfinvk_uploaded: Boolean?,
    first_receipt: Long?,
    invoice_settings: String?,
    json_data: String?,
    last_receipt: Long?,
    open_: Boolean,
    payment_sum: BigDecimal?,
    payment_sum_cash: BigDecimal?,
    server_id: Long?,
  ) -> T): Query<T> = Query(797353552, arrayOf("Closing"), driver, "Closing.sq",
      "selectClosedWithoutServerId",
      "SELECT Closing.id, Closing.cash_counted, Closing.cashier_name, Closing.cashier_numericid, Closing.cashier_userid, Closing.datetime, Closing.dsfinvk_uploaded, Closing.first_receipt, Closing.invoice_settings, Closing.json_data, Closing.last_receipt, Closing.open, Closing.payment_sum, Closing.payment_sum_cash, Closing.server_id\nFROM Closing\nWHERE\n    CAST(open AS INTEGER) = 0\n    AND server_id IS NULL") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getDouble(1)?.let { ClosingAdapter.cash_countedAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5)?.let { ClosingAdapter.datetimeAdapter.decode(it) },
      cursor.getBoolean(6),
      cursor.getLong(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getBoolean(11)!!,
      cursor.getDouble(12)?.let { ClosingAdapter.payment_sumAdapter.decode(it) },
      cursor.getDouble(13)?.let { ClosingAdapter.payment_sum_cashAdapter.decode(it) },
      cursor.getLong(14)
    )
  }

  /**
   * Convenience form that turns each closed row without a server id into a Closing.
   */
  public fun selectClosedWithoutServerId(): Query<Closing> = selectClosedWithoutServerId {
          id, cash_counted, cashier_name, cashier_numericid, cashier_userid, datetime, dsfinvk_uploaded, first_receipt, invoice_settings, json_data, last_receipt, open_, payment_sum, payment_sum_cash, server_id ->
    Closing(
      id,
      cash_counted,
      cashier_name,
      cashier_numericid,
      cashier_userid,
      datetime,
      dsfinvk_uploaded,
      first_receipt,
      invoice_settings,
      json_data,
      last_receipt,
      open_,
      payment_sum,
      payment_sum_cash,
      server_id
    )
  }

  /**
   * All columns except id are supplied, so the database assigns id; only open_ is non-null among
   * the parameters.
   */
  public fun insert(
    cash_counted: BigDecimal?,
    cashier_name: String?,
    cashier_numericid: Long?,
    cashier_userid: String?,
    datetime: Date?,
    dsfinvk_uploaded: Boolean?,
    first_receipt: Long?,
    invoice_settings: String?,
    json_data: String?,
    last_receipt: Long?,
    open_: Boolean,
    payment_sum: BigDecimal?,
    payment_sum_cash: BigDecimal?,
    server_id: Long?,
  ): QueryResult<Long> {
    // The fourteen placeholders follow the column list order, and the bind indices below must
    // follow that same order.
    val result = driver.execute(173997863, """
        |INSERT INTO Closing (
        |    cash_counted,
        |    cashier_name,
        |    cashier_numericid,
        |    cashier_userid,
        |    datetime,
        |    dsfinvk_uploaded,
        |    first_receipt,
        |    invoice_settings,
        |    json_data,
        |    last_receipt,
        |    open,
        |    payment_sum,
        |    payment_sum_cash,
        |    server_id
        |) VALUES (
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
        |)
        """.trimMargin(), 14) {
          // cash_counted is encoded to a double, and a null BigDecimal binds SQL NULL without
          // calling the adapter.
          bindDouble(0, cash_counted?.let { ClosingAdapter.cash_countedAdapter.encode(it) })
          bindString(1, cashier_name)
          bindLong(2, cashier_numericid)
          bindString(3, cashier_userid)
          // datetime is stored as the string the adapter produces, which datetimeAdapter.decode
          // reverses on read.
          bindString(4, datetime?.let { ClosingAdapter.datetimeAdapter.encode(it) })
          bindBoolean(5, dsfinvk_uploaded)
          bindLong(6, first_receipt)
          bindString(7, invoice_settings)
          bindString(8, json_data)
          bindLong(9, last_receipt)
          // Index 10 is the open column, which selectClosedWithoutServerId later filters on.
          bindBoolean(10, open_)
          bindDouble(11, payment_sum?.let { ClosingAdapter.payment_sumAdapter.encode(it) })
          bindDouble(12, payment_sum_cash?.let { ClosingAdapter.payment_sum_cashAdapter.encode(it) })
          bindLong(13, server_id)
        }
    // Emitting "Closing" reaches every Query here, because each one registers its listener under
    // that table name.
    notifyQueries(173997863) { emit ->
      emit("Closing")
    }
    // Per SqlDriver.execute, the result carries the number of affected rows, not the new row's id.
    return result
  }

  /**
   * A null server_id clears the column. For example, updateServerId(42, 7) gives row 7 server_id
   * 42, so it drops out of selectClosedWithoutServerId and matches selectByServerId(42); an id
   * with no row changes nothing.
   */
  public fun updateServerId(server_id: Long?, id: Long): QueryResult<Long> {
    val result = driver.execute(-932501995, """
        |UPDATE Closing
        |SET
        |    server_id = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, server_id)
          bindLong(1, id)
        }
    // Notification runs after the update, so listeners re-query data that already holds the new
    // server_id.
    notifyQueries(-932501995) { emit ->
      emit("Closing")
    }
    return result
  }

  /**
   * This holds the id so that each execute binds the current argument; a re-run caused by a table
   * notification reuses the same id.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on "Closing" ties this query to the notifyQueries calls made by insert and
     * updateServerId.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Closing", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Closing", listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse the prepared statement, since this SQL text never
     * changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(448953436, """
    |SELECT Closing.id, Closing.cash_counted, Closing.cashier_name, Closing.cashier_numericid, Closing.cashier_userid, Closing.datetime, Closing.dsfinvk_uploaded, Closing.first_receipt, Closing.invoice_settings, Closing.json_data, Closing.last_receipt, Closing.open, Closing.payment_sum, Closing.payment_sum_cash, Closing.server_id
    |FROM Closing
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // The single placeholder is bound on every execution, not once at construction.
      bindLong(0, id)
    }

    /**
     * The label pairs the source file with the query name.
     */
    override fun toString(): String = "Closing.sq:selectById"
  }

  /**
   * server_id may be null, which execute turns into an IS comparison.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * This subscribes to the same table name as the other queries, so inserts and server-id
     * updates refresh its results.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Closing", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Closing", listener = listener)
    }

    // NULL never matches "=", so a null server_id is compared with IS; the SQL varies, hence no cached statement id
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Closing.id, Closing.cash_counted, Closing.cashier_name, Closing.cashier_numericid, Closing.cashier_userid, Closing.datetime, Closing.dsfinvk_uploaded, Closing.first_receipt, Closing.invoice_settings, Closing.json_data, Closing.last_receipt, Closing.open, Closing.payment_sum, Closing.payment_sum_cash, Closing.server_id
    |FROM Closing
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // A null server_id binds SQL NULL, which pairs with the IS form of the WHERE clause to match
      // rows that have no server id.
      bindLong(0, server_id)
    }

    /**
     * The label pairs the source file with the query name.
     */
    override fun toString(): String = "Closing.sq:selectByServerId"
  }
}
