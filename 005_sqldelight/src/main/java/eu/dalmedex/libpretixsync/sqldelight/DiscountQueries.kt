/*
 * Reads and writes rows of the Discount table through a SqlDriver, turning each row into a value
 * chosen by the caller or into a Discount. Each select method wraps its parameters in a private
 * Query subclass. That subclass's execute runs the SQL against the driver on demand, and the
 * mapper reads the eight columns by position, decoding the two nullable date columns through the
 * adapter. The write methods run their statement and then call notifyQueries with the table name
 * "Discount". That name is the key under which every Query subclass registers its listeners, so a
 * write reaches them all. Dates travel as strings in both directions and are encoded or decoded
 * only when non-null.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import java.util.Date

/**
 * The adapter supplies the codecs for available_from and available_until. The same pair serves
 * insert, update and every read, so a value written here decodes back through the matching
 * decoder.
 */
public class DiscountQueries(
  driver: SqlDriver,
  private val DiscountAdapter: Discount.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 7 follow the column order of the SELECT in SelectByIdQuery, so
   * reordering either side shifts values into the wrong parameters. A null in any column read with
   * !! throws NullPointerException, while a null date string becomes a null Date without calling
   * the adapter.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    server_id: Long,
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { DiscountAdapter.available_fromAdapter.decode(it) },
      cursor.getString(5)?.let { DiscountAdapter.available_untilAdapter.decode(it) },
      cursor.getLong(6)!!,
      cursor.getString(7)!!
    )
  }

  /**
   * Passes the Discount constructor as the mapper, so each row becomes a Discount with fields in
   * column order; the lambda names id_ so it does not shadow the id parameter.
   */
  public fun selectById(id: Long): Query<Discount> = selectById(id) { id_, server_id, event_slug, active, available_from, available_until, position, json_data ->
    Discount(
      id_,
      server_id,
      event_slug,
      active,
      available_from,
      available_until,
      position,
      json_data
    )
  }

  /**
   * Uses the same mapping as selectById but filters on server_id, so it returns every row that
   * shares that value.
   */
  public fun <T : Any> selectByServerId(server_id: Long, mapper: (
    id: Long,
    server_id: Long,
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { DiscountAdapter.available_fromAdapter.decode(it) },
      cursor.getString(5)?.let { DiscountAdapter.available_untilAdapter.decode(it) },
      cursor.getLong(6)!!,
      cursor.getString(7)!!
    )
  }

  public fun selectByServerId(server_id: Long): Query<Discount> = selectByServerId(server_id) { id, server_id_, event_slug, active, available_from, available_until, position, json_data ->
    Discount(
      id,
      server_id_,
      event_slug,
      active,
      available_from,
      available_until,
      position,
      json_data
    )
  }

  public fun <T : Any> selectByEventSlug(event_slug: String, mapper: (
    id: Long,
    server_id: Long,
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
  ) -> T): Query<T> = SelectByEventSlugQuery(event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { DiscountAdapter.available_fromAdapter.decode(it) },
      cursor.getString(5)?.let { DiscountAdapter.available_untilAdapter.decode(it) },
      cursor.getLong(6)!!,
      cursor.getString(7)!!
    )
  }

  public fun selectByEventSlug(event_slug: String): Query<Discount> = selectByEventSlug(event_slug)
      { id, server_id, event_slug_, active, available_from, available_until, position, json_data ->
    Discount(
      id,
      server_id,
      event_slug_,
      active,
      available_from,
      available_until,
      position,
      json_data
    )
  }

  /**
   * Matches rows whose server_id is any element of the collection and whose event_slug equals the
   * given one.
   */
  public fun <T : Any> selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug:
      String, mapper: (
    id: Long,
    server_id: Long,
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
  ) -> T): Query<T> = SelectByServerIdListAndEventSlugQuery(server_id, event_slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { DiscountAdapter.available_fromAdapter.decode(it) },
      cursor.getString(5)?.let { DiscountAdapter.available_untilAdapter.decode(it) },
      cursor.getLong(6)!!,
      cursor.getString(7)!!
    )
  }

  public fun selectByServerIdListAndEventSlug(server_id: Collection<Long>, event_slug: String):
      Query<Discount> = selectByServerIdListAndEventSlug(server_id, event_slug) { id, server_id_,
      event_slug_, active, available_from, available_until, position, json_data ->
    Discount(
      id,
      server_id_,
      event_slug_,
      active,
      available_from,
      available_until,
      position,
      json_data
    )
  }

  /**
   * Reads only the single server_id column, so the mapper takes cursor position 0 and throws if
   * that value is null.
   */
  public fun selectServerIdsByEventSlug(event_slug: String): Query<Long> =
      SelectServerIdsByEventSlugQuery(event_slug) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Deletes every row with this server_id and returns the driver's result unchanged.
   */
  public fun deleteByServerId(server_id: Long): QueryResult<Long> {
    val result = driver.execute(-1175557116, """
        |DELETE FROM Discount
        |WHERE server_id = ?
        """.trimMargin(), 1) {
          bindLong(0, server_id)
        }
    // Uses the same identifier as the statement, and emitting "Discount" notifies listeners
    // registered under that name so live queries re-run.
    notifyQueries(-1175557116) { emit ->
      emit("Discount")
    }
    return result
  }

  /**
   * The id column is not written, so its value for the new row is left to the table's own
   * definition.
   */
  public fun insert(
    server_id: Long,
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
  ): QueryResult<Long> {
    val result = driver.execute(-1662849411, """
        |INSERT INTO Discount
        |(
        |    server_id,
        |    event_slug,
        |    active,
        |    available_from,
        |    available_until,
        |    "position",
        |    json_data
        |)
        |VALUES (
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 7) {
          bindLong(0, server_id)
          bindString(1, event_slug)
          bindBoolean(2, active)
          // Only a non-null Date is encoded; otherwise bindString receives null, which the readers
          // decode back to a null Date.
          bindString(3, available_from?.let { DiscountAdapter.available_fromAdapter.encode(it) })
          bindString(4, available_until?.let { DiscountAdapter.available_untilAdapter.encode(it) })
          bindLong(5, position)
          bindString(6, json_data)
        }
    notifyQueries(-1662849411) { emit ->
      emit("Discount")
    }
    return result
  }

  /**
   * Overwrites every column except id and server_id on the row with the given id; server_id keeps
   * its stored value.
   */
  public fun updateFromJson(
    event_slug: String,
    active: Boolean,
    available_from: Date?,
    available_until: Date?,
    position: Long,
    json_data: String,
    id: Long,
  ): QueryResult<Long> {
    // "position" is double-quoted so the SQL reads it as a column name.
    val result = driver.execute(1042644831, """
        |UPDATE Discount
        |SET
        |    event_slug = ?,
        |    active = ?,
        |    available_from = ?,
        |    available_until = ?,
        |    "position" = ?,
        |    json_data = ?
        |WHERE id = ?
        """.trimMargin(), 7) {
          bindString(0, event_slug)
          bindBoolean(1, active)
          bindString(2, available_from?.let { DiscountAdapter.available_fromAdapter.encode(it) })
          bindString(3, available_until?.let { DiscountAdapter.available_untilAdapter.encode(it) })
          bindLong(4, position)
          bindString(5, json_data)
          // id binds last, at index 6, because its placeholder follows the six in SET; bind
          // indices must follow the order of the placeholders in the text.
          bindLong(6, id)
        }
    notifyQueries(1042644831) { emit ->
      emit("Discount")
    }
    return result
  }

  /**
   * Keeps the id given at construction and binds it again on each execute. Its listener is
   * attached to the whole table, so a write to any Discount row notifies this query.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Discount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Discount", listener = listener)
    }

    /**
     * The first argument is the statement identifier the driver can use to reuse a prepared
     * statement, and the trailing 1 is the parameter count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-529346382, """
    |SELECT Discount.id, Discount.server_id, Discount.event_slug, Discount.active, Discount.available_from, Discount.available_until, Discount."position", Discount.json_data
    |FROM Discount
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Discount.sq:selectById"
  }

  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Discount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Discount", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(672459285, """
    |SELECT Discount.id, Discount.server_id, Discount.event_slug, Discount.active, Discount.available_from, Discount.available_until, Discount."position", Discount.json_data
    |FROM Discount
    |WHERE server_id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "Discount.sq:selectByServerId"
  }

  private inner class SelectByEventSlugQuery<out T : Any>(
    public val event_slug: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Discount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Discount", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-399750930, """
    |SELECT Discount.id, Discount.server_id, Discount.event_slug, Discount.active, Discount.available_from, Discount.available_until, Discount."position", Discount.json_data
    |FROM Discount
    |WHERE event_slug = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "Discount.sq:selectByEventSlug"
  }

  /**
   * Unlike the other queries, its SQL text depends on the size of the collection, so the text is
   * rebuilt on every execute.
   */
  private inner class SelectByServerIdListAndEventSlugQuery<out T : Any>(
    public val server_id: Collection<Long>,
    public val event_slug: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Discount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Discount", listener = listener)
    }

    /**
     * The identifier is null because the number of placeholders varies with the list. For example,
     * server_id = [3, 7] gives createArguments(2) = "(?, ?)", binds 3 at index 0, 7 at index 1 and
     * event_slug at index 2, with 3 parameters declared.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Discount.id, Discount.server_id, Discount.event_slug, Discount.active, Discount.available_from, Discount.available_until, Discount."position", Discount.json_data
    |FROM Discount
    |WHERE server_id IN ${createArguments(count = server_id.size)} AND event_slug = ?
    """.trimMargin(), mapper, 1 + server_id.size) {
      server_id.forEachIndexed { index, server_id_ ->
          bindLong(index, server_id_)
        }
      // event_slug always takes the index right after the last list element, which is index 0 when
      // the collection is empty.
      bindString(server_id.size, event_slug)
    }

    override fun toString(): String = "Discount.sq:selectByServerIdListAndEventSlug"
  }

  private inner class SelectServerIdsByEventSlugQuery<out T : Any>(
    public val event_slug: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Discount", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Discount", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1406703879, """
    |SELECT server_id
    |FROM Discount
    |WHERE event_slug = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    /**
     * The label names the source file and the query, and it is what appears wherever this query is
     * printed.
     */
    override fun toString(): String = "Discount.sq:selectServerIdsByEventSlug"
  }
}
