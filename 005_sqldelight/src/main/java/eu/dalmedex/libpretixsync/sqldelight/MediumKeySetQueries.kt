/*
 * Gives typed SQL access to the MediumKeySet table through an SqlDriver. Reads return the whole
 * table, rows matching one public_id, rows matching a list of public_ids, or just the public_id
 * column. Writes insert a row, update a row by id, or delete rows by public_id. Each read comes as
 * a generic form that passes the cursor's columns to a mapper lambda, plus a form that builds
 * MediumKeySet or SelectPublicIds objects. After each write, notifyQueries emits "MediumKeySet",
 * so Query objects listening on that table are told to re-run.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class MediumKeySetQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 7 follow the SELECT column order, so changing one means changing the
   * other. The !! on id and active throws if either column comes back null. The other six columns
   * pass through as nullable values.
   */
  public fun <T : Any> selectAll(mapper: (
    id: Long,
    active: Boolean,
    diversification_key: String?,
    json_data: String?,
    media_type: String?,
    organizer: String?,
    public_id: Long?,
    uid_key: String?,
  ) -> T): Query<T> = Query(1_677_326_474, arrayOf("MediumKeySet"), driver, "MediumKeySet.sq",
      "selectAll", """
  |SELECT MediumKeySet.id, MediumKeySet.active, MediumKeySet.diversification_key, MediumKeySet.json_data, MediumKeySet.media_type, MediumKeySet.organizer, MediumKeySet.public_id, MediumKeySet.uid_key
  |FROM MediumKeySet
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getString(7)
    )
  }

  /**
   * Delegates to the generic selectAll, handing the eight columns to the MediumKeySet constructor
   * in the same order.
   */
  public fun selectAll(): Query<MediumKeySet> = selectAll { id, active, diversification_key,
      json_data, media_type, organizer, public_id, uid_key ->
    MediumKeySet(
      id,
      active,
      diversification_key,
      json_data,
      media_type,
      organizer,
      public_id,
      uid_key
    )
  }

  /**
   * The SQL is built only when SelectByPublicIdQuery executes. This is because its WHERE operator
   * depends on whether public_id is null.
   */
  public fun <T : Any> selectByPublicId(public_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    diversification_key: String?,
    json_data: String?,
    media_type: String?,
    organizer: String?,
    public_id: Long?,
    uid_key: String?,
  ) -> T): Query<T> = SelectByPublicIdQuery(public_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getString(7)
    )
  }

  public fun selectByPublicId(public_id: Long?): Query<MediumKeySet> = selectByPublicId(public_id) {
      // The lambda calls the row's value public_id_ so it does not clash with the function's
      // public_id argument. The object is built from the row's stored value, not from the
      // argument.
      id, active, diversification_key, json_data, media_type, organizer, public_id_, uid_key ->
    MediumKeySet(
      id,
      active,
      diversification_key,
      json_data,
      media_type,
      organizer,
      public_id_,
      uid_key
    )
  }

  /**
   * Returns one nullable value per row. There is no DISTINCT, so duplicates and nulls appear as
   * often as they are stored.
   */
  public fun <T : Any> selectPublicIds(mapper: (public_id: Long?) -> T): Query<T> = Query(1_458_295_736,
      arrayOf("MediumKeySet"), driver, "MediumKeySet.sq", "selectPublicIds", """
  |SELECT public_id
  |FROM MediumKeySet
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectPublicIds(): Query<SelectPublicIds> = selectPublicIds { public_id ->
    SelectPublicIds(
      public_id
    )
  }

  /**
   * Each element of the collection becomes its own bound placeholder in an IN list, which is built
   * when the query executes.
   */
  public fun <T : Any> selectByPublicIdList(public_id: Collection<Long?>, mapper: (
    id: Long,
    active: Boolean,
    diversification_key: String?,
    json_data: String?,
    media_type: String?,
    organizer: String?,
    public_id: Long?,
    uid_key: String?,
  ) -> T): Query<T> = SelectByPublicIdListQuery(public_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getString(7)
    )
  }

  /**
   * The row's value is named public_id_ to avoid shadowing the collection argument.
   */
  public fun selectByPublicIdList(public_id: Collection<Long?>): Query<MediumKeySet> =
      selectByPublicIdList(public_id) { id, active, diversification_key, json_data, media_type,
      organizer, public_id_, uid_key ->
    MediumKeySet(
      id,
      active,
      diversification_key,
      json_data,
      media_type,
      organizer,
      public_id_,
      uid_key
    )
  }

  public fun deleteByPublicId(public_id: Long?): QueryResult<Long> {
    // A null argument produces "WHERE public_id IS ?" bound to NULL, which deletes rows whose
    // public_id is null. A SQL "= NULL" would match no row. Since the SQL text varies, the driver
    // gets null instead of a fixed statement identifier.
    val result = driver.execute(null, """
        |DELETE FROM MediumKeySet
        |WHERE public_id ${ if (public_id == null) "IS" else "=" } ?
        """.trimMargin(), 1) {
          bindLong(0, public_id)
        }
    // This runs after the delete so listening queries re-read the changed table.
    notifyQueries(-1_873_540_671) { emit ->
      emit("MediumKeySet")
    }
    return result
  }

  public fun insert(
    active: Boolean,
    diversification_key: String?,
    json_data: String?,
    media_type: String?,
    organizer: String?,
    public_id: Long?,
    uid_key: String?,
  ): QueryResult<Long> {
    // id is not in the column list, so the database assigns it.
    val result = driver.execute(-782_886_060,
        """INSERT INTO MediumKeySet(
            |    active,
            |    diversification_key,
            |    json_data,
            |    media_type,
            |    organizer,
            |    public_id,
            |    uid_key
            |) VALUES (
            |    ?,
            |    ?,
            |    ?,
            |    ?,
            |    ?,
            |    ?,
            |    ?
            |)""".trimMargin(), 7) {
      // Bind indexes are zero-based and must match the order of the seven placeholders in the
      // column list.
      bindBoolean(0, active)
      bindString(1, diversification_key)
      bindString(2, json_data)
      bindString(3, media_type)
      bindString(4, organizer)
      bindLong(5, public_id)
      bindString(6, uid_key)
    }
    notifyQueries(-782_886_060) { emit ->
      emit("MediumKeySet")
    }
    return result
  }

  public fun updateFromJson(
    active: Boolean,
    diversification_key: String?,
    json_data: String?,
    media_type: String?,
    organizer: String?,
    public_id: Long?,
    uid_key: String?,
    id: Long,
  ): QueryResult<Long> {
    // Every column except id is overwritten, so a null argument stores null and does not keep the
    // old value.
    val result = driver.execute(-1_742_346_954,
        """UPDATE MediumKeySet
            |SET
            |    active = ?,
            |    diversification_key = ?,
            |    json_data = ?,
            |    media_type = ?,
            |    organizer = ?,
            |    public_id = ?,
            |    uid_key = ?
            |WHERE id = ?""".trimMargin(), 8) {
      bindBoolean(0, active)
      bindString(1, diversification_key)
      bindString(2, json_data)
      bindString(3, media_type)
      bindString(4, organizer)
      bindLong(5, public_id)
      bindString(6, uid_key)
      // id goes last, at index 7, to fill the WHERE placeholder after the seven SET values.
      bindLong(7, id)
    }
    notifyQueries(-1_742_346_954) { emit ->
      emit("MediumKeySet")
    }
    return result
  }

  /**
   * This is an inner class so it can use the outer driver. Its listeners are registered on the
   * MediumKeySet table, which the write methods notify.
   */
  private inner class SelectByPublicIdQuery<out T : Any>(
    public val public_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MediumKeySet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MediumKeySet", listener = listener)
    }

    /**
     * The IS-or-= choice matches deleteByPublicId, so a null argument selects rows whose public_id
     * is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT MediumKeySet.id, MediumKeySet.active, MediumKeySet.diversification_key, MediumKeySet.json_data, MediumKeySet.media_type, MediumKeySet.organizer, MediumKeySet.public_id, MediumKeySet.uid_key
    |FROM MediumKeySet
    |WHERE public_id ${ if (public_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, public_id)
    }

    /**
     * This names the query by its .sq file and label.
     */
    override fun toString(): String = "MediumKeySet.sq:selectByPublicId"
  }

  /**
   * The collection is held as given and read again each time execute runs.
   */
  private inner class SelectByPublicIdListQuery<out T : Any>(
    public val public_id: Collection<Long?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MediumKeySet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MediumKeySet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per element, so three ids give a three-placeholder
      // IN list. Because the text depends on size, the driver again gets null instead of an
      // identifier.
      val public_idIndexes = createArguments(count = public_id.size)
      // A null element inside the IN list matches no row, because IN compares by equality. This
      // differs from selectByPublicId(null).
      return driver.executeQuery(null, """
          |SELECT MediumKeySet.id, MediumKeySet.active, MediumKeySet.diversification_key, MediumKeySet.json_data, MediumKeySet.media_type, MediumKeySet.organizer, MediumKeySet.public_id, MediumKeySet.uid_key
          |FROM MediumKeySet
          |WHERE public_id IN $public_idIndexes
          """.trimMargin(), mapper, public_id.size) {
            // Each element is bound at its position in the collection's iteration order, matching
            // the placeholders made above.
            public_id.forEachIndexed { index, public_id_ ->
              bindLong(index, public_id_)
            }
          }
    }

    /**
     * This names the query by its .sq file and label.
     */
    override fun toString(): String = "MediumKeySet.sq:selectByPublicIdList"
  }
}
