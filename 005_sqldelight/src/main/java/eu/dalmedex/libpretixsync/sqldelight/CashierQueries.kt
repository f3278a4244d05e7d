/*
 * Runs the Cashier table's SQL through a SqlDriver: lookups by local id, server id, NFC uid or a
 * list of server ids, a scan of all server ids, plus insert, update by local id and delete by
 * server id. Each lookup has a generic form that hands the eight selected columns, in SELECT
 * order, to a caller-supplied mapper, and a shorthand form that builds a Cashier. Select queries
 * register listeners under the "Cashier" table key, and every write calls notifyQueries with that
 * key after executing, so live queries re-run. Nullable filter parameters switch the SQL between
 * "IS" and "=" so a null argument matches rows whose column is null.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

import eu.dalmedex.libpretixsync.sqldelight.cashier.SelectServerIds

public class CashierQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indices 0 to 7 follow the SELECT column order in SelectByServerIdQuery; id and active
   * are asserted non-null with !!, while the other six columns may come back null.
   */
  public fun <T : Any> selectByServerId(
    server_id: Long?,
    mapper: (
      id: Long,
      active: Boolean,
      json_data: String?,
      name: String?,
      pin: String?,
      nfc_uid: String?,
      server_id: Long?,
      userid: String?,
    ) -> T,
  ): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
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
   * Shorthand that passes each column straight into a Cashier; server_id_ is renamed only to avoid
   * shadowing the parameter.
   */
  public fun selectByServerId(server_id: Long?): Query<Cashier> = selectByServerId(server_id) {
      id, active, json_data, name, pin, nfc_uid, server_id_, userid ->
    Cashier(
      id,
      active,
      json_data,
      name,
      pin,
      nfc_uid,
      server_id_,
      userid
    )
  }

  /**
   * Same column mapping as selectByServerId, but filtered on the non-null local id, so the SQL
   * text is fixed.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    active: Boolean,
    json_data: String?,
    name: String?,
    pin: String?,
    nfc_uid: String?,
    server_id: Long?,
    userid: String?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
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

  public fun selectById(id: Long): Query<Cashier> = selectById(id) { id_, active, json_data, name,
      pin, nfc_uid, server_id, userid ->
    Cashier(
      id_,
      active,
      json_data,
      name,
      pin,
      nfc_uid,
      server_id,
      userid
    )
  }

  /**
   * A null nfc_uid selects cashiers with no NFC uid instead of matching nothing.
   */
  public fun <T : Any> selectByNfcUid(nfc_uid: String?, mapper: (
    id: Long,
    active: Boolean,
    json_data: String?,
    name: String?,
    pin: String?,
    nfc_uid: String?,
    server_id: Long?,
    userid: String?,
  ) -> T): Query<T> = SelectByNfcUidQuery(nfc_uid) { cursor ->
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

  public fun selectByNfcUid(nfc_uid: String?): Query<Cashier> = selectByNfcUid(nfc_uid) {
      id, active, json_data, name, pin, nfc_uid_, server_id, userid ->
    Cashier(
      id,
      active,
      json_data,
      name,
      pin,
      nfc_uid_,
      server_id,
      userid
    )
  }

  /**
   * Matches any row whose server_id is in the collection; rows with a null server_id never match
   * an IN list.
   */
  public fun <T : Any> selectByServerIdList(server_id: Collection<Long>, mapper: (
    id: Long,
    active: Boolean,
    json_data: String?,
    name: String?,
    pin: String?,
    nfc_uid: String?,
    server_id: Long?,
    userid: String?,
  ) -> T): Query<T> = SelectByServerIdListQuery(server_id) { cursor ->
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

  public fun selectByServerIdList(server_id: Collection<Long>): Query<Cashier> =
      selectByServerIdList(server_id) { id, active, json_data, name, pin, nfc_uid, server_id_,
      userid ->
    Cashier(
      id,
      active,
      json_data,
      name,
      pin,
      nfc_uid,
      server_id_,
      userid
    )
  }

  /**
   * Unlike the other selects, this one uses the Query factory with a fixed identifier and the
   * "Cashier" table list, because its SQL never changes; it yields one result per row, including
   * null server ids.
   */
  public fun <T : Any> selectServerIds(mapper: (server_id: Long?) -> T): Query<T> = Query(1897698653,
      arrayOf("Cashier"), driver, "Cashier.sq", "selectServerIds", """
  |SELECT server_id
  |FROM Cashier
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
   * Example: server_id = 42 gives "WHERE server_id = ?" bound to 42, while null gives "WHERE
   * server_id IS ?" bound to null and deletes the rows lacking a server id.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    // The statement identifier is null because the SQL text differs between the null and non-null
    // cases, so there is no single statement to cache under one key.
    val result = driver.execute(null, """
    |DELETE FROM Cashier
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), 1) {
      bindLong(0, server_id)
    }
    // Listeners are told only after the delete has run, so re-run queries see the new state.
    notifyQueries(-1616008388) { emit ->
      emit("Cashier")
    }
    return result
  }

  /**
   * The id column is not supplied, so the database assigns it; the result is whatever the driver
   * returns for the statement.
   */
  public fun insert(
    active: Boolean,
    json_data: String?,
    name: String?,
    pin: String?,
    nfc_uid: String?,
    server_id: Long?,
    userid: String?,
  ): QueryResult<Long> {
    val result = driver.execute(747983797, """
        |INSERT INTO Cashier
        |(
        |    active,
        |    json_data,
        |    name,
        |    pin,
        |    nfc_uid,
        |    server_id,
        |    userid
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
      // Bind indices are zero-based and must follow the column list above; reordering either side
      // stores values in the wrong columns.
      bindBoolean(0, active)
      bindString(1, json_data)
      bindString(2, name)
      bindString(3, pin)
      bindString(4, nfc_uid)
      bindLong(5, server_id)
      bindString(6, userid)
    }
    notifyQueries(747983797) { emit ->
      emit("Cashier")
    }
    return result
  }

  /**
   * Rewrites every field except server_id for the row with local id; a missing id changes no rows.
   */
  public fun updateFromJson(
    active: Boolean,
    json_data: String?,
    name: String?,
    pin: String?,
    nfc_uid: String?,
    userid: String?,
    id: Long,
  ): QueryResult<Long> {
    val result = driver.execute(1788554391, """
    |UPDATE Cashier
    |SET
    |    active = ?,
    |    json_data = ?,
    |    name = ?,
    |    pin = ?,
    |    nfc_uid = ?,
    |    userid = ?
    |WHERE id = ?
    """.trimMargin(), 7) {
      bindBoolean(0, active)
      bindString(1, json_data)
      bindString(2, name)
      bindString(3, pin)
      bindString(4, nfc_uid)
      bindString(5, userid)
      // id is bound last because its placeholder is the last one, in the WHERE clause.
      bindLong(6, id)
    }
    // Uses the same identifier as the statement, and every Cashier listener is notified.
    notifyQueries(1788554391) { emit ->
      emit("Cashier")
    }
    return result
  }

  /**
   * Lazily re-executes its SELECT each time the Query is run; the id is captured when the query is
   * created.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering under the table key means any Cashier write notifies this query, not just writes
     * to the matching row.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Cashier", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Cashier", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-645932566, """
    |SELECT Cashier.id, Cashier.active, Cashier.json_data, Cashier.name, Cashier.pin, Cashier.nfc_uid, Cashier.server_id, Cashier.userid
    |FROM Cashier
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "Cashier.sq:selectById"
  }

  /**
   * Holds the nfc_uid so execute can choose "IS" or "=" each time it runs.
   */
  private inner class SelectByNfcUidQuery<out T : Any>(
    public val nfc_uid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Cashier", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Cashier", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Cashier.id, Cashier.active, Cashier.json_data, Cashier.name, Cashier.pin, Cashier.nfc_uid, Cashier.server_id, Cashier.userid
    |FROM Cashier
    |WHERE nfc_uid ${ if (nfc_uid == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindString(0, nfc_uid)
    }

    override fun toString(): String = "Cashier.sq:selectByNfcUid"
  }

  /**
   * Placeholder count follows the collection's size, so the SQL is rebuilt on each execute.
   */
  private inner class SelectByServerIdListQuery<out T : Any>(
    public val server_id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Cashier", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Cashier", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Produces a parenthesised list with one placeholder per element; for three ids it yields
      // three placeholders, matching the three binds below.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT Cashier.id, Cashier.active, Cashier.json_data, Cashier.name, Cashier.pin, Cashier.nfc_uid, Cashier.server_id, Cashier.userid
          |FROM Cashier
          |WHERE server_id IN $server_idIndexes
          """.trimMargin(), mapper, server_id.size) {
            // Binds in the collection's iteration order, index 0 first, so each placeholder gets
            // the element at the same position.
            server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
            }
          }
    }

    override fun toString(): String = "Cashier.sq:selectByServerIdList"
  }

  /**
   * Backs both selectByServerId forms; a null server_id selects rows that have not been given a
   * server id.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Cashier", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Cashier", listener = listener)
    }

    /**
     * Identifier null for the same reason as deleteByServerId: the comparison operator changes the
     * SQL text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT Cashier.id, Cashier.active, Cashier.json_data, Cashier.name, Cashier.pin, Cashier.nfc_uid, Cashier.server_id, Cashier.userid
    |FROM Cashier
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "Cashier.sq:selectByServerId"
  }
}
