/*
 * Turns statements on the CheckIn table into typed Kotlin calls over a SqlDriver. Each read
 * returns a lazy Query: its execute method binds parameters and runs the SQL, and its listeners
 * are registered under the table names the result depends on. Each write runs driver.execute and
 * then notifyQueries with "CheckIn", so every Query listening on that table re-runs. Date columns
 * are stored as strings and pass through CheckIn.Adapter, which encodes them before binding and
 * decodes them after reading. Most reads come in two overloads: a generic one that takes a row
 * mapper, and one that builds CheckIn or a one-column row type.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.util.Date

/**
 * The two adapters in CheckInAdapter are the only conversion between Date and the stored string,
 * used the same way on reads and writes.
 */
public class CheckInQueries(
  driver: SqlDriver,
  private val CheckInAdapter: CheckIn.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 8 follow the SELECT column list in SelectByIdQuery, so local_nonce comes
   * before local_annulled. Only id is forced non-null with !!. A date string is decoded only when
   * it is non-null, so a NULL column reaches the mapper as null.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    datetime: Date?,
    json_data: String?,
    listId: Long?,
    position: Long?,
    server_id: Long?,
    type: String?,
    local_nonce: String?,
    local_annulled: Date?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { CheckInAdapter.datetimeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { CheckInAdapter.local_annulledAdapter.decode(it) }
    )
  }

  /**
   * The lambda names the first value id_ so that it does not shadow the id parameter of this
   * method.
   */
  public fun selectById(id: Long): Query<CheckIn> = selectById(id) { id_, datetime, json_data,
      listId, position, server_id, type, local_nonce, local_annulled ->
    CheckIn(
      id_,
      datetime,
      json_data,
      listId,
      position,
      server_id,
      type,
      local_nonce,
      local_annulled
    )
  }

  /**
   * A null postion_id is matched with "position IS ?", so it finds rows whose position is NULL
   * instead of finding nothing.
   */
  public fun <T : Any> selectByPositionId(postion_id: Long?, mapper: (
    id: Long,
    datetime: Date?,
    json_data: String?,
    listId: Long?,
    position: Long?,
    server_id: Long?,
    type: String?,
    local_nonce: String?,
    local_annulled: Date?,
  ) -> T): Query<T> = SelectByPositionIdQuery(postion_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { CheckInAdapter.datetimeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { CheckInAdapter.local_annulledAdapter.decode(it) }
    )
  }

  public fun selectByPositionId(postion_id: Long?): Query<CheckIn> = selectByPositionId(postion_id)
      { id, datetime, json_data, listId, position, server_id, type, local_nonce, local_annulled ->
    CheckIn(
      id,
      datetime,
      json_data,
      listId,
      position,
      server_id,
      type,
      local_nonce,
      local_annulled
    )
  }

  /**
   * Reads only the position column, which may be null for a matching row.
   */
  public fun <T : Any> selectPositionIdByListIdAndType(list_server_id: Long?, type: String?,
      mapper: (position: Long?) -> T): Query<T> = SelectPositionIdByListIdAndTypeQuery(list_server_id,
      type) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectPositionIdByListIdAndType(list_server_id: Long?, type: String?):
      Query<SelectPositionIdByListIdAndType> = selectPositionIdByListIdAndType(list_server_id, type)
      { position ->
    SelectPositionIdByListIdAndType(
      position
    )
  }

  /**
   * COUNT(*) always yields exactly one row, so the !! on column 0 cannot meet a null. The fixed
   * identifier works because the SQL text never changes.
   */
  public fun count(): Query<Long> = Query(-1_292_342_711, arrayOf("CheckIn"), driver, "CheckIn.sq",
      "count", """
  |SELECT COUNT(*)
  |FROM CheckIn
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * One string is bound per order code, in the collection's iteration order, and the rows are
   * mapped exactly as in selectById.
   */
  public fun <T : Any> selectForOrders(order_codes: Collection<String>, mapper: (
    id: Long,
    datetime: Date?,
    json_data: String?,
    listId: Long?,
    position: Long?,
    server_id: Long?,
    type: String?,
    local_nonce: String?,
    local_annulled: Date?,
  ) -> T): Query<T> = SelectForOrdersQuery(order_codes) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { CheckInAdapter.datetimeAdapter.decode(it) },
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getLong(4),
      cursor.getLong(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8)?.let { CheckInAdapter.local_annulledAdapter.decode(it) }
    )
  }

  public fun selectForOrders(order_codes: Collection<String>): Query<CheckIn> =
      selectForOrders(order_codes) { id, datetime, json_data, listId, position, server_id, type,
      local_nonce, local_annulled ->
    CheckIn(
      id,
      datetime,
      json_data,
      listId,
      position,
      server_id,
      type,
      local_nonce,
      local_annulled
    )
  }

  /**
   * The WHERE on OrderPosition.secret drops rows the LEFT JOIN left unmatched when the secret is
   * non-null. With a null secret, "IS ?" counts both check-ins with no matching position and
   * check-ins whose position has a NULL secret.
   */
  public fun testCountByOrderPositionSecret(secret: String?): Query<Long> =
      TestCountByOrderPositionSecretQuery(secret) { cursor ->
    cursor.getLong(0)!!
  }

  public fun deleteById(id: Long): QueryResult<Long> {
    // driver.execute returns the row count reported by the driver, which is passed back unchanged.
    val result = driver.execute(1_922_376_483, """DELETE FROM CheckIn WHERE id = ?""", 1) {
      bindLong(0, id)
    }
    // The notification must follow the write so that listening queries re-read data that has
    // already changed.
    notifyQueries(1_922_376_483) { emit ->
      emit("CheckIn")
    }
    return result
  }

  public fun deleteByIdList(id: Collection<Long>): QueryResult<Long> {
    // createArguments makes one placeholder per id, for example "(?, ?, ?)" for three ids. The
    // identifier is null because the SQL text changes with the list size and so cannot be cached
    // under one key.
    val idIndexes = createArguments(count = id.size)
    val result = driver.execute(null, """DELETE FROM CheckIn WHERE id IN $idIndexes""", id.size) {
      // Bind index i takes the i-th id, matching the placeholder order.
      id.forEachIndexed { index, id_ ->
        bindLong(index, id_)
      }
    }
    notifyQueries(257_752_673) { emit ->
      emit("CheckIn")
    }
    return result
  }

  public fun setAnnulledByNonce(annulled: Date?, nonce: String?): QueryResult<Long> {
    // A null nonce gives "local_nonce IS ?", so with a null bound it annuls every row that has no
    // nonce. A non-null nonce uses "=". Because the text varies, the statement is given no cache
    // identifier.
    val result = driver.execute(null, """UPDATE CheckIn SET local_annulled = ? WHERE local_nonce ${ if (nonce ==
        null) "IS" else "=" } ?""", 2) {
      // A null annulled date binds NULL, which clears local_annulled on the matched rows.
      bindString(0, annulled?.let { CheckInAdapter.local_annulledAdapter.encode(it) })
      bindString(1, nonce)
    }
    notifyQueries(-1_322_890_295) { emit ->
      emit("CheckIn")
    }
    return result
  }

  /**
   * The parameter order here puts local_annulled before local_nonce, the reverse of the order the
   * select mappers use. Callers must pass arguments by this signature. The id column is not set
   * here.
   */
  public fun insert(
    datetime: Date?,
    json_data: String?,
    listId: Long?,
    position: Long?,
    server_id: Long?,
    type: String?,
    local_annulled: Date?,
    local_nonce: String?,
  ): QueryResult<Long> {
    val result = driver.execute(-1_237_135_169, """
        |INSERT INTO CheckIn (
        |    datetime,
        |    json_data,
        |    listId,
        |    position,
        |    server_id,
        |    type,
        |    local_annulled,
        |    local_nonce
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 8) {
          // Bind indexes 0 to 7 follow the column list of the INSERT, not the order of the select
          // queries.
          bindString(0, datetime?.let { CheckInAdapter.datetimeAdapter.encode(it) })
          bindString(1, json_data)
          bindLong(2, listId)
          bindLong(3, position)
          bindLong(4, server_id)
          bindString(5, type)
          bindString(6, local_annulled?.let { CheckInAdapter.local_annulledAdapter.encode(it) })
          bindString(7, local_nonce)
        }
    notifyQueries(-1_237_135_169) { emit ->
      emit("CheckIn")
    }
    return result
  }

  /**
   * Only the five columns set from JSON are overwritten. server_id, local_nonce and local_annulled
   * keep their stored values.
   */
  public fun updateFromJson(
    datetime: Date?,
    json_data: String?,
    listId: Long?,
    position: Long?,
    type: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(740_818_849, """
        |UPDATE CheckIn
        |SET
        |    datetime = ?,
        |    json_data = ?,
        |    listId = ?,
        |    position = ?,
        |    type = ?
        |WHERE id = ?
        """.trimMargin(), 6) {
          bindString(0, datetime?.let { CheckInAdapter.datetimeAdapter.encode(it) })
          bindString(1, json_data)
          bindLong(2, listId)
          bindLong(3, position)
          bindString(4, type)
          // id is the sixth placeholder (index 5), the one in the WHERE clause, after the five SET
          // values.
          bindLong(5, id)
        }
    notifyQueries(740_818_849) { emit ->
      emit("CheckIn")
    }
    return result
  }

  /**
   * This query listens only on "CheckIn", so it re-runs after any write notification for that
   * table, whichever row changed.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CheckIn", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CheckIn", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_498_168_844,
        """
    |SELECT CheckIn.id, CheckIn.datetime, CheckIn.json_data, CheckIn.listId, CheckIn.position, CheckIn.server_id, CheckIn.type, CheckIn.local_nonce, CheckIn.local_annulled
    |FROM CheckIn
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "CheckIn.sq:selectById"
  }

  private inner class SelectByPositionIdQuery<out T : Any>(
    public val postion_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CheckIn", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CheckIn", listener = listener)
    }

    /**
     * The identifier is null because the SQL text differs between the IS and = forms.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CheckIn.id, CheckIn.datetime, CheckIn.json_data, CheckIn.listId, CheckIn.position, CheckIn.server_id, CheckIn.type, CheckIn.local_nonce, CheckIn.local_annulled
    |FROM CheckIn
    |WHERE position ${ if (postion_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, postion_id)
    }

    override fun toString(): String = "CheckIn.sq:selectByPositionId"
  }

  /**
   * This query listens on all three tables because its rows depend on OrderPosition and orders
   * through the joins and the nested subqueries. A change in any of those tables can change which
   * check-ins match.
   */
  private inner class SelectForOrdersQuery<out T : Any>(
    public val order_codes: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CheckIn", "OrderPosition", "orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CheckIn", "OrderPosition", "orders", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder count comes from order_codes.size each time execute runs. It matches the
      // bind count passed to executeQuery and the indexes used below.
      val order_codesIndexes = createArguments(count = order_codes.size)
      return driver.executeQuery(null, """
          |SELECT CheckIn.id, CheckIn.datetime, CheckIn.json_data, CheckIn.listId, CheckIn.position, CheckIn.server_id, CheckIn.type, CheckIn.local_nonce, CheckIn.local_annulled
          |FROM CheckIn
          |LEFT JOIN OrderPosition ON CheckIn.position = OrderPosition.id
          |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
          |-- Doing this WHERE IN even though we have a JOIN is entirely redundant.
          |-- But we know that ``ids`` is of small size and this will trick SQLite into a
          |-- more efficient query plan that avoids a full table scan :)
          |WHERE position IN (
          |    SELECT OrderPosition.id
          |    FROM OrderPosition
          |    WHERE OrderPosition.order_ref IN (
          |        SELECT orders.id
          |        FROM orders
          |        WHERE orders.code IN $order_codesIndexes
          |    )
          |)
          """.trimMargin(), mapper, order_codes.size) {
            // Index i binds the i-th code into the innermost IN list, the only placeholders in
            // this statement.
            order_codes.forEachIndexed { index, order_codes_ ->
              bindString(index, order_codes_)
            }
          }
    }

    override fun toString(): String = "CheckIn.sq:selectForOrders"
  }

  private inner class SelectPositionIdByListIdAndTypeQuery<out T : Any>(
    public val list_server_id: Long?,
    public val type: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CheckIn", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CheckIn", listener = listener)
    }

    /**
     * Each of the two filters picks IS or = on its own, so one query can produce four SQL texts.
     * For example, a null list_server_id with type "exit" gives "listId IS ? AND type = ?".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT position
    |FROM CheckIn
    |WHERE listId ${ if (list_server_id == null) "IS" else "=" } ? AND type ${ if (type == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, list_server_id)
      bindString(1, type)
    }

    override fun toString(): String = "CheckIn.sq:selectPositionIdByListIdAndType"
  }

  private inner class TestCountByOrderPositionSecretQuery<out T : Any>(
    public val secret: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on OrderPosition as well as CheckIn, because the count changes when a position's
     * secret or id changes.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CheckIn", "OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CheckIn", "OrderPosition", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM CheckIn
    |LEFT JOIN OrderPosition ON CheckIn.position = OrderPosition.id
    |WHERE OrderPosition.secret ${ if (secret == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // The secret is bound even when it is null, which is the value that "IS ?" needs to match
      // NULL.
      bindString(0, secret)
    }

    override fun toString(): String = "CheckIn.sq:testCountByOrderPositionSecret"
  }
}
