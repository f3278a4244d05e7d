/*
 * Gives typed read and write access to the BadgeLayout table through a shared SqlDriver. Each
 * select returns a lazy Query. The Query runs its SQL on every execution and maps result columns
 * by position, through a caller mapper or into a BadgeLayout row object. Writes run directly on
 * the driver and then call notifyQueries with the affected table names. Live queries registered as
 * listeners on "BadgeLayout" then re-run. Nullable slug or server_id arguments switch the SQL
 * between IS and = so that a null argument can still match NULL columns.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.badgeLayout.SelectServerIdsByEventSlug

/**
 * Extends TransacterImpl, which supplies notifyQueries and createArguments; the inner query
 * classes reach the same driver.
 */
public class BadgeLayoutQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns 0 to 5 in the order of the SELECT list, so that list and these
   * indices must change together; id and is_default are forced non-null with !!, so a NULL in
   * either column throws.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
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
   * Builds a BadgeLayout from each row; the lambda names its first argument id_ so it does not
   * shadow the id parameter.
   */
  public fun selectById(id: Long): Query<BadgeLayout> = selectById(id) { id_, background_filename,
      event_slug, is_default, json_data, server_id ->
    BadgeLayout(
      id_,
      background_filename,
      event_slug,
      is_default,
      json_data,
      server_id
    )
  }

  /**
   * Matches rows whose event_slug equals the argument, or rows whose event_slug is NULL when the
   * argument is null.
   */
  public fun <T : Any> selectByEventSlug(event_slug: String?, mapper: (
    id: Long,
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3)!!,
      cursor.getString(4),
      cursor.getLong(5)
    )
  }

  public fun selectByEventSlug(event_slug: String?): Query<BadgeLayout> = selectByEventSlug(event_slug) { id,
      background_filename, event_slug_, is_default, json_data, server_id ->
    BadgeLayout(
      id,
      background_filename,
      event_slug_,
      is_default,
      json_data,
      server_id
    )
  }

  /**
   * Selects rows whose server_id is in the given collection and whose event_slug matches as in
   * selectByEventSlug; the collection size decides how many placeholders the SQL gets.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(
    server_id: Collection<Long>,
    event_slug: String?,
    mapper: (
      id: Long,
      background_filename: String?,
      event_slug: String?,
      is_default: Boolean,
      json_data: String?,
      server_id: Long?,
    ) -> T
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

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String?):
      Query<BadgeLayout> = selectByServerIdListAndEventSlug(server_id, event_slug) { id,
      background_filename, event_slug_, is_default, json_data, server_id_ ->
    BadgeLayout(
      id,
      background_filename,
      event_slug_,
      is_default,
      json_data,
      server_id_
    )
  }

  /**
   * The mapper gets a nullable Long because server_id is nullable; there is no DISTINCT, so two
   * layouts sharing a server_id give that value twice.
   */
  public fun <T : Any> selectServerIdsByEventSlug(event_slug: String?, mapper: (Long?) -> T):
      Query<T> = SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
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
   * Returns every row flagged default for the slug, which may be zero, one or several rows;
   * nothing here enforces a single default.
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

  public fun selectDefaultForEventSlug(event_slug: String?): Query<BadgeLayout> =
      selectDefaultForEventSlug(event_slug) { id, background_filename, event_slug_, is_default,
      json_data, server_id ->
    BadgeLayout(
      id,
      background_filename,
      event_slug_,
      is_default,
      json_data,
      server_id
    )
  }

  /**
   * Passes a null identifier because the SQL text differs with nullness. For example, a null
   * server_id gives "server_id IS ?" bound to NULL, which deletes rows with no server_id, where "=
   * NULL" would match nothing.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
        |DELETE FROM BadgeLayout
        |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Both BadgeLayout and BadgeLayoutItem listeners are told, so queries over either table re-run
    // after a delete.
    notifyQueries(-107731290) { emit ->
      emit("BadgeLayout")
      emit("BadgeLayoutItem")
    }
    return result
  }

  public fun insert(
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    server_id: Long?,
  ): QueryResult<Long> {
    // The SQL text never varies, so a fixed identifier is used; id is not in the column list, and
    // the binds 0 to 4 follow the column order.
    val result = driver.execute(2031168415,
        """
    |INSERT INTO BadgeLayout(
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
    // Only BadgeLayout listeners are notified, unlike deleteByServerId.
    notifyQueries(2031168415) { emit ->
      emit("BadgeLayout")
    }
    return result
  }

  public fun updateFromJson(
    background_filename: String?,
    event_slug: String?,
    is_default: Boolean,
    json_data: String?,
    id: Long,
  ): QueryResult<Long> {
    // Rewrites every column except id and server_id for the row with the given id; an id that
    // matches no row changes nothing.
    val result = driver.execute(199064193,
        """
    |UPDATE BadgeLayout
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
    notifyQueries(199064193) { emit ->
      emit("BadgeLayout")
    }
    return result
  }

  /**
   * Inner so it can use the enclosing driver; its listener is keyed by the table name
   * "BadgeLayout", which is the name the write methods emit.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BadgeLayout", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BadgeLayout", listener = listener)
    }

    /**
     * The same fixed identifier and constant SQL are used on every run; the id is bound each time
     * execute is called.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1394191572,
        """
    |SELECT BadgeLayout.id, BadgeLayout.background_filename, BadgeLayout.event_slug, BadgeLayout.is_default, BadgeLayout.json_data, BadgeLayout.server_id
    |FROM BadgeLayout
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "BadgeLayout.sq:selectById"
  }

  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BadgeLayout", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BadgeLayout", listener = listener)
    }

    /**
     * The identifier is null because the WHERE operator depends on whether event_slug is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT BadgeLayout.id, BadgeLayout.background_filename, BadgeLayout.event_slug, BadgeLayout.is_default, BadgeLayout.json_data, BadgeLayout.server_id
    |FROM BadgeLayout
    |WHERE event_slug ${  if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "BadgeLayout.sq:selectByEventSlug"
  }

  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BadgeLayout", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BadgeLayout", listener = listener)
    }

    /**
     * Placeholders are built on every run from the current collection size. For example, server_id
     * [7, 9] with slug "a" gives "IN (?, ?)", binds 7 at 0 and 9 at 1, and binds "a" at index 2,
     * for three parameters in all.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null,
          """
          |SELECT BadgeLayout.id, BadgeLayout.background_filename, BadgeLayout.event_slug, BadgeLayout.is_default, BadgeLayout.json_data, BadgeLayout.server_id
          |FROM BadgeLayout
          |WHERE server_id IN $server_idIndexes AND event_slug ${  if (event_slug == null) "IS" else
          "=" } ?
          """.trimMargin(), mapper, 1 + server_id.size) {
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
            // The slug always takes the index right after the last list element, which is why the
            // parameter count is 1 plus the list size.
            bindString(server_id.size, event_slug)
          }
    }

    override fun toString(): String = "BadgeLayout.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BadgeLayout", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BadgeLayout", listener = listener)
    }

    /**
     * Returns only the server_id column, so its mapper reads index 0 alone.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT server_id
    |FROM BadgeLayout
    |WHERE event_slug ${  if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "BadgeLayout.sq:selectServerIdsByEventSlug"
  }

  private inner class SelectDefaultForEventSlugQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("BadgeLayout", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("BadgeLayout", listener = listener)
    }

    /**
     * CAST makes the flag compare as the integer 1 whatever type the stored value has; the slug
     * then narrows the result as in selectByEventSlug.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT BadgeLayout.id, BadgeLayout.background_filename, BadgeLayout.event_slug, BadgeLayout.is_default, BadgeLayout.json_data, BadgeLayout.server_id
    |FROM BadgeLayout
    |WHERE
    |    CAST(is_default AS INTEGER) = 1
    |    AND event_slug ${  if (event_slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "BadgeLayout.sq:selectDefaultForEventSlug"
  }
}
