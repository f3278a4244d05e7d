/*
 * Runs the SQL for the TicketLayout table through an SqlDriver, both reads and writes. Each select
 * has two overloads. One takes a mapper that reads cursor columns by position. The other feeds
 * that mapper into a TicketLayout or SelectServerIdsByEventSlug row. Reads are lazy Query objects
 * that subscribe to the "TicketLayout" table key. Writes run immediately and then notify that key,
 * so live queries re-execute. Every nullable filter switches between "IS" and "=", so a null
 * argument matches rows whose column is NULL rather than matching nothing.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.ticketLayout.SelectServerIdsByEventSlug

/**
 * Inherits notifyQueries and transaction support from TransacterImpl, and shares the one driver
 * with every inner query class.
 */
class TicketLayoutQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Column indices 0 to 5 must follow the SELECT column order in SelectByServerIdQuery. The !! on
   * id and is_default means a NULL in either column throws NullPointerException while mapping.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  /**
   * The lambda parameter is named server_id_ so it does not shadow the method's server_id
   * argument.
   */
  public fun selectByServerId(server_id: Long?): Query<TicketLayout> = selectByServerId(server_id) {
      id, background_filename, event_slug, is_default, json_data, server_id_ ->
    TicketLayout(
      id,
      background_filename,
      event_slug,
      is_default,
      json_data,
      server_id_
    )
  }

  /**
   * Each element of server_id gets its own placeholder in the IN list. Null elements bind SQL
   * NULL, which an IN comparison never treats as a match.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long?>,
    event_slug: String?,
    mapper: (
      id: Long,
      background_filename: String?,
      event_slug: String?,
      is_default: Boolean,
      json_data: String?,
      server_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long?>, event_slug: String?):
      Query<TicketLayout> = selectByServerIdListAndEventSlug(server_id, event_slug) {
      id, background_filename, event_slug_, is_default, json_data, server_id_ ->
    TicketLayout(
      id,
      background_filename,
      event_slug_,
      is_default,
      json_data,
      server_id_
    )
  }

  /**
   * Reads only the single server_id column at index 0, and passes it through as nullable without a
   * null assertion.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (server_id: Long?) ->
      T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIdsByEventSlug(event_slug: String?):
      Query<SelectServerIdsByEventSlug> = selectServerIdsByEventSlug(event_slug) { server_id ->
    SelectServerIdsByEventSlug(
      server_id
    )
  }

  /**
   * Selects the rows flagged as default for one event slug. More than one row can come back,
   * because nothing in the SQL limits the result.
   */
  public fun <T : Any> selectDefaultForEventSlug(event_slug: String?, mapper: (
    id: Long,
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectDefaultForEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public fun selectDefaultForEventSlug(event_slug: String?): Query<TicketLayout> =
      selectDefaultForEventSlug(event_slug) {
      id, background_filename, event_slug_, is_default, json_data, server_id ->
    TicketLayout(
      id,
      background_filename,
      event_slug_,
      is_default,
      json_data,
      server_id
    )
  }

  /**
   * The statement identifier is null, so the SQL is not cached; its text varies between "IS" and
   * "=" with the argument. The result is the driver's affected-row count.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM TicketLayout
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Notifying "TicketLayout" makes every Query registered through addListener on that table
    // re-run, which includes all four selects here.
    notifyQueries(-279166695) { emit ->
      emit("TicketLayout")
    }
    return result
  }

  /**
   * id is left out of the column list, so its value comes from the table definition rather than
   * from the caller.
   */
  public fun insert(
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ): QueryResult<Long> {
    // The fixed SQL allows a constant identifier, so the driver can reuse the prepared statement.
    // The same number is passed to notifyQueries.
    val result = driver.execute(1546594770,
        """
        |INSERT INTO TicketLayout(
        |    background_filename,
        |    event_slug,
        |    is_default,
        |    json_data,
        |    server_id
        |) VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 5) {
          bindString(0, background_filename)
          bindString(1, event_slug)
          bindBoolean(2, is_default)
          bindString(3, json_data)
          bindLong(4, server_id)
        }
    notifyQueries(1546594770) { emit ->
      emit("TicketLayout")
    }
    return result
  }

  /**
   * Rewrites every column except server_id for the row whose id matches. An unknown id affects
   * zero rows rather than failing.
   */
  public fun updateFromJson(
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(-239102540,
        """
        |UPDATE TicketLayout
        |SET
        |    background_filename = ?,
        |    event_slug = ?,
        |    is_default = ?,
        |    json_data = ?
        |WHERE id = ?
        """.trimMargin(), 5) {
          bindString(0, background_filename)
          bindString(1, event_slug)
          bindBoolean(2, is_default)
          bindString(3, json_data)
          bindLong(4, id)
        }
    notifyQueries(-239102540) { emit ->
      emit("TicketLayout")
    }
    return result
  }

  /**
   * Stores its arguments as fields and binds them only when execute runs. Re-running after a
   * notification therefore uses the same values.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write to TicketLayout invalidates this query, even
     * one touching unrelated rows.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TicketLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TicketLayout", listener = listener)
    }

    /**
     * Uses a null identifier because the placeholder count changes with the list size. With three
     * ids, indices 0 to 2 take the ids, index 3 takes event_slug, and 4 parameters are declared.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TicketLayout.id, TicketLayout.background_filename, TicketLayout.event_slug, TicketLayout.is_default, TicketLayout.json_data, TicketLayout.server_id
    |FROM TicketLayout
    |WHERE server_id IN ${ createArguments(count = server_id.size) } AND event_slug ${ if (event_slug
            == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1 + server_id.size) {
      server_id.forEachIndexed { index, server_id_ ->
        bindLong(index, server_id_)
      }
      // event_slug must be bound after the list, at index server_id.size, to line up with the
      // final placeholder.
      bindString(server_id.size, event_slug)
    }

    /**
     * This label identifies the query by its source file and name when a Query is printed.
     */
    override fun toString(): String = "TicketLayout.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TicketLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TicketLayout", listener = listener)
    }

    /**
     * A null server_id produces "server_id IS ?" bound to NULL, which matches rows whose server_id
     * is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TicketLayout.id, TicketLayout.background_filename, TicketLayout.event_slug, TicketLayout.is_default, TicketLayout.json_data, TicketLayout.server_id
    |FROM TicketLayout
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "TicketLayout.sq:selectByServerId"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TicketLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TicketLayout", listener = listener)
    }

    /**
     * The null identifier is needed because the SQL text depends on whether event_slug is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM TicketLayout
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "TicketLayout.sq:selectServerIdsByEventSlug"
  }

  private inner class SelectDefaultForEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TicketLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TicketLayout", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT TicketLayout.id, TicketLayout.background_filename, TicketLayout.event_slug, TicketLayout.is_default, TicketLayout.json_data, TicketLayout.server_id
    |FROM TicketLayout
    |WHERE
    |    CAST(is_default AS INTEGER) = 1
    |    AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "TicketLayout.sq:selectDefaultForEventSlug"
  }
}
