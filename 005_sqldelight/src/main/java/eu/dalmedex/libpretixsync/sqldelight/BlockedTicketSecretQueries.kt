/*
 * Gives typed access to the BlockedTicketSecret table over a SqlDriver: looking rows up by server
 * id or by a server id list plus event slug, listing server ids for an event, counting blocked
 * rows for a secret, and inserting, updating and deleting rows. Each read method returns a private
 * Query subclass that builds its SQL when executed, binds parameters and hands the cursor to a
 * mapper, either the caller's or one that builds BlockedTicketSecret or
 * SelectServerIdsByEventSlug. Each write calls notifyQueries with the table name, which reaches
 * every Query registered as a listener on "BlockedTicketSecret", so observers re-run after
 * changes. Nullable filters switch "=" to "IS", since "= NULL" never matches in SQL.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.blockedTicketSecret.SelectServerIdsByEventSlug

public class BlockedTicketSecretQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 6 follow the SELECT column order in SelectByServerIdQuery; id and
   * blocked are read with !!, so a null in either column throws while mapping.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    blocked: Boolean,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    server_id: Long?,
    updated: String?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getString(6)
    )
  }

  /**
   * The lambda names its parameter server_id_ so it does not shadow the function's own server_id
   * argument.
   */
  public fun selectByServerId(server_id: Long?): Query<BlockedTicketSecret> = selectByServerId(server_id) { id,
      blocked, event_slug, json_data, secret, server_id_, updated ->
    BlockedTicketSecret(
      id,
      blocked,
      event_slug,
      json_data,
      secret,
      server_id_,
      updated
    )
  }

  /**
   * The collection size sets how many IN placeholders the statement gets, so each distinct size
   * yields different SQL text.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long>,
    event_slug: String?,
    mapper: (
      id: Long,
      blocked: Boolean,
      event_slug: String?,
      json_data: String?,
      secret: String?,
      server_id: Long?,
      updated: String?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getString(6)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?):
      Query<BlockedTicketSecret> = selectByServerIdListAndEventSlug(server_id, event_slug) {
      id, blocked, event_slug_, json_data, secret, server_id_, updated ->
    BlockedTicketSecret(
      id,
      blocked,
      event_slug_,
      json_data,
      secret,
      server_id_,
      updated
    )
  }

  /**
   * The mapper receives server_id as nullable because rows with no server id are returned too;
   * there is no DISTINCT, so repeated ids appear once per row.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?,
      mapper: (server_id: Long?) -> T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) {
      cursor ->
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
   * COUNT(*) always yields exactly one non-null row, which is why the !! on column 0 holds.
   */
  public fun countBlockedForSecret(secret: String?): Query<Long> = CountBlockedForSecretQuery(secret)
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The SQL text depends on whether server_id is null, so no fixed statement identifier is passed.
   * Example: null produces "server_id IS ?" and deletes rows with no server id, while 42 produces
   * "server_id = ?".
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM BlockedTicketSecret
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          // Binding a null Long binds SQL NULL, which pairs with the IS form above.
          bindLong(0, server_id)
        }
    // Listeners on this table are notified only after the delete has run through the driver.
    notifyQueries(1434641505) { emit ->
      emit("BlockedTicketSecret")
    }
    return result
  }

  public fun deleteNotBlocked(): QueryResult<Long> {
    // The text never varies here, so a fixed identifier is used. Booleans are bound as integers,
    // so this removes every row whose blocked flag is false.
    val result = driver.execute(473158341, """
        |DELETE FROM BlockedTicketSecret
        |WHERE CAST(blocked AS INTEGER) = 0
        """.trimMargin(), 0)
    notifyQueries(473158341) { emit ->
      emit("BlockedTicketSecret")
    }
    return result
  }

  public fun insert(
    blocked: Boolean,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    server_id: Long?,
    updated: String?,
  ): QueryResult<Long> {
    // id is not in the column list, so the table supplies it; the six bindings below follow the
    // column order.
    val result = driver.execute(-1855731942, """
        |INSERT INTO BlockedTicketSecret(
        |    blocked,
        |    event_slug,
        |    json_data,
        |    secret,
        |    server_id,
        |    updated
        |) VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 6) {
          // Bind indexes are zero-based and must match the placeholder order, since the
          // placeholders carry no names.
          bindBoolean(0, blocked)
          bindString(1, event_slug)
          bindString(2, json_data)
          bindString(3, secret)
          bindLong(4, server_id)
          bindString(5, updated)
        }
    notifyQueries(-1855731942) { emit ->
      emit("BlockedTicketSecret")
    }
    return result
  }

  /**
   * All columns except server_id are overwritten for the row with this id, so server_id keeps its
   * inserted value.
   */
  public fun updateFromJson(
    blocked: Boolean,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    updated: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(1581673212, """
        |UPDATE BlockedTicketSecret
        |SET
        |    blocked = ?,
        |    event_slug = ?,
        |    json_data = ?,
        |    secret = ?,
        |    updated = ?
        |WHERE id = ?
        """.trimMargin(), 6) {
          bindBoolean(0, blocked)
          bindString(1, event_slug)
          bindString(2, json_data)
          bindString(3, secret)
          bindString(4, updated)
          // id binds to the last placeholder, the one in the WHERE clause, after the five SET
          // values.
          bindLong(5, id)
        }
    notifyQueries(1581673212) { emit ->
      emit("BlockedTicketSecret")
    }
    return result
  }

  /**
   * An inner class, so it can reach the enclosing driver; the filter is stored so each
   * re-execution uses the same value.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table name is what lets the notifyQueries calls in the write methods
     * reach this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("BlockedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BlockedTicketSecret", listener = listener)
    }

    /**
     * The SQL string is rebuilt on every execution, because the IS or = choice depends on
     * server_id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT BlockedTicketSecret.id, BlockedTicketSecret.blocked, BlockedTicketSecret.event_slug, BlockedTicketSecret.json_data, BlockedTicketSecret.secret, BlockedTicketSecret.server_id, BlockedTicketSecret.updated
    |FROM BlockedTicketSecret
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "BlockedTicketSecret.sq:selectByServerId"
  }

  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BlockedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BlockedTicketSecret", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments produces one placeholder per element, for example three ids give a group
      // of three question marks.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT BlockedTicketSecret.id, BlockedTicketSecret.blocked, BlockedTicketSecret.event_slug, BlockedTicketSecret.json_data, BlockedTicketSecret.secret, BlockedTicketSecret.server_id, BlockedTicketSecret.updated
          |FROM BlockedTicketSecret
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            // Ids take indexes 0 to size minus 1 and event_slug goes right after them. Example:
            // ids [5, 9] bind at 0 and 1, event_slug at 2, three parameters in total, matching 1 +
            // size.
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
            bindString(server_id.size, event_slug)
          }
    }

    override fun toString(): String = "BlockedTicketSecret.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BlockedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BlockedTicketSecret", listener = listener)
    }

    /**
     * A null event_slug selects rows whose event_slug is null rather than no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM BlockedTicketSecret
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "BlockedTicketSecret.sq:selectServerIdsByEventSlug"
  }

  private inner class CountBlockedForSecretQuery<out T : Any>(
    public val secret: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BlockedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BlockedTicketSecret", listener = listener)
    }

    /**
     * Only rows flagged as blocked are counted. Example: two rows with this secret, one blocked
     * and one not, give a count of 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM BlockedTicketSecret
    |WHERE CAST(blocked AS INTEGER) = 1 AND secret ${ if (secret == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, secret)
    }

    override fun toString(): String = "BlockedTicketSecret.sq:countBlockedForSecret"
  }
}
