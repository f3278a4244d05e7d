/*
 * Reads and writes rows of the Item table through a SqlDriver and wraps each SELECT in a Query
 * that can be run once or observed for changes. Each read comes in two forms: one takes a mapper
 * lambda that receives the twelve columns in table order, and one fills an Item with that same
 * lambda. Fixed-text reads use the shared Query constructor; reads whose SQL changes with their
 * arguments use private inner Query subclasses that build the text and bind the values each time
 * they execute. Every write first runs its statement on the driver and then calls notifyQueries
 * with the table names it touches. Queries listening on those tables are told to re-run, so the
 * notification must come after the statement or listeners would read stale rows.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Holds only the driver passed to TransacterImpl; every query and write in the class goes through
 * that one driver, so transactions opened on this object cover them all.
 */
public class ItemQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads every Item row with no filter and listens on the Item table only. Columns reach the
   * mapper by position 0 to 11 in the SELECT order. id, active, admission and server_id are read
   * with !!, so a NULL in any of those four columns throws NullPointerException rather than
   * reaching the mapper; the other eight columns may arrive as null.
   */
  public fun <T : Any> selectAll(mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = Query(247809455, arrayOf("Item"), driver, "Item.sq", "selectAll",
      """
      |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
      |FROM Item
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Builds an Item from each row by passing the twelve values straight through in the same order
   * the mapper overload reads them from the cursor.
   */
  public fun selectAll(): Query<Item> = selectAll { id, active, admission, category_id,
      checkin_text, event_slug, json_data, picture_filename, position, server_id,
      ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Filters on an exact server_id through SelectByServerIdQuery; the cursor-to-mapper step is the
   * same positional read as selectAll, with the same four non-null columns.
   */
  public fun <T : Any> selectByServerId(server_id: Long, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * The row's own server id is named server_id_ in the lambda so it does not shadow the function
   * parameter; with the equality filter both hold the same value.
   */
  public fun selectByServerId(server_id: Long): Query<Item> = selectByServerId(server_id) { id,
      active, admission, category_id, checkin_text, event_slug, json_data, picture_filename,
      position, server_id_, ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id_,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Looks up rows by primary id through SelectByIdQuery; the result is at most one row when id is
   * the table's key, and empty when no row matches.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * The row value is named id_ so it does not shadow the id parameter used for the filter.
   */
  public fun selectById(id: Long): Query<Item> = selectById(id) { id_, active, admission,
      category_id, checkin_text, event_slug, json_data, picture_filename, position, server_id,
      ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id_,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * A null event_slug is allowed and selects rows whose event_slug column is NULL, because
   * SelectByEventSlugQuery switches the comparison from = to IS for null.
   */
  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * The mapped row's slug is named event_slug_ to keep it apart from the filter argument of the
   * same name.
   */
  public fun selectByEventSlug(event_slug: String?): Query<Item> = selectByEventSlug(event_slug) { id,
      active, admission, category_id, checkin_text, event_slug_, json_data, picture_filename,
      position, server_id, ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug_,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Combines an exact server_id match with the null-aware event_slug comparison; both conditions
   * must hold for a row to be returned.
   */
  public fun <T : Any> selectByServerIdAndEventSlug(
    server_id: Long,
    event_slug: String?,
    mapper: (
      id: Long,
      active: Boolean,
      admission: Boolean,
      category_id: Long?,
      checkin_text: String?,
      event_slug: String?,
      json_data: String?,
      picture_filename: String?,
      position: Long?,
      server_id: Long,
      ticket_layout_id: Long?,
      ticket_layout_pretixpos_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Both row values that share a name with a parameter get a trailing underscore, server_id_ and
   * event_slug_, so the Item takes the row's values, not the arguments.
   */
  public fun selectByServerIdAndEventSlug(server_id: Long, event_slug: String?):
      Query<Item> = selectByServerIdAndEventSlug(server_id, event_slug) { id, active, admission,
      category_id, checkin_text, event_slug_, json_data, picture_filename, position, server_id_,
      ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug_,
      json_data,
      picture_filename,
      position,
      server_id_,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Accepts a collection of server ids and matches rows whose server_id is any of them, together
   * with the null-aware event_slug test. The number of placeholders is worked out from the
   * collection size each time the query executes.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long>,
    event_slug: String?,
    mapper: (
      id: Long,
      active: Boolean,
      admission: Boolean,
      category_id: Long?,
      checkin_text: String?,
      event_slug: String?,
      json_data: String?,
      picture_filename: String?,
      position: Long?,
      server_id: Long,
      ticket_layout_id: Long?,
      ticket_layout_pretixpos_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Wraps the list query so each row becomes an Item; the collection is passed on unchanged and
   * bound in its iteration order.
   */
  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?):
      Query<Item> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, active, admission,
      category_id, checkin_text, event_slug_, json_data, picture_filename, position, server_id_,
      ticket_layout_id, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug_,
      json_data,
      picture_filename,
      position,
      server_id_,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Returns only the server_id column for rows matching the event_slug, with null matching NULL
   * slugs. Column 0 is read with !!, so a NULL server_id in a matching row throws; duplicates are
   * not removed by the SQL.
   */
  public fun selectServerIdsByEventSlug(event_slug: String?): Query<Long> =
      SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Matches on ticket_layout_id; a null argument selects rows with no ticket layout set, through
   * the IS form of the comparison.
   */
  public fun <T : Any> selectByTicketLayoutId(ticket_layout_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectByTicketLayoutIdQuery(ticket_layout_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * ticket_layout_id_ is the row's value, kept distinct from the filter parameter of the same
   * name.
   */
  public fun selectByTicketLayoutId(ticket_layout_id: Long?): Query<Item> =
      selectByTicketLayoutId(ticket_layout_id) { id, active, admission, category_id,
      checkin_text, event_slug, json_data, picture_filename, position, server_id,
      ticket_layout_id_, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id_,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Same pattern as selectByTicketLayoutId but on the ticket_layout_pretixpos_id column, again
   * with null matching NULL.
   */
  public fun <T : Any> selectByTicketLayoutPretixposId(ticket_layout_pretixpos_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectByTicketLayoutPretixposIdQuery(ticket_layout_pretixpos_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * ticket_layout_pretixpos_id_ carries the row value so the parameter is not shadowed.
   */
  public fun selectByTicketLayoutPretixposId(ticket_layout_pretixpos_id: Long?):
      Query<Item> = selectByTicketLayoutPretixposId(ticket_layout_pretixpos_id) { id, active,
      admission, category_id, checkin_text, event_slug, json_data, picture_filename, position,
      server_id, ticket_layout_id, ticket_layout_pretixpos_id_ ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id_
    )
  }

  /**
   * Returns the Items linked to one check-in list through the CheckInList_Item table. This query
   * watches both Item and CheckInList_Item, so adding or removing a link also makes observers
   * re-run. A null check_in_list_id matches link rows whose list id is NULL.
   */
  public fun <T : Any> selectForCheckInList(check_in_list_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ) -> T): Query<T> = SelectForCheckInListQuery(check_in_list_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Maps each linked row into an Item; no column here shares a name with check_in_list_id, so none
   * needs renaming.
   */
  public fun selectForCheckInList(check_in_list_id: Long?): Query<Item> =
      selectForCheckInList(check_in_list_id) { id, active, admission, category_id, checkin_text,
      event_slug, json_data, picture_filename, position, server_id, ticket_layout_id,
      ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Selects rows whose server_id is not in the given collection and whose ticket_layout_id equals
   * the given value, or is NULL when the value is null. The collection is bound first and the
   * layout id last.
   */
  public fun <T : Any> getWithOutdatedTicketLayoutId(
    server_id_not_in: Collection<Long>,
    ticket_layout_id: Long?,
    mapper: (
      id: Long,
      active: Boolean,
      admission: Boolean,
      category_id: Long?,
      checkin_text: String?,
      event_slug: String?,
      json_data: String?,
      picture_filename: String?,
      position: Long?,
      server_id: Long,
      ticket_layout_id: Long?,
      ticket_layout_pretixpos_id: Long?,
    ) -> T,
  ): Query<T> = GetWithOutdatedTicketLayoutIdQuery(server_id_not_in, ticket_layout_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Passes both arguments through and builds Items, naming the row's layout id ticket_layout_id_
   * to avoid shadowing.
   */
  public fun getWithOutdatedTicketLayoutId(server_id_not_in: Collection<Long>, ticket_layout_id: Long?):
      Query<Item> = getWithOutdatedTicketLayoutId(server_id_not_in, ticket_layout_id) { id, active,
      admission, category_id, checkin_text, event_slug, json_data, picture_filename, position,
      server_id, ticket_layout_id_, ticket_layout_pretixpos_id ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id_,
      ticket_layout_pretixpos_id
    )
  }

  /**
   * Mirror of getWithOutdatedTicketLayoutId on the ticket_layout_pretixpos_id column, with the
   * same exclusion list and null handling.
   */
  public fun <T : Any> getWithOutdatedTicketLayoutPretixposId(
    server_id_not_in: Collection<Long>,
    ticket_layout_pretixpos_id: Long?,
    mapper: (
      id: Long,
      active: Boolean,
      admission: Boolean,
      category_id: Long?,
      checkin_text: String?,
      event_slug: String?,
      json_data: String?,
      picture_filename: String?,
      position: Long?,
      server_id: Long,
      ticket_layout_id: Long?,
      ticket_layout_pretixpos_id: Long?,
    ) -> T,
  ): Query<T> = GetWithOutdatedTicketLayoutPretixposIdQuery(server_id_not_in,
      ticket_layout_pretixpos_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9)!!,
      cursor.getLong(10),
      cursor.getLong(11)
    )
  }

  /**
   * Builds Items from the pretixpos-layout variant, renaming the row's ticket_layout_pretixpos_id
   * to avoid shadowing.
   */
  public fun getWithOutdatedTicketLayoutPretixposId(server_id_not_in: Collection<Long>,
      ticket_layout_pretixpos_id: Long?): Query<Item> =
      getWithOutdatedTicketLayoutPretixposId(server_id_not_in, ticket_layout_pretixpos_id) { id, active,
      admission, category_id, checkin_text, event_slug, json_data, picture_filename, position,
      server_id, ticket_layout_id, ticket_layout_pretixpos_id_ ->
    Item(
      id,
      active,
      admission,
      category_id,
      checkin_text,
      event_slug,
      json_data,
      picture_filename,
      position,
      server_id,
      ticket_layout_id,
      ticket_layout_pretixpos_id_
    )
  }

  /**
   * Sets ticket_layout_id on the row with the given id and returns the driver's result, which for
   * an update is the count of rows changed. That count is 0 when no row has that id.
   */
  public fun updateTicketLayoutId(ticket_layout_id: Long?, id: Long): QueryResult<Long> {
    val result = driver.execute(-1032487600,
        """
        |UPDATE Item
        |SET
        |    ticket_layout_id = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          // A null ticket_layout_id binds SQL NULL, which clears the column.
          bindLong(0, ticket_layout_id)
          bindLong(1, id)
        }
    // Only Item observers are told to re-run, since this statement writes only the Item table.
    notifyQueries(-1032487600) { emit ->
      emit("Item")
    }
    return result
  }

  /**
   * Sets ticket_layout_pretixpos_id on one row by id; it behaves like updateTicketLayoutId,
   * including clearing the column when given null.
   */
  public fun updateTicketLayoutPretixposId(ticket_layout_pretixpos_id: Long?, id: Long):
      QueryResult<Long> {
    val result = driver.execute(-382075174,
        """
        |UPDATE Item
        |SET
        |    ticket_layout_pretixpos_id = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, ticket_layout_pretixpos_id)
          bindLong(1, id)
        }
    notifyQueries(-382075174) { emit ->
      emit("Item")
    }
    return result
  }

  /**
   * Deletes every Item row with the given server_id and returns the number of rows removed; it
   * returns 0 if none match.
   */
  public fun deleteByServerId(server_id: Long): QueryResult<Long> {
    val result = driver.execute(-28555434,
        """
        |DELETE FROM Item
        |WHERE server_id = ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // The notice covers five other tables besides Item, so queries watching any of them re-run
    // after the delete, not only those on Item.
    notifyQueries(-28555434) { emit ->
      emit("BadgeLayoutItem")
      emit("CheckInList_Item")
      emit("Item")
      emit("OrderPosition")
      emit("Question_Item")
      emit("Quota_Item")
    }
    return result
  }

  /**
   * Adds one row and returns the driver's result for the statement; id is not part of the column
   * list, so the database supplies it.
   */
  public fun insert(
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    server_id: Long,
    ticket_layout_id: Long?,
    ticket_layout_pretixpos_id: Long?,
  ): QueryResult<Long> {
    // Eleven placeholders match the eleven listed columns; the count passed to execute must equal
    // them or binding fails.
    val result = driver.execute(615082063,
        """
        |INSERT INTO Item
        |(
        |    active,
        |    admission,
        |    category_id,
        |    checkin_text,
        |    event_slug,
        |    json_data,
        |    picture_filename,
        |    position,
        |    server_id,
        |    ticket_layout_id,
        |    ticket_layout_pretixpos_id
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 11) {
          // Bind indexes are 0-based and follow the column list order: active at 0 through
          // ticket_layout_pretixpos_id at 10.
          bindBoolean(0, active)
          bindBoolean(1, admission)
          bindLong(2, category_id)
          bindString(3, checkin_text)
          bindString(4, event_slug)
          bindString(5, json_data)
          bindString(6, picture_filename)
          bindLong(7, position)
          // server_id is a non-null Long, so it is always bound as a value; the optional columns
          // around it may bind NULL.
          bindLong(8, server_id)
          bindLong(9, ticket_layout_id)
          bindLong(10, ticket_layout_pretixpos_id)
        }
    // After an insert, only observers of the Item table are notified.
    notifyQueries(615082063) { emit ->
      emit("Item")
    }
    return result
  }

  /**
   * Overwrites eight data columns of the row with the given id. server_id and both ticket layout
   * columns are left as they were, so layout links set through the separate update methods survive
   * this call.
   */
  public fun updateFromJson(
    active: Boolean,
    admission: Boolean,
    category_id: Long?,
    checkin_text: String?,
    event_slug: String?,
    json_data: String?,
    picture_filename: String?,
    position: Long?,
    id: Long,
  ): QueryResult<Long> {
    // Nine placeholders: eight SET values followed by the id in the WHERE clause.
    val result = driver.execute(-1736046799,
        """
        |UPDATE Item
        |SET
        |    active = ?,
        |    admission = ?,
        |    category_id = ?,
        |    checkin_text = ?,
        |    event_slug = ?,
        |    json_data = ?,
        |    picture_filename = ?,
        |    position = ?
        |WHERE id = ?
        """.trimMargin(), 9) {
          bindBoolean(0, active)
          bindBoolean(1, admission)
          bindLong(2, category_id)
          bindString(3, checkin_text)
          bindString(4, event_slug)
          bindString(5, json_data)
          bindString(6, picture_filename)
          bindLong(7, position)
          // The id is bound last, at index 8, matching its place after the SET list in the SQL.
          bindLong(8, id)
        }
    notifyQueries(-1736046799) { emit ->
      emit("Item")
    }
    return result
  }

  /**
   * Query for selectByServerId whose SQL text never changes. It keeps the server_id so each
   * execute binds the same value, and it registers listeners on the Item table only.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observers are attached per table name; a write that notifies Item will invalidate this
     * query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * executeQuery hands the cursor to the mapper supplied by Query; one parameter is declared,
     * matching the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1819460967,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE server_id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    /**
     * Label returned when the query is printed or logged, formed from the source file name and the
     * query name.
     */
    override fun toString(): String = "Item.sq:selectByServerId"
  }

  /**
   * Fixed-text query for selectById; apart from the WHERE column it is built like
   * SelectByServerIdQuery.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-907800188,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE id = ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Item.sq:selectById"
  }

  /**
   * Query whose SQL depends on whether event_slug is null, so its text is rebuilt on each execute.
   */
  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * These variable-text queries pass null where the fixed-text ones pass a number, because the
     * statement text is not the same on every call. With event_slug = null the clause reads WHERE
     * event_slug IS ?; with a value it reads WHERE event_slug = ?. Using = NULL would match no
     * rows in SQL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
      // bindString with null binds SQL NULL, which pairs with the IS form built just above.
      bindString(0, event_slug)
    }

    override fun toString(): String = "Item.sq:selectByEventSlug"
  }

  /**
   * Two-parameter query; server_id is compared with = and event_slug with IS or = depending on
   * null.
   */
  private inner class SelectByServerIdAndEventSlugQuery<out T : Any>(
    public val server_id: Long,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * Placeholder order in the text is server_id then event_slug, matching the bind indexes 0 and
     * 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE server_id = ? AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 2) {
      bindLong(0, server_id)
      bindString(1, event_slug)
    }

    override fun toString(): String = "Item.sq:selectByServerIdAndEventSlug"
  }

  /**
   * Query with a variable-length IN list plus the null-aware slug test, so both the text and the
   * parameter count depend on the arguments.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * Builds the SQL on each execute because the placeholder count follows server_id.size at that
     * moment.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields a parenthesised list of count placeholders; for three ids the IN
      // clause gets three question marks.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null,
          """
          |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
          |FROM Item
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            // Ids are bound at indexes 0 to size minus 1 in the collection's iteration order.
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
            // The slug takes the next index after the ids; for ids [5, 9] it is bound at index 2,
            // and the declared parameter count is 1 + 2 = 3.
            bindString(server_id.size, event_slug)
          }
    }

    override fun toString(): String = "Item.sq:selectByServerIdListAndEventSlug"
  }

  /**
   * Query that selects the single server_id column, filtered by event_slug, with null matching
   * NULL.
   */
  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * The mapper receives a cursor with one column only, so the selectServerIdsByEventSlug lambda
     * reads index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT server_id
        |FROM Item
        |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Item.sq:selectServerIdsByEventSlug"
  }

  /**
   * Variable-text query on ticket_layout_id; null becomes IS NULL matching instead of equality.
   */
  private inner class SelectByTicketLayoutIdQuery<out T : Any>(
    public val ticket_layout_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * Text changes with the null test on ticket_layout_id, so no fixed number is passed to the
     * driver.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE ticket_layout_id ${ if (ticket_layout_id == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, ticket_layout_id)
    }

    override fun toString(): String = "Item.sq:selectByTicketLayoutId"
  }

  /**
   * Variable-text query on ticket_layout_pretixpos_id, built like SelectByTicketLayoutIdQuery.
   */
  private inner class SelectByTicketLayoutPretixposIdQuery<out T : Any>(
    public val ticket_layout_pretixpos_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE ticket_layout_pretixpos_id ${ if (ticket_layout_pretixpos_id == null) "IS" else "=" } ?
        """.trimMargin(), mapper, 1) {
      bindLong(0, ticket_layout_pretixpos_id)
    }

    override fun toString(): String = "Item.sq:selectByTicketLayoutPretixposId"
  }

  /**
   * Query joining Item to the CheckInList_Item link table through a subquery on ItemId.
   */
  private inner class SelectForCheckInListQuery<out T : Any>(
    public val check_in_list_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables the SQL reads, so writes to either Item or CheckInList_Item make
     * observers re-run; removeListener detaches from the same pair.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", "CheckInList_Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", "CheckInList_Item", listener = listener)
    }

    /**
     * The subquery collects ItemId values for the given list, and the outer query returns the full
     * Item rows whose id is among them. Each Item appears once even if several link rows point to
     * it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
        |FROM Item
        |WHERE Item.id IN (
        |    SELECT CheckInList_Item.ItemId
        |    FROM CheckInList_Item
        |    WHERE CheckInList_Item.CheckInListId ${ if (check_in_list_id == null) "IS" else "=" } ?
        |)
        """.trimMargin(), mapper, 1) {
      bindLong(0, check_in_list_id)
    }

    override fun toString(): String = "Item.sq:selectForCheckInList"
  }

  /**
   * Query excluding a collection of server ids while matching a ticket_layout_id; the list length
   * and the null test both shape the text.
   */
  private inner class GetWithOutdatedTicketLayoutIdQuery<out T : Any>(
    public val server_id_not_in: Collection<Long>,
    public val ticket_layout_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * Text is rebuilt per execute because the NOT IN list length and the IS or = choice can differ
     * between runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val server_id_not_inIndexes = createArguments(count = server_id_not_in.size)
      return driver.executeQuery(null,
          """
          |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
          |FROM Item
          |WHERE server_id NOT IN $server_id_not_inIndexes AND ticket_layout_id ${ if (ticket_layout_id == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id_not_in.size) {
            server_id_not_in.forEachIndexed { index, server_id_not_in_ ->
              bindLong(index, server_id_not_in_)
            }
            // The layout id goes after all excluded ids; with two excluded ids it is bound at
            // index 2.
            bindLong(server_id_not_in.size, ticket_layout_id)
          }
    }

    override fun toString(): String = "Item.sq:getWithOutdatedTicketLayoutId"
  }

  /**
   * Same structure as GetWithOutdatedTicketLayoutIdQuery, comparing ticket_layout_pretixpos_id
   * instead.
   */
  private inner class GetWithOutdatedTicketLayoutPretixposIdQuery<out T : Any>(
    public val server_id_not_in: Collection<Long>,
    public val ticket_layout_pretixpos_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Item", listener = listener)
    }

    /**
     * Placeholder count is 1 + server_id_not_in.size, covering the exclusion list and the final
     * layout value.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val server_id_not_inIndexes = createArguments(count = server_id_not_in.size)
      return driver.executeQuery(null,
          """
          |SELECT Item.id, Item.active, Item.admission, Item.category_id, Item.checkin_text, Item.event_slug, Item.json_data, Item.picture_filename, Item.position, Item.server_id, Item.ticket_layout_id, Item.ticket_layout_pretixpos_id
          |FROM Item
          |WHERE server_id NOT IN $server_id_not_inIndexes AND ticket_layout_pretixpos_id ${ if (ticket_layout_pretixpos_id == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id_not_in.size) {
            server_id_not_in.forEachIndexed { index, server_id_not_in_ ->
              bindLong(index, server_id_not_in_)
            }
            bindLong(server_id_not_in.size, ticket_layout_pretixpos_id)
          }
    }

    /**
     * Label for the pretixpos-layout exclusion query, built from the file and query names.
     */
    override fun toString(): String = "Item.sq:getWithOutdatedTicketLayoutPretixposId"
  }
}
