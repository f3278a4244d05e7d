/*
 * Wraps the CheckInList and CheckInList_Item tables behind typed calls on one SqlDriver. Each
 * select returns a Query whose private inner class builds the SQL, binds parameters and registers
 * listeners on the tables it reads. Each write runs its statement directly, then calls
 * notifyQueries with the tables it changed, so those listeners fire and observed queries re-run.
 * Most selects come as a pair: a generic form taking a mapper over raw cursor columns, and a
 * convenience form that feeds that mapper a row constructor. Nullable filters switch the SQL
 * between IS and =, so those statements change text and pass a null statement identifier.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import eu.dalmedex.libpretixsync.sqldelight.checkInList.SelectServerIdsByEventSlug

/**
 * Inherits transaction support and notifyQueries from TransacterImpl; the one driver serves every
 * read and write below.
 */
public class CheckInListQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes follow the SELECT list in SelectByServerIdQuery, from 0 for id through 7 for
   * subevent_id. The !! on id, all_items and include_pending means a NULL in those columns throws
   * NullPointerException when the row is mapped. The other columns pass through as nullable.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    all_items: Boolean,
    event_slug: String?,
    include_pending: Boolean,
    json_data: String?,
    name: String?,
    server_id: Long?,
    subevent_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  /**
   * The row value is named server_id_ because server_id is already the filter parameter; mixing
   * them up would put the filter into every mapped row.
   */
  public fun selectByServerId(server_id: Long?): Query<CheckInList> = selectByServerId(server_id) {
      id, all_items, event_slug, include_pending, json_data, name, server_id_, subevent_id ->
    CheckInList(
      id,
      all_items,
      event_slug,
      include_pending,
      json_data,
      name,
      server_id_,
      subevent_id
    )
  }

  /**
   * A null event_slug matches rows whose slug IS NULL, not all rows, because the query switches to
   * IS rather than dropping the condition.
   */
  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    all_items: Boolean,
    event_slug: String?,
    include_pending: Boolean,
    json_data: String?,
    name: String?,
    server_id: Long?,
    subevent_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  public fun selectByEventSlug(event_slug: String?): Query<CheckInList> =
      selectByEventSlug(event_slug) { id, all_items, event_slug_, include_pending, json_data, name,
      server_id, subevent_id ->
    CheckInList(
      id,
      all_items,
      event_slug_,
      include_pending,
      json_data,
      name,
      server_id,
      subevent_id
    )
  }

  /**
   * Both conditions must hold. Each one independently becomes IS or =, so the query has four
   * possible SQL texts.
   */
  public fun <T : Any> selectByServerIdAndEventSlug(
    server_id: Long?,
    event_slug: String?,
    mapper: (
      id: Long,
      all_items: Boolean,
      event_slug: String?,
      include_pending: Boolean,
      json_data: String?,
      name: String?,
      server_id: Long?,
      subevent_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  public fun selectByServerIdAndEventSlug(server_id: Long?, event_slug: String?): Query<CheckInList>
      = selectByServerIdAndEventSlug(server_id, event_slug) { id, all_items, event_slug_,
      include_pending, json_data, name, server_id_, subevent_id ->
    CheckInList(
      id,
      all_items,
      event_slug_,
      include_pending,
      json_data,
      name,
      server_id_,
      subevent_id
    )
  }

  /**
   * A row matches when its server_id is in the collection and its slug matches. A null element
   * never matches, because IN compares with = and a comparison with NULL is never true.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long?>,
    event_slug: String?,
    mapper: (
      id: Long,
      all_items: Boolean,
      event_slug: String?,
      include_pending: Boolean,
      json_data: String?,
      name: String?,
      server_id: Long?,
      subevent_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long?>, event_slug: String?):
      Query<CheckInList> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, all_items,
      event_slug_, include_pending, json_data, name, server_id_, subevent_id ->
    CheckInList(
      id,
      all_items,
      event_slug_,
      include_pending,
      json_data,
      name,
      server_id_,
      subevent_id
    )
  }

  /**
   * Yields one nullable server_id per matching CheckInList row; duplicates are not removed.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (server_id: Long?) -> T): Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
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
   * Reads the join rows of one list; ItemId holds whatever was passed to insertItemRelation.
   */
  public fun <T : Any> selectRelationsForList(checkin_list_id: Long?, mapper: (
    ItemId: Long?,
    CheckInListId: Long?,
  ) -> T): Query<T> = SelectRelationsForListQuery(checkin_list_id) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getLong(1)
    )
  }

  public fun selectRelationsForList(checkin_list_id: Long?): Query<CheckInList_Item> =
      selectRelationsForList(checkin_list_id) { ItemId, CheckInListId ->
    CheckInList_Item(
      ItemId,
      CheckInListId
    )
  }

  public fun <T : Any> selectItemIdsForList(checkin_list_id: Long?, mapper: (
    id: Long?,
    CheckInListId: Long?,
  ) -> T): Query<T> = SelectItemIdsForListQuery(checkin_list_id) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getLong(1)
    )
  }

  /**
   * Returns the same rows as selectRelationsForList, but ItemId is aliased as id and the rows
   * become SelectItemIdsForList.
   */
  public fun selectItemIdsForList(checkin_list_id: Long?): Query<SelectItemIdsForList> =
      selectItemIdsForList(checkin_list_id) { id, CheckInListId ->
    SelectItemIdsForList(
      id,
      CheckInListId
    )
  }

  /**
   * COUNT(*) without GROUP BY always yields exactly one row, so the !! never meets an empty
   * cursor. A count above 0 means the list links an item with that server id.
   */
  public fun checkIfItemIsInListByServerId(checkin_list_id: Long?, item_server_id: Long?):
      Query<Long> =
      CheckIfItemIsInListByServerIdQuery(checkin_list_id, item_server_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Deletes by server_id, not by local id. A null argument deletes the rows whose server_id IS
   * NULL.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    // The identifier is null because the SQL text depends on whether server_id is null, so one
    // cached statement cannot serve both forms.
    val result = driver.execute(null, """
    |DELETE FROM CheckInList
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindLong(0, server_id)
    }
    // Listeners on both tables are told, so queries over CheckInList_Item re-run as well as those
    // over CheckInList.
    notifyQueries(1804898692) { emit ->
      emit("CheckInList")
      emit("CheckInList_Item")
    }
    return result
  }

  public fun insert(
    all_items: Boolean,
    event_slug: String?,
    include_pending: Boolean,
    json_data: String?,
    name: String?,
    server_id: Long?,
    subevent_id: Long?,
  ): QueryResult<Long> {
    // The SQL text is fixed, so the same constant names the cached statement and the notification.
    // The id column is not in the column list, so this call never sets it.
    val result = driver.execute(192_017_405,
        """
    |INSERT INTO CheckInList(
    |    all_items,
    |    event_slug,
    |    include_pending,
    |    json_data,
    |    name,
    |    server_id,
    |    subevent_id
    |) VALUES(
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?
    |)
    """.trimMargin(), 7) {
      // Bind indexes are zero-based and must follow the column order of the INSERT list; swapping
      // two would store values in the wrong columns.
      bindBoolean(0, all_items)
      bindString(1, event_slug)
      bindBoolean(2, include_pending)
      bindString(3, json_data)
      bindString(4, name)
      bindLong(5, server_id)
      bindLong(6, subevent_id)
    }
    notifyQueries(192_017_405) { emit ->
      emit("CheckInList")
    }
    return result
  }

  /**
   * Overwrites every column except id and server_id, matching the row by its local id, so
   * server_id keeps its inserted value. No row changes if none has that id.
   */
  public fun updateFromJson(
    all_items: Boolean,
    event_slug: String?,
    include_pending: Boolean,
    json_data: String?,
    name: String?,
    subevent_id: Long?,
    id: Long,
  ): QueryResult<Long> {
    // Because id is non-null, the WHERE always uses = and the text never varies, so a numeric
    // identifier can be used.
    val result = driver.execute(639_042_783,
        """
    |UPDATE CheckInList
    |SET
    |    all_items = ?,
    |    event_slug = ?,
    |    include_pending = ?,
    |    json_data = ?,
    |    name = ?,
    |    subevent_id = ?
    |WHERE id = ?
    """.trimMargin(), 7) {
      bindBoolean(0, all_items)
      bindString(1, event_slug)
      bindBoolean(2, include_pending)
      bindString(3, json_data)
      bindString(4, name)
      bindLong(5, subevent_id)
      bindLong(6, id)
    }
    notifyQueries(639_042_783) { emit ->
      emit("CheckInList")
    }
    return result
  }

  /**
   * Only CheckInList_Item listeners are notified, so queries over CheckInList alone are not re-run
   * by this insert.
   */
  public fun insertItemRelation(item_id: Long?, checkin_list_id: Long?): QueryResult<Long> {
    val result = driver.execute(-1_899_017_524,
        """
    |INSERT INTO CheckInList_Item(
    |    ItemId,
    |    CheckInListId
    |) VALUES(
    |    ?,
    |    ?
    |)
    """.trimMargin(), 2) {
      bindLong(0, item_id)
      bindLong(1, checkin_list_id)
    }
    notifyQueries(-1_899_017_524) { emit ->
      emit("CheckInList_Item")
    }
    return result
  }

  /**
   * Each filter picks IS or = on its own. For example, item_id 4 with a null checkin_list_id gives
   * ItemId = ? AND CheckInListId IS ?.
   */
  public fun deleteItemRelation(item_id: Long?, checkin_list_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
    |DELETE FROM CheckInList_Item
    |WHERE ItemId ${ if (item_id == null) "IS" else "=" } ? AND CheckInListId ${ if
    (checkin_list_id == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
      bindLong(0, item_id)
      bindLong(1, checkin_list_id)
    }
    notifyQueries(-2_129_775_938) { emit ->
      emit("CheckInList_Item")
    }
    return result
  }

  /**
   * Removes every relation row of one list. A null id removes the rows whose CheckInListId is
   * NULL.
   */
  public fun deleteItemRelationsForList(checkin_list_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
    |DELETE FROM CheckInList_Item
    |WHERE CheckInListId ${ if (checkin_list_id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindLong(0, checkin_list_id)
    }
    notifyQueries(-529_106_478) { emit ->
      emit("CheckInList_Item")
    }
    return result
  }

  /**
   * Changes json_data only; all_items, name and the other columns keep their stored values.
   */
  public fun testUpdateJsonData(json_data: String?, id: Long): QueryResult<Long> {
    val result = driver.execute(990_213_393,
        """
    |UPDATE CheckInList
    |SET
    |    json_data = ?
    |WHERE id = ?
    """.trimMargin(), 2) {
      bindString(0, json_data)
      bindLong(1, id)
    }
    // Only CheckInList listeners are told; relation queries are unaffected because that table is
    // untouched.
    notifyQueries(990_213_393) { emit ->
      emit("CheckInList")
    }
    return result
  }

  /**
   * An inner class, so it reaches the outer driver. server_id is kept as a property so execute
   * rebuilds the SQL from it each time the query runs or re-runs.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on CheckInList only, so writes that emit just CheckInList_Item do not refresh this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList", listener = listener)
    }

    /**
     * The driver walks the cursor with the given mapper. This SELECT list fixes the column indexes
     * the outer mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CheckInList.id, CheckInList.all_items, CheckInList.event_slug, CheckInList.include_pending, CheckInList.json_data, CheckInList.name, CheckInList.server_id, CheckInList.subevent_id
    |FROM CheckInList
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // bindLong accepts null and binds SQL NULL, which pairs with the IS chosen in the text
      // above.
      bindLong(0, server_id)
    }

    override fun toString(): String = "CheckInList.sq:selectByServerId"
  }

  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CheckInList.id, CheckInList.all_items, CheckInList.event_slug, CheckInList.include_pending, CheckInList.json_data, CheckInList.name, CheckInList.server_id, CheckInList.subevent_id
    |FROM CheckInList
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "CheckInList.sq:selectByEventSlug"
  }

  private inner class SelectByServerIdAndEventSlugQuery<out T : Any>(
    public val server_id: Long?,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList", listener = listener)
    }

    /**
     * The two placeholders are bound in text order: server_id at index 0, then event_slug at 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CheckInList.id, CheckInList.all_items, CheckInList.event_slug, CheckInList.include_pending, CheckInList.json_data, CheckInList.name, CheckInList.server_id, CheckInList.subevent_id
    |FROM CheckInList
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ? AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, server_id)
      bindString(1, event_slug)
    }

    override fun toString(): String = "CheckInList.sq:selectByServerIdAndEventSlug"
  }

  /**
   * Keeps the whole collection, so its size at execute time decides how many placeholders the SQL
   * gets.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long?>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per id in the IN list, followed by the event slug placeholder
      val server_idIndexes = createArguments(count = server_id.size)
      // The parameter count is the number of ids plus one. For example, ids [5, 9] give IN (?, ?),
      // with the ids at indexes 0 and 1, the slug at 2, and a count of 3.
      return driver.executeQuery(null, """
          |SELECT CheckInList.id, CheckInList.all_items, CheckInList.event_slug, CheckInList.include_pending, CheckInList.json_data, CheckInList.name, CheckInList.server_id, CheckInList.subevent_id
          |FROM CheckInList
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            // The element is named server_id_ because server_id is the collection; index doubles
            // as the bind position.
            server_id.forEachIndexed { index, server_id_ ->
          bindLong(index, server_id_)
      }
            // The slug goes after all ids because its placeholder follows the IN list in the SQL.
            bindString(server_id.size, event_slug)
      }
    }

    override fun toString(): String = "CheckInList.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList", listener = listener)
    }

    /**
     * Selects only server_id, so the mapper reads a single column at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM CheckInList
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "CheckInList.sq:selectServerIdsByEventSlug"
  }

  private inner class SelectRelationsForListQuery<out T : Any>(
    public val checkin_list_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList_Item", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList_Item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT CheckInList_Item.ItemId, CheckInList_Item.CheckInListId
    |FROM CheckInList_Item
    |WHERE CheckInListId ${ if (checkin_list_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, checkin_list_id)
    }

    override fun toString(): String = "CheckInList.sq:selectRelationsForList"
  }

  private inner class SelectItemIdsForListQuery<out T : Any>(
    public val checkin_list_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList_Item", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList_Item", listener = listener)
    }

    /**
     * The ItemId AS id alias only renames the column; the rows match selectRelationsForList.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ItemId AS id, CheckInListId
    |FROM CheckInList_Item
    |WHERE CheckInListId ${ if (checkin_list_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, checkin_list_id)
    }

    override fun toString(): String = "CheckInList.sq:selectItemIdsForList"
  }

  private inner class CheckIfItemIsInListByServerIdQuery<out T : Any>(
    public val checkin_list_id: Long?,
    public val item_server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens to Item, because the count depends on Item.server_id, so changes there must
     * refresh the result.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("CheckInList_Item", "Item", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CheckInList_Item", "Item", listener = listener)
    }

    /**
     * LEFT JOIN keeps relation rows with no matching Item, but their Item.server_id is NULL. So a
     * non-null item_server_id drops them, while a null one counts them along with items whose
     * server_id is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM CheckInList_Item
    |LEFT JOIN Item ON CheckInList_Item.ItemId = Item.id
    |WHERE CheckInListId ${ if (checkin_list_id == null) "IS" else "=" } ? AND Item.server_id ${
        if (item_server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 2) {
      bindLong(0, checkin_list_id)
      bindLong(1, item_server_id)
    }

    override fun toString(): String = "CheckInList.sq:checkIfItemIsInListByServerId"
  }
}
