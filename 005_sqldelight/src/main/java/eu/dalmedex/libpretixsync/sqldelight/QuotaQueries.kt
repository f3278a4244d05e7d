/*
 * Reads and writes the Quota table and its Quota_Item link table through a SqlDriver, returning
 * reactive Query objects for reads and QueryResult row counts for writes. Each select comes in two
 * forms: one takes a mapper over the cursor's columns, and the other wraps that mapper to build a
 * Quota, a Quota_Item or a one-column row type. Each read is an inner Query class that registers
 * listeners on the table it reads. Each write calls notifyQueries with the tables it touches, so
 * listening queries re-run after it. Nullable filter arguments switch the SQL between IS and =,
 * since = against a NULL never matches a row.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import eu.dalmedex.libpretixsync.sqldelight.quota.SelectServerIdsByEventSlug

/**
 * Inherits transaction support and notifyQueries from TransacterImpl; the driver is shared by
 * every statement and inner query class below.
 */
public class QuotaQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position in the SELECT order of SelectByIdQuery; only id is forced non-null
   * with !!, and the other seven pass through as nullable values.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    available: Boolean?,
    available_number: Long?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
    size: Long?,
    subevent_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the id argument; the Query
   * yields at most the row whose id equals the argument.
   */
  public fun selectById(id: Long): Query<Quota> = selectById(id) { id_, available,
      available_number, event_slug, json_data, server_id, size, subevent_id ->
    Quota(
      id_,
      available,
      available_number,
      event_slug,
      json_data,
      server_id,
      size,
      subevent_id
    )
  }

  /**
   * Uses the same column positions as selectById; a null server_id matches rows whose server_id is
   * NULL rather than no rows, because the query then uses IS.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    available: Boolean?,
    available_number: Long?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
    size: Long?,
    subevent_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  /**
   * server_id_ keeps the row value apart from the server_id filter argument.
   */
  public fun selectByServerId(server_id: Long?): Query<Quota> = selectByServerId(server_id) { id,
      available, available_number, event_slug, json_data, server_id_, size, subevent_id ->
    Quota(
      id,
      available,
      available_number,
      event_slug,
      json_data,
      server_id_,
      size,
      subevent_id
    )
  }

  /**
   * Rows must match one of the given server ids and the event slug; a null element in the
   * collection matches no row, since IN compares with = semantics.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long?>,
    event_slug: String?,
    mapper: (
      id: Long,
      available: Boolean?,
      available_number: Long?,
      event_slug: String?,
      json_data: String?,
      server_id: Long?,
      size: Long?,
      subevent_id: Long?,
    ) -> T
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1),
      cursor.getLong(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  /**
   * event_slug_ and server_id_ in the lambda are the row values, not the filter arguments of the
   * same names.
   */
  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long?>,
      event_slug: String?): Query<Quota> = selectByServerIdListAndEventSlug(server_id,
      event_slug) { id, available, available_number, event_slug_, json_data, server_id_,
      size, subevent_id ->
    Quota(
      id,
      available,
      available_number,
      event_slug_,
      json_data,
      server_id_,
      size,
      subevent_id
    )
  }

  /**
   * Returns only the server_id column, read at position 0 and left nullable.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?,
      mapper: (server_id: Long?) -> T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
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
   * Each filter switches to IS on its own when null, so a null event_slug with subevent_id 4
   * selects rows that have no slug and subevent 4.
   */
  public fun <T : Any> selectServerIdsByEventSlugAndSubEvent(
    event_slug: String?,
    subevent_id: Long?,
    mapper: (server_id: Long?) -> T
  ): Query<T> = SelectServerIdsByEventSlugAndSubEventQuery(event_slug, subevent_id) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectServerIdsByEventSlugAndSubEvent(event_slug: String?, subevent_id: Long?):
      Query<SelectServerIdsByEventSlugAndSubEvent> = selectServerIdsByEventSlugAndSubEvent(event_slug,
      subevent_id) { server_id ->
    SelectServerIdsByEventSlugAndSubEvent(
      server_id
    )
  }

  /**
   * Columns come back as QuotaId then ItemId, so the mapper receives them in that order.
   */
  public fun <T : Any> selectRelationsForQuota(quota_id: Long?, mapper: (QuotaId: Long?,
      ItemId: Long?) -> T): Query<T> = SelectRelationsForQuotaQuery(quota_id) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getLong(1)
    )
  }

  /**
   * Builds one Quota_Item per link row of the given quota; the result is empty when the quota has
   * no links.
   */
  public fun selectRelationsForQuota(quota_id: Long?): Query<Quota_Item> =
      selectRelationsForQuota(quota_id) { QuotaId, ItemId ->
    Quota_Item(
      QuotaId,
      ItemId
    )
  }

  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    // No statement identifier is passed because the SQL text differs between the IS and = forms;
    // the result carries the number of rows deleted.
    val result = driver.execute(null, """
        |DELETE FROM Quota
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Quota_Item listeners are notified as well, so a live selectRelationsForQuota result re-runs
    // after quotas are deleted.
    notifyQueries(1500584241) { emit ->
      emit("Quota")
      emit("Quota_Item")
    }
    return result
  }

  public fun insert(
    available: Boolean?,
    available_number: Long?,
    event_slug: String?,
    json_data: String?,
    server_id: Long?,
    size: Long?,
    subevent_id: Long?,
  ): QueryResult<Long> {
    // The SQL text is fixed, so the driver can reuse the prepared statement under this identifier;
    // id is left out of the column list and is not bound.
    val result = driver.execute(886489066, """INSERT INTO Quota(
    |    available,
    |    available_number,
    |    event_slug,
    |    json_data,
    |    server_id,
    |    size,
    |    subevent_id
    |) VALUES(
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |)""".trimMargin(), 7) {
          // Bind indexes 0 to 6 follow the column list order; any mismatch would store values in
          // the wrong columns.
          bindBoolean(0, available)
          bindLong(1, available_number)
          bindString(2, event_slug)
          bindString(3, json_data)
          bindLong(4, server_id)
          bindLong(5, size)
          bindLong(6, subevent_id)
        }
    // Only Quota listeners are told, because an insert leaves Quota_Item unchanged.
    notifyQueries(886489066) { emit ->
      emit("Quota")
    }
    return result
  }

  public fun updateFromJson(
    available: Boolean?,
    available_number: Long?,
    event_slug: String?,
    json_data: String?,
    size: Long?,
    subevent_id: Long?,
    id: Long,
  ): QueryResult<Long> {
    // server_id is not in the SET list, so a row keeps its server id across updates and is located
    // by its local id.
    val result = driver.execute(853251020, """UPDATE Quota
    |SET
    |    available = ?,
    |    available_number = ?,
    |    event_slug = ?,
    |    json_data = ?,
    |    size = ?,
    |    subevent_id = ?
    |WHERE id = ?""".trimMargin(), 7) {
          bindBoolean(0, available)
          bindLong(1, available_number)
          bindString(2, event_slug)
          bindString(3, json_data)
          bindLong(4, size)
          bindLong(5, subevent_id)
          // id binds last, at index 6, because its placeholder sits in the WHERE clause after the
          // six SET values.
          bindLong(6, id)
        }
    notifyQueries(853251020) { emit ->
      emit("Quota")
    }
    return result
  }

  /**
   * The columns are listed as ItemId and then QuotaId, so item_id binds at 0 and quota_id at 1.
   * This is the reverse of the column order returned by selectRelationsForQuota.
   */
  public fun insertItemRelation(item_id: Long?, quota_id: Long?): QueryResult<Long> {
    val result = driver.execute(2007538489, """INSERT INTO Quota_Item(
    |    ItemId,
    |    QuotaId
    |) VALUES(
    |    ?,
    |    ?
    |)""".trimMargin(), 2) {
          bindLong(0, item_id)
          bindLong(1, quota_id)
        }
    // Only Quota_Item changes here, so Quota listeners are not notified.
    notifyQueries(2007538489) { emit ->
      emit("Quota_Item")
    }
    return result
  }

  public fun deleteItemRelation(item_id: Long?, quota_id: Long?): QueryResult<Long> {
    // Each column chooses IS or = on its own; for item_id null and quota_id 3 the condition
    // becomes ItemId IS ? AND QuotaId = ?, binding null at 0 and 3 at 1.
    val result = driver.execute(null, """
        |DELETE FROM Quota_Item
        |WHERE ItemId ${ if (item_id == null) "IS" else "=" } ? AND QuotaId ${ if (quota_id == null) "IS" else "=" } ?
        """.trimMargin(), 2) {
          bindLong(0, item_id)
          bindLong(1, quota_id)
        }
    notifyQueries(1776780075) { emit ->
      emit("Quota_Item")
    }
    return result
  }

  public fun deleteItemRelationsForQuota(quota_id: Long?): QueryResult<Long> {
    // Removes every link of one quota, whatever item it points to; a null quota_id removes the
    // links whose QuotaId is NULL.
    val result = driver.execute(null, """
        |DELETE FROM Quota_Item
        |WHERE QuotaId ${ if (quota_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, quota_id)
        }
    notifyQueries(545945079) { emit ->
      emit("Quota_Item")
    }
    return result
  }

  /**
   * Keeps the id so each execute re-runs the same lookup; it listens on Quota only, which insert,
   * updateFromJson and deleteByServerId notify.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota", listener = listener)
    }

    /**
     * The column order here sets the cursor positions that the mappers above read.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-837409889, """SELECT Quota.id, Quota.available, Quota.available_number, Quota.event_slug, Quota.json_data, Quota.server_id, Quota.size, Quota.subevent_id
    |FROM Quota
    |WHERE id = ?""".trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Quota.sq:selectById"
  }

  /**
   * The server_id collection is read again on each execute, so its size at execution time sets the
   * number of placeholders.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per element; for two ids it yields (?, ?), and the
      // statement then takes 3 arguments.
      val server_idIndexes = createArguments(count = server_id.size)
      // No identifier is passed, since both the placeholder count and the IS/= choice change the
      // SQL text.
      return driver.executeQuery(null, """
          |SELECT Quota.id, Quota.available, Quota.available_number, Quota.event_slug, Quota.json_data, Quota.server_id, Quota.size, Quota.subevent_id
          |FROM Quota
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            // Ids take indexes 0 to size-1 in iteration order; for ids [5, 9], index 0 gets 5 and
            // index 1 gets 9.
            server_id.forEachIndexed { index, server_id_ ->
                    bindLong(index, server_id_)
                }
            // event_slug takes the next index after the ids, index 2 in that example, matching its
            // placeholder after the IN list.
            bindString(server_id.size, event_slug)
          }
    }

    override fun toString(): String = "Quota.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota", listener = listener)
    }

    /**
     * Not cached under an identifier, because the text depends on whether server_id is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Quota.id, Quota.available, Quota.available_number, Quota.event_slug, Quota.json_data, Quota.server_id, Quota.size, Quota.subevent_id
    |FROM Quota
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "Quota.sq:selectByServerId"
  }

  /**
   * Listens on Quota_Item, which insertItemRelation, both relation deletes and deleteByServerId
   * notify.
   */
  private inner class SelectRelationsForQuotaQuery<out T : Any>(
    public val quota_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota_Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota_Item", listener = listener)
    }

    /**
     * Binds quota_id once; IS is used for null so that links with a NULL QuotaId can still be
     * read.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Quota_Item.QuotaId, Quota_Item.ItemId
    |FROM Quota_Item
    |WHERE QuotaId ${ if (quota_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, quota_id)
    }

    override fun toString(): String = "Quota.sq:selectRelationsForQuota"
  }

  /**
   * Backs selectServerIdsByEventSlug; a null slug returns the server ids of rows whose event_slug
   * is NULL.
   */
  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota", listener = listener)
    }

    /**
     * Only server_id is selected, so mappers read position 0 and cannot see other columns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM Quota
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Quota.sq:selectServerIdsByEventSlug"
  }

  /**
   * Holds both filters, and each execute builds the WHERE clause from their current nullness.
   */
  private inner class SelectServerIdsByEventSlugAndSubEventQuery<out T : Any>(
    public val event_slug: String?,
    public val subevent_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Quota", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Quota", listener = listener)
    }

    /**
     * Takes two arguments: event_slug binds as a string at 0 and subevent_id as a long at 1, in
     * WHERE clause order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM Quota
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ? AND subevent_id ${ if (subevent_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindString(0, event_slug)
      bindLong(1, subevent_id)
    }

    override fun toString(): String = "Quota.sq:selectServerIdsByEventSlugAndSubEvent"
  }
}
