/*
 * Provides typed reads and writes on the QueuedOrder table through a SqlDriver. Reads return Query
 * objects that run their SQL only when executed, and they turn each cursor row into a value with a
 * mapper from the caller or, by default, with the QueuedOrder constructor. selectById uses the
 * inner SelectByIdQuery to bind the id and to register listeners on the QueuedOrder table. Each
 * write runs its statement, then calls notifyQueries with "QueuedOrder" so that live queries on
 * that table know to run again. Each write returns the driver's QueryResult unchanged.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

class QueuedOrderQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0 to 6 follow the SELECT column order, and the mapper's parameter order must
   * match them; id uses !!, so a null id column throws when mapped.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    error: String?,
    event_slug: String?,
    idempotency_key: String?,
    locked: Boolean?,
    payload: String?,
    receipt: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  /**
   * Passes the QueuedOrder constructor as the mapper, with the same order of parameters as the
   * generic overload.
   */
  public fun selectById(id: Long): Query<QueuedOrder> = selectById(id) { id_, error, event_slug,
      idempotency_key, locked, payload, receipt ->
    QueuedOrder(
      id_,
      error,
      event_slug,
      idempotency_key,
      locked,
      payload,
      receipt
    )
  }

  /**
   * Keeps only rows with locked equal to 0 after a cast to integer and with no error; a row whose
   * locked is NULL casts to NULL, fails the comparison and is left out.
   */
  public fun <T : Any> selectUnlockedWithoutError(mapper: (
    id: Long,
    error: String?,
    event_slug: String?,
    idempotency_key: String?,
    locked: Boolean?,
    payload: String?,
    receipt: Long?,
  ) -> T): Query<T> = Query(1_638_930_963, arrayOf("QueuedOrder"), driver, "QueuedOrder.sq",
      "selectUnlockedWithoutError", "SELECT QueuedOrder.id, QueuedOrder.error, QueuedOrder.event_slug, QueuedOrder.idempotency_key, QueuedOrder.locked, QueuedOrder.payload, QueuedOrder.receipt\nFROM QueuedOrder\nWHERE CAST(locked AS INTEGER) = 0 AND error IS NULL")
      { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  public fun selectUnlockedWithoutError(): Query<QueuedOrder> = selectUnlockedWithoutError { id,
      error, event_slug, idempotency_key, locked, payload, receipt ->
    QueuedOrder(
      id,
      error,
      event_slug,
      idempotency_key,
      locked,
      payload,
      receipt
    )
  }

  /**
   * Listeners are notified even when no row has the given id.
   */
  public fun delete(id: Long): QueryResult<Long> {
    val result = driver.execute(-1_779_393_025, """
        |DELETE FROM QueuedOrder
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    notifyQueries(-1_779_393_025) { emit ->
      emit("QueuedOrder")
    }
    return result
  }

  public fun insert(
    error: String?,
    event_slug: String?,
    idempotency_key: String?,
    locked: Boolean?,
    payload: String?,
    receipt: Long?,
  ): QueryResult<Long> {
    // The id column is left out of the list, so its value comes from the table definition rather
    // than from the caller.
    val result = driver.execute(-1_627_727_091, """
        |INSERT INTO QueuedOrder
        |(
        |    error,
        |    event_slug,
        |    idempotency_key,
        |    locked,
        |    payload,
        |    receipt
        |)
        |VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 6) {
          // Bind indices are zero-based and follow the order of the column list, so positions 0 to
          // 5 must stay in step with the SQL above.
          bindString(0, error)
          bindString(1, event_slug)
          bindString(2, idempotency_key)
          bindBoolean(3, locked)
          bindString(4, payload)
          bindLong(5, receipt)
        }
    notifyQueries(-1_627_727_091) { emit ->
      emit("QueuedOrder")
    }
    return result
  }

  /**
   * A non-null error removes the row from selectUnlockedWithoutError, and writing null back
   * returns it there if the row is unlocked.
   */
  public fun updateError(error: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(1_623_112_427, """
        |UPDATE QueuedOrder
        |SET
        |    error = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, error)
          bindLong(1, id)
        }
    notifyQueries(1_623_112_427) { emit ->
      emit("QueuedOrder")
    }
    return result
  }

  public fun updateIdempotencyKey(idempotency_key: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(846_374_091, """
        |UPDATE QueuedOrder
        |SET
        |    idempotency_key = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, idempotency_key)
          bindLong(1, id)
        }
    notifyQueries(846_374_091) { emit ->
      emit("QueuedOrder")
    }
    return result
  }

  /**
   * Inner class so it can use the outer driver; it keeps the id so each execute binds the same
   * value.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under the same table name that the writes emit, so any insert, update or delete
     * here reaches this query's listeners.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("QueuedOrder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("QueuedOrder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(77_722_946, """
    |SELECT QueuedOrder.id, QueuedOrder.error, QueuedOrder.event_slug, QueuedOrder.idempotency_key, QueuedOrder.locked, QueuedOrder.payload, QueuedOrder.receipt
    |FROM QueuedOrder
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    /**
     * Gives a fixed label made of the source file and query name, whatever id is bound.
     */
    override fun toString(): String = "QueuedOrder.sq:selectById"
  }
}
