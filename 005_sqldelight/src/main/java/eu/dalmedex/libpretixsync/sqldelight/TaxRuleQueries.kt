/*
 * Reads and writes rows of the TaxRule table, where each row holds a local id, an event slug, a
 * JSON payload and an optional server id. Each select returns a lazy Query backed by a private
 * inner class that rebuilds its SQL, binds its arguments on every execute and listens on the
 * "TaxRule" key. Each write runs one statement through the driver, then calls notifyQueries with
 * that same key, so any Query a caller is observing re-runs. Generic overloads hand raw columns to
 * a caller's mapper, and plain overloads build TaxRule or SelectServerIdsByEventSlug values.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.taxRule.SelectServerIdsByEventSlug

/**
 * TransacterImpl supplies the transaction support and the notifyQueries used by the write methods.
 */
public class TaxRuleQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper receives columns in the SELECT order: id, event_slug, json_data, server_id. Only id
   * is forced non-null with !!, and the other three pass through as null when the column is NULL.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  public fun selectById(id: Long): Query<TaxRule> = selectById(id) { id_, event_slug,
      json_data, server_id ->
    TaxRule(
      id_,
      event_slug,
      json_data,
      server_id
    )
  }

  /**
   * A null server_id still finds rows, because the query switches the comparison to IS, and in SQL
   * "= NULL" never matches.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  public fun selectByServerId(server_id: Long?): Query<TaxRule> = selectByServerId(server_id) { id,
      event_slug, json_data, server_id_ ->
    TaxRule(
      id,
      event_slug,
      json_data,
      server_id_
    )
  }

  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  public fun selectByEventSlug(event_slug: String?): Query<TaxRule> = selectByEventSlug(event_slug) {
      id, event_slug_, json_data, server_id ->
    TaxRule(
      id,
      event_slug_,
      json_data,
      server_id
    )
  }

  /**
   * The collection is kept by the Query, and placeholders are built from its size at each execute,
   * so a collection changed between executions changes the SQL.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(server_id: Collection<Long>,
      event_slug: String?, mapper: (
    id: Long,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?):
      Query<TaxRule> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, event_slug_,
      json_data, server_id_ ->
    TaxRule(
      id,
      event_slug_,
      json_data,
      server_id_
    )
  }

  /**
   * Only the server_id column is read, and it can be null for rows that have no server id.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (server_id: Long?) ->
      T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIdsByEventSlug(event_slug: String?): Query<SelectServerIdsByEventSlug> =
      selectServerIdsByEventSlug(event_slug) { server_id ->
    SelectServerIdsByEventSlug(
      server_id
    )
  }

  /**
   * The statement identifier is null because the SQL text differs with server_id being null ("IS")
   * or not ("="), so no single cached statement fits both.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM TaxRule
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Listeners that the select queries registered under "TaxRule" are notified only after execute
    // returns. If execute throws, no query is told to refresh.
    notifyQueries(-552217664, { emit ->
      emit("TaxRule")
    })
    return result
  }

  public fun insert(
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ): QueryResult<Long> {
    // A fixed identifier lets the driver reuse the prepared statement, since this SQL never
    // changes. The id column is not supplied here, so its value is left to the table.
    val result = driver.execute(-1267101383, """
        |INSERT INTO TaxRule(
        |    event_slug,
        |    json_data,
        |    server_id
        |) VALUES (
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 3) {
          bindString(0, event_slug)
          bindString(1, json_data)
          bindLong(2, server_id)
        }
    notifyQueries(-1267101383, { emit ->
      emit("TaxRule")
    })
    return result
  }

  /**
   * Rows are matched by local id only, and server_id is never changed by this update.
   */
  public fun updateFromJson(
    event_slug: String?,
    json_data: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(-1875139045, """
        |UPDATE TaxRule
        |SET
        |    event_slug = ?,
        |    json_data = ?
        |WHERE id = ?
        """.trimMargin(), 3) {
          bindString(0, event_slug)
          bindString(1, json_data)
          bindLong(2, id)
        }
    notifyQueries(-1875139045, { emit ->
      emit("TaxRule")
    })
    return result
  }

  /**
   * Nothing runs at construction. The SELECT is executed each time the Query is executed, using
   * the id captured here.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaxRule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaxRule", listener = listener)
    }

    /**
     * The SQL is constant, so a fixed identifier is passed for statement caching.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(843167086, """
    |SELECT TaxRule.id, TaxRule.event_slug, TaxRule.json_data, TaxRule.server_id
    |FROM TaxRule
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "TaxRule.sq:selectById"
  }

  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaxRule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaxRule", listener = listener)
    }

    /**
     * As in deleteByServerId, the identifier is null because the text depends on whether server_id
     * is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TaxRule.id, TaxRule.event_slug, TaxRule.json_data, TaxRule.server_id
    |FROM TaxRule
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "TaxRule.sq:selectByServerId"
  }

  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaxRule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaxRule", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TaxRule.id, TaxRule.event_slug, TaxRule.json_data, TaxRule.server_id
    |FROM TaxRule
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "TaxRule.sq:selectByEventSlug"
  }

  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaxRule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaxRule", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one "?" placeholder per element, as a parenthesized list. For
      // example, ids [5, 9, 12] become "(?, ?, ?)".
      val server_idIndexes = createArguments(count = server_id.size)
      // The parameter count is the ids plus one slug. With three ids the driver expects 4
      // bindings.
      return driver.executeQuery(null, """
    |SELECT TaxRule.id, TaxRule.event_slug, TaxRule.json_data, TaxRule.server_id
    |FROM TaxRule
    |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1 + server_id.size) {
      // The ids take binding indexes 0 to size-1, in the collection's iteration order.
      server_id.forEachIndexed { index, server_id_ ->
        bindLong(index, server_id_)
      }
      // The slug binds right after the last id. With ids [5, 9, 12] it lands at index 3, matching
      // the trailing "?" in the WHERE clause.
      bindString(server_id.size, event_slug)
    }
    }

    override fun toString(): String = "TaxRule.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaxRule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaxRule", listener = listener)
    }

    /**
     * Only server_id is selected, so the cursor has a single column, read at index 0 by the
     * mapper.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM TaxRule
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "TaxRule.sq:selectServerIdsByEventSlug"
  }
}
