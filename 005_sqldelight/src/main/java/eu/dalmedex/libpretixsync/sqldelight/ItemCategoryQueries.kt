/*
 * Reads and writes rows of the ItemCategory table through a SqlDriver. Each select comes in two
 * forms: a generic one that feeds the six columns of each row to a caller-supplied mapper, and a
 * convenience form that builds ItemCategory (or SelectServerIdsByEventSlug) objects. Both forms
 * return a private inner Query subclass that stores the parameters and runs its SQL only when the
 * query is executed. Those queries listen on the "ItemCategory" table, and every write method
 * calls notifyQueries for that table afterwards, so listening queries learn the data changed. A
 * nullable parameter switches its comparison between "IS" and "=", so passing null matches rows
 * whose column is NULL.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import eu.dalmedex.libpretixsync.sqldelight.itemCategory.SelectServerIdsByEventSlug

/**
 * Every statement runs on the driver passed to TransacterImpl, which also provides notifyQueries
 * and createArguments.
 */
public class ItemCategoryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor columns are read in SELECT order: id, event_slug, is_addon, json_data, position,
   * server_id. The !! on id and is_addon asserts those columns are never NULL, and a NULL there
   * throws instead of reaching the mapper.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)
    )
  }

  /**
   * The id_ name keeps the lambda parameter apart from the id argument of the enclosing function.
   */
  public fun selectById(id: Long): Query<ItemCategory> = selectById(id) { id_, event_slug, is_addon,
      json_data, position, server_id ->
    ItemCategory(
      id_,
      event_slug,
      is_addon,
      json_data,
      position,
      server_id
    )
  }

  /**
   * A null server_id selects the rows whose server_id is NULL, because the query then uses "IS ?"
   * rather than "= ?".
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)
    )
  }

  public fun selectByServerId(server_id: Long?): Query<ItemCategory> = selectByServerId(server_id) {
      id, event_slug, is_addon, json_data, position, server_id_ ->
    ItemCategory(
      id,
      event_slug,
      is_addon,
      json_data,
      position,
      server_id_
    )
  }

  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)
    )
  }

  public fun selectByEventSlug(event_slug: String?): Query<ItemCategory> =
      selectByEventSlug(event_slug) { id, event_slug_, is_addon, json_data, position, server_id ->
    ItemCategory(
      id,
      event_slug_,
      is_addon,
      json_data,
      position,
      server_id
    )
  }

  /**
   * The statement takes one argument per server id plus one for event_slug, so a list of three ids
   * binds four values.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?, mapper: (
    id: Long,
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getLong(5)
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?):
      Query<ItemCategory> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, event_slug_,
      is_addon, json_data, position, server_id_ ->
    ItemCategory(
      id,
      event_slug_,
      is_addon,
      json_data,
      position,
      server_id_
    )
  }

  /**
   * Only server_id is selected, so the mapper reads column 0, and that column can be NULL.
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
   * The identifier is null because the SQL text changes with whether server_id is null. A single
   * cache key could therefore point at two different statements.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
    |DELETE FROM ItemCategory
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
          // When server_id is null this binds NULL into "IS ?" and matches NULL rows. Under "= ?",
          // a NULL would match nothing.
          bindLong(0, server_id)
        }
    // Emitting the table name reaches every query registered through addListener("ItemCategory"),
    // so they see the deletion.
    notifyQueries(1619117428) { emit ->
      emit("ItemCategory")
    }
    return result
  }

  public fun insert(
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    server_id: Long?,
  ): QueryResult<Long> {
    // This SQL never changes, so it runs under a fixed identifier, and notifyQueries below reuses
    // that number. id is left out of the column list.
    val result = driver.execute(128078829, """
        |INSERT INTO ItemCategory
        |(
        |    event_slug,
        |    is_addon,
        |    json_data,
        |    "position",
        |    server_id
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 5) {
          // Bind indexes start at 0 and follow the placeholder order in the VALUES list.
          bindString(0, event_slug)
          bindBoolean(1, is_addon)
          bindString(2, json_data)
          bindLong(3, position)
          bindLong(4, server_id)
        }
    notifyQueries(128078829) { emit ->
      emit("ItemCategory")
    }
    return result
  }

  /**
   * server_id is not part of the SET list, so an update keeps the row's existing server id and
   * selects the row by id alone.
   */
  public fun updateFromJson(
    event_slug: String?,
    is_addon: Boolean,
    json_data: String?,
    position: Long?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(1470133455, """
        |UPDATE ItemCategory
        |SET
        |    event_slug = ?,
        |    is_addon = ?,
        |    json_data = ?,
        |    "position" = ?
        |WHERE id = ?
        """.trimMargin(), 5) {
          bindString(0, event_slug)
          bindBoolean(1, is_addon)
          bindString(2, json_data)
          bindLong(3, position)
          // Index 4 is the WHERE placeholder, which comes after the four SET values.
          bindLong(4, id)
        }
    // Listeners are notified even when no row has the given id.
    notifyQueries(1470133455) { emit ->
      emit("ItemCategory")
    }
    return result
  }

  /**
   * As an inner class it shares the outer driver. The SQL is built at each execute, so the IS/=
   * choice reflects the stored event_slug.
   */
  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name pairs with the emit("ItemCategory") in the write methods.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ItemCategory", listener = listener)
    }

    /**
     * This must unregister the same listener under the same table name used in addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ItemCategory", listener = listener)
    }

    /**
     * The identifier is null because the text depends on whether event_slug is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ItemCategory.id, ItemCategory.event_slug, ItemCategory.is_addon, ItemCategory.json_data, ItemCategory.position, ItemCategory.server_id
    |FROM ItemCategory
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "ItemCategory.sq:selectByEventSlug"
  }

  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ItemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ItemCategory", listener = listener)
    }

    /**
     * The WHERE clause is fixed and id is non-null, so this statement can use a stable identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1763835426,
        """
    |SELECT ItemCategory.id, ItemCategory.event_slug, ItemCategory.is_addon, ItemCategory.json_data, ItemCategory.position, ItemCategory.server_id
    |FROM ItemCategory
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "ItemCategory.sq:selectById"
  }

  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ItemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ItemCategory", listener = listener)
    }

    /**
     * The placeholder list is rebuilt on every execute so its length matches the current
     * collection.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments produces one placeholder per element, sized by server_id.size.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT ItemCategory.id, ItemCategory.event_slug, ItemCategory.is_addon, ItemCategory.json_data, ItemCategory.position, ItemCategory.server_id
          |FROM ItemCategory
          |WHERE server_id IN $server_idIndexes AND event_slug ${ if (event_slug == null) "IS" else "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            // Server ids fill indexes 0 to size-1 in iteration order. For example, ids [7, 9] bind
            // 0→7 and 1→9.
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
        // event_slug takes the index right after the last id, so in the [7, 9] example it is index
        // 2.
        bindString(server_id.size, event_slug)
      }
    }

    /**
     * The labels returned by toString name the .sq file and the query, which identifies each query
     * in logs.
     */
    override fun toString(): String = "ItemCategory.sq:selectByServerIdListAndEventSlug"
  }

  /**
   * The server_id stored here decides both the operator and the bound value each time the query
   * runs.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ItemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ItemCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ItemCategory.id, ItemCategory.event_slug, ItemCategory.is_addon, ItemCategory.json_data, ItemCategory.position, ItemCategory.server_id
    |FROM ItemCategory
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "ItemCategory.sq:selectByServerId"
  }

  /**
   * The query's rows hold only server_id values, and null event_slug is handled with IS as in the
   * other select queries.
   */
  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ItemCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ItemCategory", listener = listener)
    }

    /**
     * The statement text varies with event_slug's nullness, so no statement identifier is passed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT server_id
    |FROM ItemCategory
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "ItemCategory.sq:selectServerIdsByEventSlug"
  }
}
