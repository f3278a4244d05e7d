/*
 * Reads and writes rows of the QueuedCall table through a SqlDriver, each row holding an optional
 * body, idempotency key and url under a numeric id. The select methods return Query objects that
 * run their SQL only when executed. Each one maps cursor columns 0 to 3, in select order, into a
 * caller's mapper or into a QueuedCall. Each write method executes its statement and then notifies
 * listeners on the QueuedCall table. This makes live selectAll, selectById and count queries
 * re-run after a delete, insert or updateIdempotencyKey.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class QueuedCallQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Column 0 is forced non-null with !!, while the other three columns are passed on as nullable
   * strings.
   */
  public fun <T : Any> selectAll(mapper: (
    id: Long,
    body: String?,
    idempotency_key: String?,
    url: String?,
  ) -> T): Query<T> = Query(-110829871, arrayOf("QueuedCall"), driver, "QueuedCall.sq", "selectAll",
      """
      |SELECT QueuedCall.id, QueuedCall.body, QueuedCall.idempotency_key, QueuedCall.url
      |FROM QueuedCall
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  })

  public fun selectAll(): Query<QueuedCall> = selectAll { id, body, idempotency_key, url ->
    QueuedCall(
      id,
      body,
      idempotency_key,
      url
    )
  }

  /**
   * Unlike selectAll, this builds a SelectByIdQuery, so the id is bound as a parameter each time
   * the query executes.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    body: String?,
    idempotency_key: String?,
    url: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun selectById(id: Long): Query<QueuedCall> = selectById(id) { id_, body, idempotency_key,
      url ->
    QueuedCall(
      id_,
      body,
      idempotency_key,
      url
    )
  }

  /**
   * COUNT(*) always yields exactly one row, so the mapper reads column 0 once, and an empty table
   * gives 0.
   */
  public fun count(): Query<Long> = Query(-123331877, arrayOf("QueuedCall"), driver, "QueuedCall.sq",
      "count", "SELECT COUNT(*)\nFROM QueuedCall") { cursor ->
    cursor.getLong(0)!!
  }

  public fun delete(id: Long): QueryResult<Long> {
    val result = driver.execute(490796383, """
        |DELETE FROM QueuedCall
        |WHERE id = ?
        """.trimMargin(), 1) {
          bindLong(0, id)
        }
    // Notification follows the execute call, so listeners re-query only after the row is gone. It
    // is sent even when no row matched the id.
    notifyQueries(490796383) { emit ->
      emit("QueuedCall")
    }
    return result
  }

  public fun insert(
    body: String?,
    idempotency_key: String?,
    url: String?,
  ): QueryResult<Long> {
    // The id column is left out of the insert, so the database assigns it.
    val result = driver.execute(642462317,
        """
        |INSERT INTO QueuedCall (
        |    body,
        |    idempotency_key,
        |    url
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 3) {
          bindString(0, body)
          bindString(1, idempotency_key)
          bindString(2, url)
        }
    notifyQueries(642462317) { emit ->
      emit("QueuedCall")
    }
    return result
  }

  public fun updateIdempotencyKey(idempotency_key: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(-249129941,
        """
        |UPDATE QueuedCall
        |SET
        |    idempotency_key = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(0, idempotency_key)
          bindLong(1, id)
        }
    notifyQueries(-249129941) { emit ->
      emit("QueuedCall")
    }
    return result
  }

  /**
   * Listeners attach to the whole QueuedCall table name, so a change to any row re-runs this
   * query, not only a change to the bound id.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("QueuedCall", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("QueuedCall", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(859282594, """
    |SELECT QueuedCall.id, QueuedCall.body, QueuedCall.idempotency_key, QueuedCall.url
    |FROM QueuedCall
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "QueuedCall.sq:selectById"
  }
}
