/*
 * Gives typed read and write access to the SubEvent table over a SqlDriver. Each select has two
 * overloads: one takes a mapper over the seven columns, and the other maps rows straight into
 * SubEvent. A select returns a Query whose SQL runs only when the caller executes it, and it
 * listens on the "SubEvent" table for changes. Each write runs at once through the driver, then
 * calls notifyQueries for "SubEvent" so that listening queries can re-run. Dates are stored as
 * strings and pass through SubEventAdapter's date codecs in both directions.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.subEvent.SelectServerIds
import java.util.Date

/**
 * SubEventAdapter supplies the date_from and date_to codecs that every read decodes with and every
 * write encodes with, so a codec change affects all rows already stored.
 */
public class SubEventQueries(
  driver: SqlDriver,
  private val SubEventAdapter: SubEvent.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 6 follow the column order of the SELECT in SelectByIdQuery, so reordering
   * either side breaks the mapping. id and active are read with !! because the code expects those
   * columns never to be NULL, while a NULL date skips decoding and reaches the mapper as null.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    active: Boolean,
    date_from: Date?,
    date_to: Date?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2)?.let { SubEventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { SubEventAdapter.date_toAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the id argument.
   */
  public fun selectById(id: Long): Query<SubEvent> = selectById(id) { id_, active, date_from,
      date_to, event_slug, json_data, server_id ->
    SubEvent(
      id_,
      active,
      date_from,
      date_to,
      event_slug,
      json_data,
      server_id
    )
  }

  /**
   * The SQL text is constant, so a fixed identifier is passed to the driver. server_id is nullable
   * here, so rows without a server id still produce one entry each, holding null.
   */
  public fun <T : Any> selectServerIds(mapper: (server_id: Long?) -> T): Query<T> = Query(-798480388,
      arrayOf("SubEvent"), driver, "SubEvent.sq", "selectServerIds", """
  |SELECT server_id
  |FROM SubEvent
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIds(): Query<SelectServerIds> = selectServerIds { server_id ->
    SelectServerIds(
      server_id
    )
  }

  /**
   * A null server_id does not match nothing: SelectByServerIdQuery switches to IS, so it returns
   * the rows whose server_id is NULL.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    date_from: Date?,
    date_to: Date?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2)?.let { SubEventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { SubEventAdapter.date_toAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  public fun selectByServerId(server_id: Long?): Query<SubEvent> = selectByServerId(server_id) { id,
      active, date_from, date_to, event_slug, json_data, server_id_ ->
    SubEvent(
      id,
      active,
      date_from,
      date_to,
      event_slug,
      json_data,
      server_id_
    )
  }

  /**
   * The number of placeholders depends on the collection size, so SelectByServerIdListQuery builds
   * its SQL text again on each execution.
   */
  public fun <T : Any> selectByServerIdList(server_id: Collection<Long>, mapper: (
    id: Long,
    active: Boolean,
    date_from: Date?,
    date_to: Date?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdListQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2)?.let { SubEventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { SubEventAdapter.date_toAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  public fun selectByServerIdList(server_id: Collection<Long>): Query<SubEvent> =
      selectByServerIdList(server_id) { id, active, date_from, date_to, event_slug, json_data,
      server_id_ ->
    SubEvent(
      id,
      active,
      date_from,
      date_to,
      event_slug,
      json_data,
      server_id_
    )
  }

  /**
   * Each argument is compared with IS when null and with = otherwise, so null values select rows
   * where that column is NULL.
   */
  public fun <T : Any> selectByServerIdAndSlug(
    server_id: Long?,
    event_slug: String?,
    mapper: (
      id: Long,
      active: Boolean,
      date_from: Date?,
      date_to: Date?,
      event_slug: String?,
      json_data: String?,
      server_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdAndSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2)?.let { SubEventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { SubEventAdapter.date_toAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)
    )
  }

  public fun selectByServerIdAndSlug(server_id: Long?, event_slug: String?): Query<SubEvent> =
      selectByServerIdAndSlug(server_id, event_slug) { id, active, date_from, date_to, event_slug_,
      json_data, server_id_ ->
    SubEvent(
      id,
      active,
      date_from,
      date_to,
      event_slug_,
      json_data,
      server_id_
    )
  }

  /**
   * The SQL text differs between the IS and = forms, so no fixed statement identifier is passed.
   * For example, server_id = 5 gives "server_id = ?" bound to 5, while null gives "server_id IS ?"
   * bound to NULL and deletes the rows that have no server id.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM SubEvent
        |WHERE server_id ${if (server_id == null) "IS" else "="} ?
        """.trimMargin(), 1) {
          var parameterIndex = 0
          bindLong(parameterIndex++, server_id)
        }
    // Listeners on "SubEvent" are notified only after the statement has run, so re-executed
    // queries see the deletion.
    notifyQueries(701787261) { emit -> emit("SubEvent") }
    return result
  }

  /**
   * id is left out of the column list, so the database assigns it. Each bind call must follow the
   * column order; null dates are bound as NULL without going through the codec.
   */
  public fun insert(
    active: Boolean,
    date_from: Date?,
    date_to: Date?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
  ): QueryResult<Long> {
    val result = driver.execute(-1411415498, """
        |INSERT INTO SubEvent (
        |    active,
        |    date_from,
        |    date_to,
        |    event_slug,
        |    json_data,
        |    server_id
        |) VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 6) {
          var parameterIndex = 0
          bindBoolean(parameterIndex++, active)
          bindString(parameterIndex++, date_from?.let { SubEventAdapter.date_fromAdapter.encode(it)
              })
          bindString(parameterIndex++, date_to?.let { SubEventAdapter.date_toAdapter.encode(it) })
          bindString(parameterIndex++, event_slug)
          bindString(parameterIndex++, json_data)
          bindLong(parameterIndex++, server_id)
        }
    notifyQueries(-1411415498) { emit -> emit("SubEvent") }
    return result
  }

  /**
   * Rows are matched by the local id, and server_id is not in the SET list, so an update never
   * changes which server record a row belongs to. The six parameters are the five SET values
   * followed by id.
   */
  public fun updateFromJson(
    active: Boolean,
    date_from: Date?,
    date_to: Date?,
    event_slug: String?,
    json_data: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(39012888, """
        |UPDATE SubEvent
        |SET
        |    active = ?,
        |    date_from = ?,
        |    date_to = ?,
        |    event_slug = ?,
        |    json_data = ?
        |WHERE id = ?
        """.trimMargin(), 6) {
          var parameterIndex = 0
          bindBoolean(parameterIndex++, active)
          bindString(parameterIndex++, date_from?.let { SubEventAdapter.date_fromAdapter.encode(it)
              })
          bindString(parameterIndex++, date_to?.let { SubEventAdapter.date_toAdapter.encode(it) })
          bindString(parameterIndex++, event_slug)
          bindString(parameterIndex++, json_data)
          bindLong(parameterIndex++, id)
        }
    notifyQueries(39012888) { emit -> emit("SubEvent") }
    return result
  }

  /**
   * The query is an inner class, so it uses the outer driver. Its listener is keyed by the table
   * name, so any write that notifies "SubEvent" marks it for re-execution.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SubEvent", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SubEvent", listener = listener)
    }

    /**
     * The SQL is constant, so the fixed identifier 857530347 lets the driver reuse the statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(857530347, """
    |SELECT SubEvent.id, SubEvent.active, SubEvent.date_from, SubEvent.date_to, SubEvent.event_slug, SubEvent.json_data, SubEvent.server_id
    |FROM SubEvent
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      var parameterIndex = 0
      bindLong(parameterIndex++, id)
    }

    override fun toString(): String = "SubEvent.sq:selectById"
  }

  /**
   * For example, server_id = 3 with event_slug = null produces "server_id = ? AND event_slug IS
   * ?", binding 3 and then NULL.
   */
  private inner class SelectByServerIdAndSlugQuery<out T : Any>(
    public val server_id: Long?,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SubEvent", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SubEvent", listener = listener)
    }

    /**
     * Four SQL texts are possible (IS or = for each column), so no identifier is passed to the
     * driver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT SubEvent.id, SubEvent.active, SubEvent.date_from, SubEvent.date_to, SubEvent.event_slug, SubEvent.json_data, SubEvent.server_id
    |FROM SubEvent
    |WHERE server_id ${if (server_id == null) "IS" else "="} ? AND event_slug ${if (event_slug ==
        null) "IS" else "="} ?
    """.trimMargin(), mapper, 2) {
      var parameterIndex = 0
      bindLong(parameterIndex++, server_id)
      bindString(parameterIndex++, event_slug)
    }

    override fun toString(): String = "SubEvent.sq:selectByServerIdAndSlug"
  }

  private inner class SelectByServerIdListQuery<out T : Any>(
    public val server_id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SubEvent", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SubEvent", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one placeholder per element. Three ids give three placeholders, and
      // the SQL text changes with the size.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
      |SELECT SubEvent.id, SubEvent.active, SubEvent.date_from, SubEvent.date_to, SubEvent.event_slug, SubEvent.json_data, SubEvent.server_id
      |FROM SubEvent
      |WHERE server_id IN $server_idIndexes
      """.trimMargin(), mapper, server_id.size) {
        // Values are bound from index 0 in the collection's iteration order, one per placeholder;
        // no parameter comes before them.
        server_id.forEachIndexed { index, server_id_ ->
          bindLong(index, server_id_)
        }
      }
    }

    override fun toString(): String = "SubEvent.sq:selectByServerIdList"
  }

  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SubEvent", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SubEvent", listener = listener)
    }

    /**
     * The identifier is null because the comparison operator, and so the SQL text, depends on
     * whether server_id is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT SubEvent.id, SubEvent.active, SubEvent.date_from, SubEvent.date_to, SubEvent.event_slug, SubEvent.json_data, SubEvent.server_id
    |FROM SubEvent
    |WHERE server_id ${if (server_id == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      var parameterIndex = 0
      bindLong(parameterIndex++, server_id)
    }

    override fun toString(): String = "SubEvent.sq:selectByServerId"
  }
}
