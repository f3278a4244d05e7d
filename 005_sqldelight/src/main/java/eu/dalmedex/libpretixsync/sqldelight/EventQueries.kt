/*
 * Reads and writes rows of the Event table through a SqlDriver, and converts date_from and date_to
 * between Date and stored strings with the two adapters held in EventAdapter. The select methods
 * return lazy Query objects: their SQL runs only when the query is executed, and their listeners
 * are registered on the "Event" table. Every write then calls notifyQueries for "Event", so those
 * listeners learn that results may have changed. Each select has two forms: one takes a mapper
 * over the eight columns in fixed order, and one builds an Event (or SelectSlugs) row directly. A
 * nullable slug switches the SQL between "IS" and "=", so a null argument matches rows whose slug
 * is NULL.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import java.util.Date

public class EventQueries(
  driver: SqlDriver,
  private val EventAdapter: Event.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0–7 follow the column order of the SELECT in SelectByIdQuery. id, has_subevents
   * and live are read with !!, so a NULL in any of them throws while mapping. A NULL date stays
   * null and never reaches the adapter.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    currency: String?,
    date_from: Date?,
    date_to: Date?,
    has_subevents: Boolean,
    json_data: String?,
    live: Boolean,
    slug: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let { EventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { EventAdapter.date_toAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getString(7)
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the id argument.
   */
  public fun selectById(id: Long): Query<Event> = selectById(id) { id_, currency, date_from, date_to, has_subevents, json_data, live, slug ->
    Event(
      id_,
      currency,
      date_from,
      date_to,
      has_subevents,
      json_data,
      live,
      slug
    )
  }

  /**
   * Returns the slug of each row, including NULL slugs, which reach the mapper as null. The fixed
   * number lets the driver identify this statement.
   */
  public fun <T : Any> selectSlugs(mapper: (slug: String?) -> T) = Query(332554393,
      arrayOf("Event"), driver, "Event.sq", "selectSlugs",
      """
  |SELECT slug
  |FROM Event
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectSlugs(): Query<SelectSlugs> = selectSlugs { slug ->
    SelectSlugs(
      slug
    )
  }

  /**
   * Passing null selects the rows whose slug IS NULL, not an empty result.
   */
  public fun <T : Any> selectBySlug(slug: String?, mapper: (
    id: Long,
    currency: String?,
    date_from: Date?,
    date_to: Date?,
    has_subevents: Boolean,
    json_data: String?,
    live: Boolean,
    slug: String?,
  ) -> T): Query<T> = SelectBySlugQuery(slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let { EventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { EventAdapter.date_toAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getString(7)
    )
  }

  public fun selectBySlug(slug: String?): Query<Event> = selectBySlug(slug) { id, currency, date_from, date_to, has_subevents, json_data, live, slug_ ->
    Event(
      id,
      currency,
      date_from,
      date_to,
      has_subevents,
      json_data,
      live,
      slug_
    )
  }

  /**
   * Elements are non-null Strings, so rows with a NULL slug are never matched here.
   */
  public fun <T : Any> selectBySlugList(slug: Collection<String>, mapper: (
    id: Long,
    currency: String?,
    date_from: Date?,
    date_to: Date?,
    has_subevents: Boolean,
    json_data: String?,
    live: Boolean,
    slug: String?,
  ) -> T): Query<T> = SelectBySlugListQuery(slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let { EventAdapter.date_fromAdapter.decode(it) },
      cursor.getString(3)?.let { EventAdapter.date_toAdapter.decode(it) },
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getString(7)
    )
  }

  public fun selectBySlugList(slug: Collection<String>): Query<Event> = selectBySlugList(slug) { id, currency, date_from, date_to, has_subevents, json_data, live, slug_ ->
    Event(
      id,
      currency,
      date_from,
      date_to,
      has_subevents,
      json_data,
      live,
      slug_
    )
  }

  public fun deleteBySlug(slug: String?): QueryResult<Long> {
    // The statement identifier is null because the SQL text differs depending on whether slug is
    // null. The QueryResult carries the count of deleted rows.
    val result = driver.execute(null, """
        |DELETE FROM Event
        |WHERE slug ${if (slug == null) "IS" else "="} ?
        """.trimMargin(), 1) {
          bindString(0, slug)
        }
    // Listeners on "Event" are notified even when no row was deleted.
    notifyQueries(-1557335616) { emit ->
      emit("Event")
    }
    return result
  }

  public fun insert(
    currency: String?,
    date_from: Date?,
    date_to: Date?,
    has_subevents: Boolean,
    json_data: String?,
    live: Boolean,
    slug: String?,
  ): QueryResult<Long> {
    // id is not in the column list, so its value comes from the table itself.
    val result = driver.execute(1847374220, """
        |INSERT INTO Event (
        |    currency,
        |    date_from,
        |    date_to,
        |    has_subevents,
        |    json_data,
        |    live,
        |    slug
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
          bindString(0, currency)
          // A null date is bound as SQL NULL without calling the adapter.
          bindString(1, date_from?.let { EventAdapter.date_fromAdapter.encode(it) })
          bindString(2, date_to?.let { EventAdapter.date_toAdapter.encode(it) })
          bindBoolean(3, has_subevents)
          bindString(4, json_data)
          bindBoolean(5, live)
          bindString(6, slug)
        }
    notifyQueries(1847374220) { emit ->
      emit("Event")
    }
    return result
  }

  /**
   * Overwrites the six data columns of every row whose slug matches. The slug itself is only the
   * match key and is never changed. If no row matches, nothing is inserted and the count is 0.
   */
  public fun updateFromJson(
    currency: String?,
    date_from: Date?,
    date_to: Date?,
    has_subevents: Boolean,
    json_data: String?,
    live: Boolean,
    slug: String?,
  ): QueryResult<Long> {
    // There is no cached statement id, because the WHERE clause text varies with slug nullness.
    val result = driver.execute(null, """
        |UPDATE Event
        |SET
        |    currency = ?,
        |    date_from = ?,
        |    date_to = ?,
        |    has_subevents = ?,
        |    json_data = ?,
        |    live = ?
        |WHERE slug ${if (slug == null) "IS" else "="} ?
        """.trimMargin(), 7) {
          bindString(0, currency)
          bindString(1, date_from?.let { EventAdapter.date_fromAdapter.encode(it) })
          bindString(2, date_to?.let { EventAdapter.date_toAdapter.encode(it) })
          bindBoolean(3, has_subevents)
          bindString(4, json_data)
          bindBoolean(5, live)
          // Binding index 6 fills the WHERE placeholder, which comes after the six SET values.
          bindString(6, slug)
        }
    notifyQueries(-1762737298) { emit ->
      emit("Event")
    }
    return result
  }

  /**
   * Its listeners register on "Event", so writes made through this class mark it for re-execution.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Event", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier lets the driver reuse the prepared
     * statement.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(702968897, """
    |SELECT Event.id, Event.currency, Event.date_from, Event.date_to, Event.has_subevents, Event.json_data, Event.live, Event.slug
    |FROM Event
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Event.sq:selectById"
  }

  private inner class SelectBySlugListQuery<out T : Any>(
    public val slug: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Produces one "?" placeholder per element. For example, two slugs give "(?, ?)", and the
      // loop below binds "a" at index 0 and "b" at index 1.
      val slugIndexes = createArguments(count = slug.size)
      // The identifier is null because the placeholder count, and with it the SQL text, changes
      // with the collection size.
      return driver.executeQuery(null, """
          |SELECT Event.id, Event.currency, Event.date_from, Event.date_to, Event.has_subevents, Event.json_data, Event.live, Event.slug
          |FROM Event
          |WHERE slug IN $slugIndexes
          """.trimMargin(), mapper, slug.size) {
            slug.forEachIndexed { index, slug_ ->
              bindString(index, slug_)
            }
          }
    }

    override fun toString(): String = "Event.sq:selectBySlugList"
  }

  private inner class SelectBySlugQuery<out T : Any>(
    public val slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Event", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Event", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Event.id, Event.currency, Event.date_from, Event.date_to, Event.has_subevents, Event.json_data, Event.live, Event.slug
    |FROM Event
    |WHERE slug ${if (slug == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      bindString(0, slug)
    }

    override fun toString(): String = "Event.sq:selectBySlug"
  }
}
