/*
 * Reads and writes RevokedTicketSecret rows through an SqlDriver. Each select wraps its arguments
 * in a private Query subclass. That subclass runs its SQL only when executed and passes columns by
 * position to a caller's mapper, and overloads build ready-made row objects. Writes run at once,
 * then notifyQueries emits the table name, which reaches every query registered through
 * addListener on that name. Nullable filters switch the SQL between "IS ?" and "= ?", since "=
 * NULL" never matches a row.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.revokedTicketSecret.SelectServerIdsByEventSlug

class RevokedTicketSecretQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Positions 0 to 5 follow the SELECT list in SelectByServerIdQuery; id is read with !! because
   * the mapper takes it as non-null, while every other column may be null.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    created: String?,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public fun selectByServerId(server_id: Long?): Query<RevokedTicketSecret> = selectByServerId(server_id) { id, created, event_slug, json_data, secret, server_id_ ->
    RevokedTicketSecret(id, created, event_slug, json_data, secret, server_id_)
  }

  /**
   * A null entry in server_id matches no row, because SQL IN never treats NULL as equal; a null
   * event_slug matches rows whose event_slug is null.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long?>,
    event_slug: String?,
    mapper: (
      id: Long,
      created: String?,
      event_slug: String?,
      json_data: String?,
      secret: String?,
      server_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long?>, event_slug: String?): Query<RevokedTicketSecret>
      = selectByServerIdListAndEventSlug(server_id, event_slug) { id, created, event_slug_, json_data, secret, server_id_ ->
    RevokedTicketSecret(id, created, event_slug_, json_data, secret, server_id_)
  }

  /**
   * With no DISTINCT in the SQL, a server_id shared by several rows comes back once per row, and
   * rows without one give null.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (server_id: Long?) -> T): Query<T> =
      SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIdsByEventSlug(event_slug: String?): Query<SelectServerIdsByEventSlug> = selectServerIdsByEventSlug(event_slug) { server_id ->
    SelectServerIdsByEventSlug(
      server_id
    )
  }

  /**
   * COUNT(*) always yields exactly one row, so the !! holds and the value is 0 when nothing
   * matches; a null secret counts rows whose secret is null.
   */
  public fun countForSecret(secret: String?): Query<Long> = CountForSecretQuery(secret) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Passing null deletes every row whose server_id is null; the QueryResult comes from the driver
   * as is, returned after listeners are told.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    // A null identifier leaves the statement uncached, which fits SQL whose text changes with
    // whether server_id is null.
    val result = driver.execute(null, """
        |DELETE FROM RevokedTicketSecret
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Without this notification, queries already listening on RevokedTicketSecret would keep
    // showing rows that were just deleted.
    notifyQueries(954039571) { emit ->
      emit("RevokedTicketSecret")
    }
    return result
  }

  /**
   * id is not in the column list, so callers cannot choose it here.
   */
  public fun insert(
    created: String?,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    server_id: Long?,
  ): QueryResult<Long> {
    val result = driver.execute(940717644, """
        |INSERT INTO RevokedTicketSecret(
        |    created,
        |    event_slug,
        |    json_data,
        |    secret,
        |    server_id
        |) VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 5) {
          bindString(0, created)
          bindString(1, event_slug)
          bindString(2, json_data)
          bindString(3, secret)
          bindLong(4, server_id)
        }
    notifyQueries(940717644) { emit ->
      emit("RevokedTicketSecret")
    }
    return result
  }

  /**
   * Rewrites the four content columns of the row with this id; server_id stays as it was, and an
   * id with no row changes nothing.
   */
  public fun updateFromJson(
    created: String?,
    event_slug: String?,
    json_data: String?,
    secret: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(410224686, """
        |UPDATE RevokedTicketSecret
        |SET
        |    created = ?,
        |    event_slug = ?,
        |    json_data = ?,
        |    secret = ?
        |WHERE id = ?
        """.trimMargin(), 5) {
          bindString(0, created)
          bindString(1, event_slug)
          bindString(2, json_data)
          bindString(3, secret)
          bindLong(4, id)
        }
    notifyQueries(410224686) { emit ->
      emit("RevokedTicketSecret")
    }
    return result
  }

  /**
   * The SQL string is built inside execute, so the IS or = choice is made from server_id each time
   * the query runs.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the table name is how notifyQueries from the write methods reaches this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RevokedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RevokedTicketSecret", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT RevokedTicketSecret.id, RevokedTicketSecret.created, RevokedTicketSecret.event_slug, RevokedTicketSecret.json_data, RevokedTicketSecret.secret, RevokedTicketSecret.server_id
    |FROM RevokedTicketSecret
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          bindLong(0, server_id)
    }

    /**
     * Gives the query a readable name made of its .sq file and statement.
     */
    override fun toString(): String = "RevokedTicketSecret.sq:selectByServerId"
  }

  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RevokedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RevokedTicketSecret", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives one placeholder per element: for three ids the IN list has three,
      // bound at indexes 0 to 2, event_slug takes index 3, and 1 + 3 = 4 parameters are declared.
      val serverIdIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT RevokedTicketSecret.id, RevokedTicketSecret.created, RevokedTicketSecret.event_slug, RevokedTicketSecret.json_data, RevokedTicketSecret.secret, RevokedTicketSecret.server_id
          |FROM RevokedTicketSecret
          |WHERE server_id IN $serverIdIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
            // event_slug always follows the last id, so its index equals the collection size.
            bindString(server_id.size, event_slug)
      }
    }

    override fun toString(): String = "RevokedTicketSecret.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RevokedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RevokedTicketSecret", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM RevokedTicketSecret
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          bindString(0, event_slug)
    }

    override fun toString(): String = "RevokedTicketSecret.sq:selectServerIdsByEventSlug"
  }

  private inner class CountForSecretQuery<out T : Any>(
    public val secret: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RevokedTicketSecret", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RevokedTicketSecret", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM RevokedTicketSecret
    |WHERE secret ${ if (secret == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          bindString(0, secret)
    }

    override fun toString(): String = "RevokedTicketSecret.sq:countForSecret"
  }
}
