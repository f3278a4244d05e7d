/*
 * Gives typed reads and writes on the orders table through a SqlDriver. Each select comes in two
 * forms: a generic one that passes the ten cursor columns, by position, into a caller's lambda,
 * and one that wraps that lambda to build Orders. Reads return lazy Query objects from private
 * inner classes that listen on the "orders" table. Writes run at once and then call notifyQueries
 * so those listeners re-run. A nullable filter switches the SQL between "IS ?" and "= ?", so a
 * null argument matches rows whose column is NULL.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

public class OrderQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Column positions 0–9 follow the SELECT list in SelectByIdQuery. Only id and checkin_attention
   * are forced with !!, so a NULL in either throws while mapping; the other columns pass nulls
   * through.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    checkin_attention: Boolean,
    checkin_text: String?,
    code: String?,
    deleteAfterTimestamp: Long?,
    email: String?,
    event_slug: String?,
    json_data: String?,
    status: String?,
    valid_if_pending: Boolean?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)
    )
  }

  /**
   * The lambda parameter is named id_ because the method's id parameter is in scope; every column
   * goes into Orders unchanged.
   */
  public fun selectById(id: Long): Query<Orders> = selectById(id) { id_, checkin_attention,
      checkin_text, code, deleteAfterTimestamp, email, event_slug, json_data, status,
      valid_if_pending ->
    Orders(
      id_,
      checkin_attention,
      checkin_text,
      code,
      deleteAfterTimestamp,
      email,
      event_slug,
      json_data,
      status,
      valid_if_pending
    )
  }

  /**
   * The mapping matches selectById. A null code runs "WHERE code IS ?" bound to null, so it finds
   * rows with no code rather than none at all.
   */
  public fun <T : Any> selectByCode(code: String?, mapper: (
    id: Long,
    checkin_attention: Boolean,
    checkin_text: String?,
    code: String?,
    deleteAfterTimestamp: Long?,
    email: String?,
    event_slug: String?,
    json_data: String?,
    status: String?,
    valid_if_pending: Boolean?,
  ) -> T): Query<T> = SelectByCodeQuery(code) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)
    )
  }

  public fun selectByCode(code: String?): Query<Orders> = selectByCode(code) { id, checkin_attention,
      checkin_text, code_, deleteAfterTimestamp, email, event_slug, json_data, status,
      valid_if_pending ->
    Orders(
      id,
      checkin_attention,
      checkin_text,
      code_,
      deleteAfterTimestamp,
      email,
      event_slug,
      json_data,
      status,
      valid_if_pending
    )
  }

  /**
   * Every element of the collection becomes its own bound placeholder inside the IN list built by
   * SelectByCodeListQuery.
   */
  public fun <T : Any> selectByCodeList(code: Collection<String>, mapper: (
    id: Long,
    checkin_attention: Boolean,
    checkin_text: String?,
    code: String?,
    deleteAfterTimestamp: Long?,
    email: String?,
    event_slug: String?,
    json_data: String?,
    status: String?,
    valid_if_pending: Boolean?,
  ) -> T): Query<T> = SelectByCodeListQuery(code) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getBoolean(9)
    )
  }

  public fun selectByCodeList(code: Collection<String>): Query<Orders> = selectByCodeList(code) { id,
      checkin_attention, checkin_text, code_, deleteAfterTimestamp, email, event_slug, json_data,
      status, valid_if_pending ->
    Orders(
      id,
      checkin_attention,
      checkin_text,
      code_,
      deleteAfterTimestamp,
      email,
      event_slug,
      json_data,
      status,
      valid_if_pending
    )
  }

  /**
   * The SQL here never changes, so a fixed non-null identifier lets the driver cache and reuse the
   * prepared statement.
   */
  public fun count(): Query<Long> = Query(-1_384_664_664, arrayOf("orders"), driver, "Order.sq",
      "count", """
          |SELECT COUNT(*)
          |FROM orders
      """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * COUNT(*) always yields exactly one row, so the !! on column 0 cannot fail for a successful
   * query.
   */
  public fun countForEventSlug(event_slug: String?): Query<Long> = CountForEventSlugQuery(event_slug)
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The identifier is null because the SQL text differs between null and non-null codes, so a
   * single cached statement cannot serve both.
   */
  public fun deleteByCode(code: String?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM orders
        |WHERE code ${ if (code == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindString(0, code)
        }
    // Listeners on OrderPosition are notified as well as those on orders, so queries over either
    // table re-run after a delete.
    notifyQueries(712_565_174, { emit ->
      emit("OrderPosition")
      emit("orders")
    })
    return result
  }

  /**
   * id is not in the column list, so the database assigns it. Every other column is bound,
   * including nulls.
   */
  public fun insert(
    checkin_attention: Boolean,
    checkin_text: String?,
    code: String?,
    deleteAfterTimestamp: Long?,
    email: String?,
    event_slug: String?,
    json_data: String?,
    status: String?,
    valid_if_pending: Boolean?,
  ): QueryResult<Long> {
    val result = driver.execute(195_851_584, """INSERT INTO orders (
      |    checkin_attention,
      |    checkin_text,
      |    code,
      |    deleteAfterTimestamp,
      |    email,
      |    event_slug,
      |    json_data,
      |    status,
      |    valid_if_pending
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
      |    ?
      |)""".trimMargin(), 9) {
          // Bind indexes are zero-based and must follow the order of the placeholders in the
          // column list above.
          bindBoolean(0, checkin_attention)
          bindString(1, checkin_text)
          bindString(2, code)
          bindLong(3, deleteAfterTimestamp)
          bindString(4, email)
          bindString(5, event_slug)
          bindString(6, json_data)
          bindString(7, status)
          bindBoolean(8, valid_if_pending)
        }
    notifyQueries(195_851_584, { emit ->
      emit("orders")
    })
    return result
  }

  /**
   * All nine columns are overwritten from the arguments, so passing null clears a field. id is
   * bound last because its placeholder is the final one, in the WHERE clause.
   */
  public fun updateFromJson(
    checkin_attention: Boolean,
    checkin_text: String?,
    code: String?,
    deleteAfterTimestamp: Long?,
    email: String?,
    event_slug: String?,
    json_data: String?,
    status: String?,
    valid_if_pending: Boolean?,
    id: Long,
  ): QueryResult<Long> {
    // If no row has this id, nothing changes and the statement still succeeds.
    val result = driver.execute(-1_775_660_254, """UPDATE orders
          |SET
          |    checkin_attention = ?,
          |    checkin_text = ?,
          |    code = ?,
          |    deleteAfterTimestamp = ?,
          |    email = ?,
          |    event_slug = ?,
          |    json_data = ?,
          |    status = ?,
          |    valid_if_pending = ?
          |WHERE id = ?""".trimMargin(), 10) {
          bindBoolean(0, checkin_attention)
          bindString(1, checkin_text)
          bindString(2, code)
          bindLong(3, deleteAfterTimestamp)
          bindString(4, email)
          bindString(5, event_slug)
          bindString(6, json_data)
          bindString(7, status)
          bindBoolean(8, valid_if_pending)
          bindLong(9, id)
        }
    // Only "orders" is emitted here, unlike deleteByCode, so queries listening solely on
    // OrderPosition are not re-run by an update.
    notifyQueries(-1_775_660_254, { emit ->
      emit("orders")
    })
    return result
  }

  /**
   * The id is captured at creation, and each execute runs the SELECT again. Listening on "orders"
   * means any write that emits that table marks this query stale.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * The fixed SQL allows a cached statement id. The columns listed here are the positions that
     * the selectById mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(767_901_173, """
    |SELECT orders.id, orders.checkin_attention, orders.checkin_text, orders.code, orders.deleteAfterTimestamp, orders.email, orders.event_slug, orders.json_data, orders.status, orders.valid_if_pending
    |FROM orders
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Order.sq:selectById"
  }

  private inner class SelectByCodeQuery<out T : Any>(
    public val code: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * The WHERE operator is chosen from code at each execute, which is why no statement identifier
     * is passed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT orders.id, orders.checkin_attention, orders.checkin_text, orders.code, orders.deleteAfterTimestamp, orders.email, orders.event_slug, orders.json_data, orders.status, orders.valid_if_pending
    |FROM orders
    |WHERE code ${ if (code == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, code)
    }

    override fun toString(): String = "Order.sq:selectByCode"
  }

  private inner class SelectByCodeListQuery<out T : Any>(
    public val code: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments returns a parenthesised list with one "?" per element. For example, three
      // codes produce three placeholders bound at indexes 0, 1 and 2.
      val codeIndexes = createArguments(count = code.size)
      // The parameter count given to the driver must equal code.size so that it matches the
      // placeholders just built.
      return driver.executeQuery(null,
          """
          |SELECT orders.id, orders.checkin_attention, orders.checkin_text, orders.code, orders.deleteAfterTimestamp, orders.email, orders.event_slug, orders.json_data, orders.status, orders.valid_if_pending
          |FROM orders
          |WHERE code IN $codeIndexes
          """.trimMargin(), mapper, code.size) {
            // The loop variable is code_ because code already names the collection; each value
            // goes into the slot matching its position.
            code.forEachIndexed { index, code_ ->
              bindString(index, code_)
            }
          }
    }

    override fun toString(): String = "Order.sq:selectByCodeList"
  }

  /**
   * Like the other reads, this listens on the whole "orders" table, so a change to any row
   * triggers a recount.
   */
  private inner class CountForEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * A null event_slug counts rows whose event_slug is NULL, through "IS ?", instead of matching
     * nothing with "= NULL".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM orders
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Order.sq:countForEventSlug"
  }
}
