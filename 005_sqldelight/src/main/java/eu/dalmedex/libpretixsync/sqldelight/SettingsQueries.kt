/*
 * Wraps SQL access to the Settings table on a SqlDriver: two lookups that return observable Query
 * objects, plus insert, update and delete statements. The select methods hand a cursor-to-row
 * mapper to a private Query subclass, which runs its SELECT only when executed. The write methods
 * run at once and then tell the driver that "Settings" changed, which re-runs any Query listening
 * on that table. Every slug filter switches between IS and = so that a null slug can match rows
 * whose slug is NULL.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

public class SettingsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Reads the cursor by position, so indexes 0 to 10 must stay in the SELECT's column order; id at
   * index 0 is asserted non-null with !!, so a NULL id would throw.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    address: String?,
    city: String?,
    country: String?,
    json_data: String?,
    name: String?,
    pretixpos_additional_receipt_text: String?,
    slug: String?,
    tax_id: String?,
    vat_id: String?,
    zipcode: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  /**
   * The lambda names its first parameter id_ so it does not shadow the id argument.
   */
  public fun selectById(id: Long): Query<Settings> = selectById(id) { id_, address, city,
      country, json_data, name, pretixpos_additional_receipt_text, slug, tax_id, vat_id, zipcode ->
    Settings(
      id_,
      address,
      city,
      country,
      json_data,
      name,
      pretixpos_additional_receipt_text,
      slug,
      tax_id,
      vat_id,
      zipcode
    )
  }

  /**
   * Uses the same positional mapping as selectById; a null slug yields a query with IS, which
   * matches rows whose slug is NULL.
   */
  public fun <T : Any> selectBySlug(slug: String?, mapper: (
    id: Long,
    address: String?,
    city: String?,
    country: String?,
    json_data: String?,
    name: String?,
    pretixpos_additional_receipt_text: String?,
    slug: String?,
    tax_id: String?,
    vat_id: String?,
    zipcode: String?,
  ) -> T): Query<T> = SelectBySlugQuery(slug) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)
    )
  }

  public fun selectBySlug(slug: String?): Query<Settings> = selectBySlug(slug) { id, address, city,
      country, json_data, name, pretixpos_additional_receipt_text, slug_, tax_id, vat_id, zipcode ->
    Settings(
      id,
      address,
      city,
      country,
      json_data,
      name,
      pretixpos_additional_receipt_text,
      slug_,
      tax_id,
      vat_id,
      zipcode
    )
  }

  public fun deleteByEventSlug(slug: String?): QueryResult<Long> {
    // Passes null as the statement identifier because the SQL text changes with slug. Example: a
    // null slug gives WHERE slug IS ? bound to NULL, while a non-null slug gives WHERE slug = ?.
    val result = driver.execute(null, """
    |DELETE FROM Settings
    |WHERE slug ${ if (slug == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindString(0, slug)
    }
    // Signals the Settings table so that observed selectById and selectBySlug queries re-run and
    // see the deletion.
    notifyQueries(127876925) { emit ->
      emit("Settings")
    }
    return result
  }

  public fun insert(
    address: String?,
    city: String?,
    country: String?,
    json_data: String?,
    name: String?,
    pretixpos_additional_receipt_text: String?,
    slug: String?,
    tax_id: String?,
    vat_id: String?,
    zipcode: String?,
  ): QueryResult<Long> {
    // id is not in the column list, so the table itself supplies it for the new row.
    val result = driver.execute(476283615, """
        |INSERT INTO Settings (
        |    address,
        |    city,
        |    country,
        |    json_data,
        |    name,
        |    pretixpos_additional_receipt_text,
        |    slug,
        |    tax_id,
        |    vat_id,
        |    zipcode
        |) VALUES(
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
        """.trimMargin(), 10) {
          // Bind indexes are zero-based and follow the order of the column list above.
          bindString(0, address)
          bindString(1, city)
          bindString(2, country)
          bindString(3, json_data)
          bindString(4, name)
          bindString(5, pretixpos_additional_receipt_text)
          bindString(6, slug)
          bindString(7, tax_id)
          bindString(8, vat_id)
          bindString(9, zipcode)
        }
    notifyQueries(476283615) { emit ->
      emit("Settings")
    }
    return result
  }

  /**
   * slug is the last parameter, matching its place as the final placeholder in WHERE; it picks the
   * rows to update and is never written.
   */
  public fun updateFromJson(
    address: String?,
    city: String?,
    country: String?,
    json_data: String?,
    name: String?,
    pretixpos_additional_receipt_text: String?,
    tax_id: String?,
    vat_id: String?,
    zipcode: String?,
    slug: String?,
  ): QueryResult<Long> {
    // Identifier null for the same reason as deleteByEventSlug: the WHERE text depends on whether
    // slug is null.
    val result = driver.execute(null, """
    |UPDATE Settings
    |SET
    |    address = ?,
    |    city = ?,
    |    country = ?,
    |    json_data = ?,
    |    name = ?,
    |    pretixpos_additional_receipt_text = ?,
    |    tax_id = ?,
    |    vat_id = ?,
    |    zipcode = ?
    |WHERE slug ${ if (slug == null) "IS" else "=" } ?
    """.trimMargin(), 10) {
      bindString(0, address)
      bindString(1, city)
      bindString(2, country)
      bindString(3, json_data)
      bindString(4, name)
      bindString(5, pretixpos_additional_receipt_text)
      bindString(6, tax_id)
      bindString(7, vat_id)
      bindString(8, zipcode)
      // Index 9 is the WHERE placeholder, after the nine SET values at 0 to 8.
      bindString(9, slug)
    }
    notifyQueries(-1878748735) { emit ->
      emit("Settings")
    }
    return result
  }

  /**
   * Keeps id so that execute can bind it again each time the query is re-run after a notification.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Registers under "Settings", the same key the write methods emit, which is how writes reach
      // observers of this query.
      driver.addListener("Settings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Settings", listener = listener)
    }

    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(-890346476, """
    |SELECT Settings.id, Settings.address, Settings.city, Settings.country, Settings.json_data, Settings.name, Settings.pretixpos_additional_receipt_text, Settings.slug, Settings.tax_id, Settings.vat_id, Settings.zipcode
    |FROM Settings
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Settings.sq:selectById"
  }

  private inner class SelectBySlugQuery<out T : Any>(
    public val slug: String?,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Settings", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Settings", listener = listener)
    }

    /**
     * No identifier is given, since the SQL text varies with whether slug is null.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(null, """
    |SELECT Settings.id, Settings.address, Settings.city, Settings.country, Settings.json_data, Settings.name, Settings.pretixpos_additional_receipt_text, Settings.slug, Settings.tax_id, Settings.vat_id, Settings.zipcode
    |FROM Settings
    |WHERE slug ${ if (slug == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, slug)
    }

    override fun toString(): String = "Settings.sq:selectBySlug"
  }
}
