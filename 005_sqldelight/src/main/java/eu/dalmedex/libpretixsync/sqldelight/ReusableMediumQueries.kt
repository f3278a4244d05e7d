/*
 * Reads and writes rows of the ReusableMedium table and of its ReusableMedium_OrderPosition link
 * table through an SqlDriver. Each read method pairs a mapper, which turns cursor columns 0 to 8
 * into values, with a private Query subclass that builds the SQL, binds the arguments and
 * registers listeners on the tables it reads. Write methods run a statement on the driver and then
 * call notifyQueries with the tables they touched, so that any live Query listening on those
 * tables is told to re-run. Dates in the expires column pass through
 * ReusableMediumAdapter.expiresAdapter in both directions: encoded to a string before binding and
 * decoded from a string when read.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import eu.dalmedex.libpretixsync.sqldelight.reusableMedium.SelectServerIds
import java.util.Date

/**
 * The driver is handed to TransacterImpl, which exposes it to this class and its inner queries;
 * ReusableMediumAdapter is read only for its expiresAdapter.
 */
public class ReusableMediumQueries(
  driver: SqlDriver,
  private val ReusableMediumAdapter: ReusableMedium.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column positions 0 to 8 follow the SELECT list order used by the inner query classes. id and
   * active are forced non-null with !!, so a NULL in either column throws while mapping. expires
   * is decoded only when the stored string is non-null.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    active: Boolean,
    customer_id: Long?,
    expires: Date?,
    identifier: String?,
    json_data: String?,
    linked_giftcard_id: Long?,
    server_id: Long?,
    type: String?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { ReusableMediumAdapter.expiresAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  /**
   * Default mapper building ReusableMedium; the lambda names the column server_id_ because
   * server_id is already the method parameter.
   */
  public fun selectByServerId(server_id: Long?): Query<ReusableMedium> = selectByServerId(server_id) { id, active, customer_id, expires, identifier, json_data, linked_giftcard_id, server_id_, type ->
    ReusableMedium(
      id,
      active,
      customer_id,
      expires,
      identifier,
      json_data,
      linked_giftcard_id,
      server_id_,
      type
    )
  }

  /**
   * The fixed number passed to Query lets the driver reuse the prepared statement, and the query
   * listens only on ReusableMedium. Rows whose server_id is NULL reach the mapper as null.
   */
  public fun <T : Any> selectServerIds(mapper: (server_id: Long?) -> T): Query<T> = Query(1497728502, arrayOf("ReusableMedium"), driver, "ReusableMedium.sq", "selectServerIds", """
  |SELECT server_id
  |FROM ReusableMedium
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
   * Same column mapping as selectByServerId; the collection fixes how many IN placeholders the
   * statement gets.
   */
  public fun <T : Any> selectByServerIdList(server_id: Collection<Long>, mapper: (
    id: Long,
    active: Boolean,
    customer_id: Long?,
    expires: Date?,
    identifier: String?,
    json_data: String?,
    linked_giftcard_id: Long?,
    server_id: Long?,
    type: String?,
  ) -> T): Query<T> = SelectByServerIdListQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { ReusableMediumAdapter.expiresAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  public fun selectByServerIdList(server_id: Collection<Long>): Query<ReusableMedium> = selectByServerIdList(server_id) { id, active, customer_id, expires, identifier, json_data, linked_giftcard_id, server_id_, type ->
    ReusableMedium(
      id,
      active,
      customer_id,
      expires,
      identifier,
      json_data,
      linked_giftcard_id,
      server_id_,
      type
    )
  }

  /**
   * Matches media by identifier and type that are linked through an order position to an order
   * whose event_slug is in event_slugs; a null identifier or type matches rows where that column
   * is NULL.
   */
  public fun <T : Any> selectForCheck(
    identifier: String?,
    type: String?,
    event_slugs: Collection<String>,
    mapper: (
      id: Long,
      active: Boolean,
      customer_id: Long?,
      expires: Date?,
      identifier: String?,
      json_data: String?,
      linked_giftcard_id: Long?,
      server_id: Long?,
      type: String?,
    ) -> T
  ): Query<T> = SelectForCheckQuery(identifier, type, event_slugs) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { ReusableMediumAdapter.expiresAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  public fun selectForCheck(
    identifier: String?,
    type: String?,
    event_slugs: Collection<String>
  ): Query<ReusableMedium> = selectForCheck(identifier, type, event_slugs) { id, active, customer_id, expires, identifier_, json_data, linked_giftcard_id, server_id, type_ ->
    ReusableMedium(
      id,
      active,
      customer_id,
      expires,
      identifier_,
      json_data,
      linked_giftcard_id,
      server_id,
      type_
    )
  }

  /**
   * Finds media through the link table by order position id; the column mapping is the same as in
   * the other ReusableMedium reads.
   */
  public fun <T : Any> selectByLinkedOrderPosition(order_position_id: Long?,
      mapper: (
    id: Long,
    active: Boolean,
    customer_id: Long?,
    expires: Date?,
    identifier: String?,
    json_data: String?,
    linked_giftcard_id: Long?,
    server_id: Long?,
    type: String?,
  ) -> T): Query<T> = SelectByLinkedOrderPositionQuery(order_position_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBoolean(1)!!,
      cursor.getLong(2),
      cursor.getString(3)?.let { ReusableMediumAdapter.expiresAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6),
      cursor.getLong(7),
      cursor.getString(8)
    )
  }

  public fun selectByLinkedOrderPosition(order_position_id: Long?): Query<ReusableMedium> =
      selectByLinkedOrderPosition(order_position_id) { id, active, customer_id, expires,
      identifier, json_data, linked_giftcard_id, server_id, type ->
    ReusableMedium(
      id,
      active,
      customer_id,
      expires,
      identifier,
      json_data,
      linked_giftcard_id,
      server_id,
      type
    )
  }

  /**
   * Both link columns are read with !!, so the mapper always receives two non-null ids.
   */
  public fun <T : Any> selectRelationsForReusableMedium(reusablemedium_id: Long,
      mapper: (ReusableMediumId: Long, OrderPositionId: Long) -> T): Query<T> =
      SelectRelationsForReusableMediumQuery(reusablemedium_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!
    )
  }

  public fun selectRelationsForReusableMedium(reusablemedium_id: Long):
      Query<ReusableMedium_OrderPosition> = selectRelationsForReusableMedium(reusablemedium_id) {
      // Wraps each link row in a ReusableMedium_OrderPosition value.
      ReusableMediumId, OrderPositionId ->
    ReusableMedium_OrderPosition(
      ReusableMediumId,
      OrderPositionId
    )
  }

  /**
   * The SQL text depends on whether server_id is null, so null is passed as the statement
   * identifier instead of a fixed number. With null it becomes WHERE server_id IS ?, which matches
   * NULL rows, while = NULL would match none.
   */
  public fun deleteByServerId(server_id: Long?): QueryResult<Long> {
    val result = driver.execute(null, """
    |DELETE FROM ReusableMedium
    |WHERE server_id ${if (server_id == null) "IS" else "="} ?
    """.trimMargin(), 1) {
      bindLong(0, server_id)
    }
    // Listeners on the link table are notified too, so selectRelationsForReusableMedium and
    // selectByLinkedOrderPosition queries re-run after this delete.
    notifyQueries(-1130181181) { emit ->
      emit("ReusableMedium")
      emit("ReusableMedium_OrderPosition")
    }
    return result
  }

  public fun insert(
    active: Boolean,
    customer_id: Long?,
    expires: Date?,
    identifier: String?,
    json_data: String?,
    linked_giftcard_id: Long?,
    server_id: Long?,
    type: String?,
  ): QueryResult<Long> {
    // The constant SQL text allows a fixed identifier for statement reuse; the eight values are
    // bound at indexes 0 to 7 in the same order as the column list.
    val result = driver.execute(678667004, """
        |INSERT INTO ReusableMedium(
        |    active,
        |    customer_id,
        |    expires,
        |    identifier,
        |    json_data,
        |    linked_giftcard_id,
        |    server_id,
        |    type
        |) VALUES(
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?,
        |    ?
        |)
        """.trimMargin(), 8) {
      bindBoolean(0, active)
      bindLong(1, customer_id)
      // expires is stored in its encoded string form; a null Date is bound as NULL without calling
      // the adapter.
      bindString(2, expires?.let { ReusableMediumAdapter.expiresAdapter.encode(it) })
      bindString(3, identifier)
      bindString(4, json_data)
      bindLong(5, linked_giftcard_id)
      bindLong(6, server_id)
      bindString(7, type)
    }
    // Only ReusableMedium listeners are notified, since the link table is untouched.
    notifyQueries(678667004) { emit -> emit("ReusableMedium") }
    return result
  }

  public fun updateFromJson(
    active: Boolean,
    customer_id: Long?,
    expires: Date?,
    identifier: String?,
    json_data: String?,
    linked_giftcard_id: Long?,
    type: String?,
    id: Long,
  ): QueryResult<Long> {
    // server_id is not in the SET list, so an update keeps the row's server id; id is bound last,
    // at index 7, to fill the WHERE placeholder.
    val result = driver.execute(-441105186, """
        |UPDATE ReusableMedium
        |SET
        |    active = ?,
        |    customer_id = ?,
        |    expires = ?,
        |    identifier = ?,
        |    json_data = ?,
        |    linked_giftcard_id = ?,
        |    type = ?
        |WHERE id = ?
        """.trimMargin(), 8) {
      bindBoolean(0, active)
      bindLong(1, customer_id)
      bindString(2, expires?.let { ReusableMediumAdapter.expiresAdapter.encode(it) })
      bindString(3, identifier)
      bindString(4, json_data)
      bindLong(5, linked_giftcard_id)
      bindString(6, type)
      bindLong(7, id)
    }
    notifyQueries(-441105186) { emit -> emit("ReusableMedium") }
    return result
  }

  public fun insertOrderPositionRelation(reusablemedium_id: Long, orderposition_id: Long):
      QueryResult<Long> {
    // Adds one link row between a medium and an order position; only link-table listeners are
    // notified.
    val result = driver.execute(1654771735, """
        |INSERT INTO ReusableMedium_OrderPosition(
        |    ReusableMediumId,
        |    OrderPositionId
        |) VALUES(
        |    ?,
        |    ?
        |)
        """.trimMargin(), 2) {
      bindLong(0, reusablemedium_id)
      bindLong(1, orderposition_id)
    }
    notifyQueries(1654771735) { emit -> emit("ReusableMedium_OrderPosition") }
    return result
  }

  public fun deleteOrderPositionRelation(reusablemedium_id: Long, orderposition_id: Long):
      QueryResult<Long> {
    // Removes the single pair given; both ids must match for a row to be deleted.
    val result = driver.execute(1218689125, """
        |DELETE FROM ReusableMedium_OrderPosition
        |WHERE ReusableMediumId = ? AND OrderPositionId = ?
        """.trimMargin(), 2) {
      bindLong(0, reusablemedium_id)
      bindLong(1, orderposition_id)
    }
    notifyQueries(1218689125) { emit -> emit("ReusableMedium_OrderPosition") }
    return result
  }

  public fun deleteOrderPositionRelationsForReusableMedium(reusablemedium_id: Long):
      QueryResult<Long> {
    // Removes every link row of one medium, whatever order position it points to.
    val result = driver.execute(-1258995109, """
        |DELETE FROM ReusableMedium_OrderPosition
        |WHERE ReusableMediumId = ?
        """.trimMargin(), 1) {
      bindLong(0, reusablemedium_id)
    }
    notifyQueries(-1258995109) { emit -> emit("ReusableMedium_OrderPosition") }
    return result
  }

  /**
   * Inner class so it can use the outer driver; the constructor's mapper converts one cursor row,
   * while execute receives the cursor-level mapper.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on ReusableMedium, the one table this query reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReusableMedium", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReusableMedium", listener = listener)
    }

    /**
     * The SQL switches between IS and = on server_id, so the statement identifier is null, as in
     * deleteByServerId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ReusableMedium.id, ReusableMedium.active, ReusableMedium.customer_id, ReusableMedium.expires, ReusableMedium.identifier, ReusableMedium.json_data, ReusableMedium.linked_giftcard_id, ReusableMedium.server_id, ReusableMedium.type
    |FROM ReusableMedium
    |WHERE server_id ${if (server_id == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, server_id)
    }

    override fun toString(): String = "ReusableMedium.sq:selectByServerId"
  }

  private inner class SelectByServerIdListQuery<out T : Any>(
    public val server_id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ReusableMedium", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReusableMedium", listener = listener)
    }

    /**
     * The placeholder list is built for each execution, since the collection size sets the SQL
     * text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments yields one placeholder per element, for example "(?, ?)" for two ids.
      val server_idIndexes = createArguments(count = server_id.size)
      return driver.executeQuery(null, """
          |SELECT ReusableMedium.id, ReusableMedium.active, ReusableMedium.customer_id, ReusableMedium.expires, ReusableMedium.identifier, ReusableMedium.json_data, ReusableMedium.linked_giftcard_id, ReusableMedium.server_id, ReusableMedium.type
          |FROM ReusableMedium
          |WHERE server_id IN $server_idIndexes
          """.trimMargin(), mapper, server_id.size) {
        // With server_id = [5, 9], index 0 is bound to 5 and index 1 to 9, filling the IN list in
        // order.
        server_id.forEachIndexed { index, server_id_ ->
          bindLong(index, server_id_)
        }
      }
    }

    override fun toString(): String = "ReusableMedium.sq:selectByServerIdList"
  }

  private inner class SelectForCheckQuery<out T : Any>(
    public val identifier: String?,
    public val type: String?,
    public val event_slugs: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all four tables joined in the SELECT, so a change to order positions or orders
     * also re-runs the check.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReusableMedium", "ReusableMedium_OrderPosition", "OrderPosition",
          "orders", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReusableMedium", "ReusableMedium_OrderPosition", "OrderPosition",
          "orders", listener = listener)
    }

    /**
     * Placeholders for the slugs are created per execution because their count depends on
     * event_slugs.size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val event_slugsIndexes = createArguments(count = event_slugs.size)
      // DISTINCT keeps a medium to one row when several of its linked positions belong to matching
      // orders; the argument count is 2 plus the slug count.
      return driver.executeQuery(null, """
          |SELECT DISTINCT ReusableMedium.id, ReusableMedium.active, ReusableMedium.customer_id, ReusableMedium.expires, ReusableMedium.identifier, ReusableMedium.json_data, ReusableMedium.linked_giftcard_id, ReusableMedium.server_id, ReusableMedium.type
          |FROM ReusableMedium
          |LEFT JOIN ReusableMedium_OrderPosition ON ReusableMedium_OrderPosition.ReusableMediumId = ReusableMedium.id
          |LEFT JOIN OrderPosition ON ReusableMedium_OrderPosition.OrderPositionId = OrderPosition.id
          |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
          |WHERE ReusableMedium.identifier ${if (identifier == null) "IS" else "="} ?
          |AND ReusableMedium.type ${if (type == null) "IS" else "="} ?
          |AND orders.event_slug IN $event_slugsIndexes
          """.trimMargin(), mapper, 2 + event_slugs.size) {
        bindString(0, identifier)
        bindString(1, type)
        // Slugs start at index 2, after identifier and type; with slugs ["a", "b"], "a" goes to
        // index 2 and "b" to index 3.
        event_slugs.forEachIndexed { index, event_slug ->
          bindString(index + 2, event_slug)
        }
      }
    }

    override fun toString(): String = "ReusableMedium.sq:selectForCheck"
  }

  private inner class SelectByLinkedOrderPositionQuery<out T : Any>(
    public val order_position_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables joined in the SELECT.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ReusableMedium", "ReusableMedium_OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReusableMedium", "ReusableMedium_OrderPosition", listener = listener)
    }

    /**
     * Because of the LEFT JOIN, a null order_position_id gives WHERE OrderPositionId IS NULL,
     * which also matches media that have no link row at all.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ReusableMedium.id, ReusableMedium.active, ReusableMedium.customer_id, ReusableMedium.expires, ReusableMedium.identifier, ReusableMedium.json_data, ReusableMedium.linked_giftcard_id, ReusableMedium.server_id, ReusableMedium.type
    |FROM ReusableMedium
    |LEFT JOIN ReusableMedium_OrderPosition ON ReusableMedium_OrderPosition.ReusableMediumId = ReusableMedium.id
    |WHERE OrderPositionId ${if (order_position_id == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, order_position_id)
    }

    override fun toString(): String = "ReusableMedium.sq:selectByLinkedOrderPosition"
  }

  private inner class SelectRelationsForReusableMediumQuery<out T : Any>(
    public val reusablemedium_id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ReusableMedium_OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ReusableMedium_OrderPosition", listener = listener)
    }

    /**
     * The SQL text is constant here, so a fixed identifier is used.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1975419695, """
    |SELECT ReusableMedium_OrderPosition.ReusableMediumId, ReusableMedium_OrderPosition.OrderPositionId
    |FROM ReusableMedium_OrderPosition
    |WHERE ReusableMediumId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, reusablemedium_id)
    }

    override fun toString(): String = "ReusableMedium.sq:selectRelationsForReusableMedium"
  }
}
