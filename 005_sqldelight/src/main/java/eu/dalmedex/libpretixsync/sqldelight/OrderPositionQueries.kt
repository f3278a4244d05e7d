/*
 * Provides typed access to the OrderPosition table through SQL queries run on a SqlDriver. Each
 * select exists in two forms: a generic one that reads the eleven columns by position from the
 * cursor and passes them to a caller's mapper, and an overload that builds an OrderPosition from
 * them. The generic form returns a Query object backed by a private inner class. That class holds
 * the arguments, chooses the SQL text when it is executed, and subscribes listeners to every table
 * the SQL reads. Writes run their statements directly and then call notifyQueries with the tables
 * they touched, so registered Query objects over those tables are told to re-run.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Inherits transaction support and notifyQueries from TransacterImpl. The queries use the driver
 * held by that base class.
 */
public class OrderPositionQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The column indices 0 to 10 must follow the SELECT column order in SelectByIdQuery; reordering
   * either one silently shifts values into the wrong mapper parameters. The id column is read with
   * !!, so a NULL id would throw instead of reaching the mapper.
   */
  public fun <T : Any> selectById(id: Long, mapper: (
    id: Long,
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ) -> T): Query<T> = SelectByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the outer id argument. The values are
   * passed to OrderPosition in the same order the cursor delivers them.
   */
  public fun selectById(id: Long): Query<OrderPosition> = selectById(id) { id_, attendee_email,
      attendee_name, item, json_data, order_ref, positionid, secret, server_id, subevent_id,
      variation_id ->
    OrderPosition(
      id_,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * Same column mapping as selectById. The whole collection is kept in the query object, and the
   * IN list is expanded each time the query is executed.
   */
  public fun <T : Any> selectByIdList(id: Collection<Long>, mapper: (
    id: Long,
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ) -> T): Query<T> = SelectByIdListQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * Builds OrderPosition rows for every id in the collection. Ids with no matching row simply
   * produce no result.
   */
  public fun selectByIdList(id: Collection<Long>): Query<OrderPosition> = selectByIdList(id) { id_,
      attendee_email, attendee_name, item, json_data, order_ref, positionid, secret, server_id,
      subevent_id, variation_id ->
    OrderPosition(
      id_,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * A null server_id is not an error. It selects rows whose server_id is NULL, because the SQL
   * switches to IS for null.
   */
  public fun <T : Any> selectByServerId(server_id: Long?, mapper: (
    id: Long,
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ) -> T): Query<T> = SelectByServerIdQuery(server_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * server_id_ is renamed so it does not clash with the server_id argument it is built from.
   */
  public fun selectByServerId(server_id: Long?): Query<OrderPosition> = selectByServerId(server_id)
      { id, attendee_email, attendee_name, item, json_data, order_ref, positionid, secret,
      server_id_, subevent_id, variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id_,
      subevent_id,
      variation_id
    )
  }

  /**
   * order_id is compared against the order_ref column, not against a column named order_id.
   */
  public fun <T : Any> selectForOrder(order_id: Long?, mapper: (
    id: Long,
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ) -> T): Query<T> = SelectForOrderQuery(order_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * Returns all positions whose order_ref equals order_id. For null, it returns the positions that
   * have no order_ref.
   */
  public fun selectForOrder(order_id: Long?): Query<OrderPosition> = selectForOrder(order_id) { id,
      attendee_email, attendee_name, item, json_data, order_ref, positionid, secret, server_id,
      subevent_id, variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * The secret must match, and the position's order must also belong to one of the given event
   * slugs.
   */
  public fun <T : Any> selectBySecretAndEventSlugs(
    secret: String?,
    event_slugs: Collection<String>,
    mapper: (
      id: Long,
      attendee_email: String?,
      attendee_name: String?,
      item: Long?,
      json_data: String?,
      order_ref: Long?,
      positionid: Long?,
      secret: String?,
      server_id: Long?,
      subevent_id: Long?,
      variation_id: Long?,
    ) -> T,
  ): Query<T> = SelectBySecretAndEventSlugsQuery(secret, event_slugs) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * secret_ is the column value from the row. secret is the search argument; when matched with =,
   * the two are equal.
   */
  public fun selectBySecretAndEventSlugs(secret: String?, event_slugs: Collection<String>):
      Query<OrderPosition> = selectBySecretAndEventSlugs(secret, event_slugs) { id, attendee_email,
      attendee_name, item, json_data, order_ref, positionid, secret_, server_id, subevent_id,
      variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret_,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * Same shape as selectBySecretAndEventSlugs, with server_id as the key instead of the secret.
   */
  public fun <T : Any> selectByServerIdAndEventSlugs(
    server_id: Long?,
    event_slugs: Collection<String>,
    mapper: (
      id: Long,
      attendee_email: String?,
      attendee_name: String?,
      item: Long?,
      json_data: String?,
      order_ref: Long?,
      positionid: Long?,
      secret: String?,
      server_id: Long?,
      subevent_id: Long?,
      variation_id: Long?,
    ) -> T,
  ): Query<T> = SelectByServerIdAndEventSlugsQuery(server_id, event_slugs) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * Maps each row to OrderPosition; server_id_ holds the row's value.
   */
  public fun selectByServerIdAndEventSlugs(server_id: Long?, event_slugs: Collection<String>):
      Query<OrderPosition> = selectByServerIdAndEventSlugs(server_id, event_slugs) { id,
      attendee_email, attendee_name, item, json_data, order_ref, positionid, secret, server_id_,
      subevent_id, variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id_,
      subevent_id,
      variation_id
    )
  }

  /**
   * Looks up positions through the ReusableMedium_OrderPosition link table, keyed by the medium's
   * id.
   */
  public fun <T : Any> selectByReusableMediumId(reusablemedium_id: Long?, mapper: (
    id: Long,
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ) -> T): Query<T> = SelectByReusableMediumIdQuery(reusablemedium_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * Each link row joined to a position yields one OrderPosition. A position linked to the same
   * medium twice would therefore appear twice.
   */
  public fun selectByReusableMediumId(reusablemedium_id: Long?): Query<OrderPosition> =
      selectByReusableMediumId(reusablemedium_id) { id, attendee_email, attendee_name, item,
      json_data, order_ref, positionid, secret, server_id, subevent_id, variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * Combines the medium lookup with the event slug filter.
   */
  public fun <T : Any> selectByReusableMediumIdAndEventSlugs(
    reusablemedium_id: Long?,
    event_slugs: Collection<String>,
    mapper: (
      id: Long,
      attendee_email: String?,
      attendee_name: String?,
      item: Long?,
      json_data: String?,
      order_ref: Long?,
      positionid: Long?,
      secret: String?,
      server_id: Long?,
      subevent_id: Long?,
      variation_id: Long?,
    ) -> T,
  ): Query<T> = SelectByReusableMediumIdAndEventSlugsQuery(reusablemedium_id, event_slugs) { cursor
      ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7),
      cursor.getLong(8),
      cursor.getLong(9),
      cursor.getLong(10)
    )
  }

  /**
   * Builds OrderPosition rows from the medium and slug query.
   */
  public fun selectByReusableMediumIdAndEventSlugs(reusablemedium_id: Long?, event_slugs:
      Collection<String>): Query<OrderPosition> =
      selectByReusableMediumIdAndEventSlugs(reusablemedium_id, event_slugs) { id, attendee_email,
      attendee_name, item, json_data, order_ref, positionid, secret, server_id, subevent_id,
      variation_id ->
    OrderPosition(
      id,
      attendee_email,
      attendee_name,
      item,
      json_data,
      order_ref,
      positionid,
      secret,
      server_id,
      subevent_id,
      variation_id
    )
  }

  /**
   * COUNT(*) always yields exactly one row, even for an empty table, so the !! cannot meet NULL.
   * The query listens only to OrderPosition.
   */
  public fun count(): Query<Long> = Query(1_286_938_495, arrayOf("OrderPosition"), driver,
      "OrderPosition.sq", "count", """
  |SELECT COUNT(*)
  |FROM OrderPosition
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Deletes every row whose server_id is in the collection. The returned QueryResult wraps the
   * driver's result for the DELETE.
   */
  public fun deleteByServerIdList(server_id: Collection<Long>): QueryResult<Long> {
    // Builds one placeholder per element; three server ids give a list of three ? markers, bound
    // as indices 0, 1 and 2.
    val server_idIndexes = createArguments(count = server_id.size)
    // The identifier is null because the SQL text changes with the collection size, so no single
    // statement can be reused under a fixed key.
    return driver.execute(null, """
        |DELETE FROM OrderPosition
        |WHERE server_id IN $server_idIndexes
        """.trimMargin(), server_id.size) {
          // The bind index follows the collection's iteration order, which matches the order of
          // the generated placeholders.
          server_id.forEachIndexed { index, server_id_ ->
              bindLong(index, server_id_)
          }
        }.also {
      // Notification runs only after the DELETE has executed, through also. This makes listening
      // queries re-read the tables after the change.
      notifyQueries(-1_743_114_866) { emit ->
        emit("CheckIn")
        // Queries over OrderPosition and over the CheckIn and ReusableMedium_OrderPosition tables
        // are all notified. Queries over orders are not.
        emit("OrderPosition")
        emit("ReusableMedium_OrderPosition")
      }
    }
  }

  /**
   * id is not a parameter, so the row's id is left to the database to fill. Every other column is
   * written as given, and null arguments store NULL.
   */
  public fun insert(
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
  ): QueryResult<Long> {
    // Ten placeholders and an argument count of 10 must stay in step with the ten bind calls
    // below.
    val result = driver.execute(1_411_170_889, """
        |INSERT INTO OrderPosition (
        |    attendee_email,
        |    attendee_name,
        |    item,
        |    json_data,
        |    order_ref,
        |    positionid,
        |    secret,
        |    server_id,
        |    subevent_id,
        |    variation_id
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
        |    ?
        |)
        """.trimMargin(), 10) {
          // Bind indices are zero-based and follow the column list of the INSERT, so
          // attendee_email goes first.
          bindString(0, attendee_email)
          bindString(1, attendee_name)
          bindLong(2, item)
          bindString(3, json_data)
          bindLong(4, order_ref)
          bindLong(5, positionid)
          bindString(6, secret)
          bindLong(7, server_id)
          bindLong(8, subevent_id)
          bindLong(9, variation_id)
        }
    // Only OrderPosition listeners are told of the change, for example selectForOrder queries. The
    // notification comes after the statement has run.
    notifyQueries(1_411_170_889) { emit ->
      emit("OrderPosition")
    }
    return result
  }

  /**
   * Overwrites all ten data columns of the row with the given id, including setting NULL where an
   * argument is null. It does not merge with the stored values.
   */
  public fun updateFromJson(
    attendee_email: String?,
    attendee_name: String?,
    item: Long?,
    json_data: String?,
    order_ref: Long?,
    positionid: Long?,
    secret: String?,
    server_id: Long?,
    subevent_id: Long?,
    variation_id: Long?,
    id: Long,
  ): QueryResult<Long> {
    // With eleven placeholders, the ten SET values come first and the id in the WHERE clause comes
    // last.
    val result = driver.execute(979_683_115, """
        |UPDATE OrderPosition
        |SET
        |    attendee_email = ?,
        |    attendee_name = ?,
        |    item = ?,
        |    json_data = ?,
        |    order_ref = ?,
        |    positionid = ?,
        |    secret = ?,
        |    server_id = ?,
        |    subevent_id = ?,
        |    variation_id = ?
        |WHERE id = ?
        """.trimMargin(), 11) {
          bindString(0, attendee_email)
          bindString(1, attendee_name)
          bindLong(2, item)
          bindString(3, json_data)
          bindLong(4, order_ref)
          bindLong(5, positionid)
          bindString(6, secret)
          bindLong(7, server_id)
          bindLong(8, subevent_id)
          bindLong(9, variation_id)
          // The id is bound at index 10 because its placeholder comes after the ten SET
          // placeholders.
          bindLong(10, id)
        }
    // Notifies OrderPosition listeners only, even when no row had the given id.
    notifyQueries(979_683_115) { emit ->
      emit("OrderPosition")
    }
    return result
  }

  /**
   * An inner class, so it can reach the outer driver. It stores the id it was created with, so
   * every re-execution uses the same argument.
   */
  private inner class SelectByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to OrderPosition, the only table this SQL reads. A notification for that table
     * makes the Query re-run.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", listener = listener)
    }

    /**
     * The SQL text here is fixed, so it can be passed with a constant identifier. The queries
     * below that change their text pass null instead.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-70_918_530, """
    |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
    |FROM OrderPosition
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      // Binds the single placeholder at index 0.
      bindLong(0, id)
    }

    override fun toString(): String = "OrderPosition.sq:selectById"
  }

  /**
   * Holds the id collection for the query. Its size decides the number of placeholders each time
   * the query is executed.
   */
  private inner class SelectByIdListQuery<out T : Any>(
    public val id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", listener = listener)
    }

    /**
     * The placeholder list is built inside execute, so the SQL text matches the collection's size
     * at that moment.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives one placeholder per id.
      val idIndexes = createArguments(count = id.size)
      return driver.executeQuery(null, """
      |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
      |FROM OrderPosition
      |WHERE id IN $idIndexes
      """.trimMargin(), mapper, id.size) {
        // Binds each id in the order the collection iterates, at indices 0 to size-1.
        id.forEachIndexed { index, id_ ->
          bindLong(index, id_)
        }
      }
    }

    override fun toString(): String = "OrderPosition.sq:selectByIdList"
  }

  /**
   * Holds the server_id that was searched for, which may be null.
   */
  private inner class SelectByServerIdQuery<out T : Any>(
    public val server_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", listener = listener)
    }

    /**
     * The operator is chosen at run time: "= ?" bound to NULL would match no row, while "IS ?"
     * matches rows whose server_id is NULL. For server_id 5, the SQL reads "server_id = ?" with 5
     * bound.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
    |FROM OrderPosition
    |WHERE server_id ${ if (server_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // bindLong accepts null here, and the IS form then compares the column with NULL.
      bindLong(0, server_id)
    }

    override fun toString(): String = "OrderPosition.sq:selectByServerId"
  }

  /**
   * Holds the order id that is matched against order_ref.
   */
  private inner class SelectForOrderQuery<out T : Any>(
    public val order_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", listener = listener)
    }

    /**
     * Uses the same IS or = switch as SelectByServerIdQuery, this time on order_ref, so a null
     * order_id finds the positions without an order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
    |FROM OrderPosition
    |WHERE order_ref ${ if (order_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, order_id)
    }

    override fun toString(): String = "OrderPosition.sq:selectForOrder"
  }

  /**
   * Holds the secret and the event slugs used for the joined lookup.
   */
  private inner class SelectBySecretAndEventSlugsQuery<out T : Any>(
    public val secret: String?,
    public val event_slugs: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to orders as well, because the slug filter reads that table. A change to an
     * order's event_slug therefore re-runs the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", "orders", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", "orders", listener = listener)
    }

    /**
     * The placeholder list is built on each execution from the current size of event_slugs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val event_slugsIndexes = createArguments(count = event_slugs.size)
      // The join is a LEFT JOIN, but a position with no matching order has a NULL event_slug,
      // which fails the IN test. So only positions whose order exists and matches a slug are
      // returned.
      return driver.executeQuery(null, """
      |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
      |FROM OrderPosition
      |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
      |WHERE OrderPosition.secret ${ if (secret == null) "IS" else "=" } ?
      |AND orders.event_slug IN $event_slugsIndexes
      """.trimMargin(), mapper, 1 + event_slugs.size) {
        // The secret takes index 0, so the slug indices are shifted by one.
        bindString(0, secret)
        // With slugs of size two, the slugs bind at indices 1 and 2, for an argument count of 1 +
        // 2 = 3.
        event_slugs.forEachIndexed { index, event_slugs_ ->
          bindString(index + 1, event_slugs_)
        }
      }
    }

    override fun toString(): String = "OrderPosition.sq:selectBySecretAndEventSlugs"
  }

  /**
   * Holds the server_id and the event slugs used for the joined lookup.
   */
  private inner class SelectByServerIdAndEventSlugsQuery<out T : Any>(
    public val server_id: Long?,
    public val event_slugs: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables that the join reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", "orders", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", "orders", listener = listener)
    }

    /**
     * Same argument layout as SelectBySecretAndEventSlugsQuery: the key comes first, then one
     * placeholder per slug.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val event_slugsIndexes = createArguments(count = event_slugs.size)
      return driver.executeQuery(null, """
      |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
      |FROM OrderPosition
      |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
      |WHERE OrderPosition.server_id ${ if (server_id == null) "IS" else "=" } ?
      |AND orders.event_slug IN $event_slugsIndexes
      """.trimMargin(), mapper, 1 + event_slugs.size) {
        // server_id is bound at index 0, ahead of the slugs, in either the IS or the = form.
        bindLong(0, server_id)
        event_slugs.forEachIndexed { index, event_slugs_ ->
          bindString(index + 1, event_slugs_)
        }
      }
    }

    override fun toString(): String = "OrderPosition.sq:selectByServerIdAndEventSlugs"
  }

  /**
   * Holds the medium id that is matched through the link table.
   */
  private inner class SelectByReusableMediumIdQuery<out T : Any>(
    public val reusablemedium_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The query reads ReusableMedium_OrderPosition, so it must also hear changes to links.
     * deleteByServerIdList emits that table too.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", "ReusableMedium_OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", "ReusableMedium_OrderPosition", listener = listener)
    }

    /**
     * For a null reusablemedium_id, the IS NULL test also matches positions with no link row,
     * because the LEFT JOIN fills the link columns with NULL for them.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
    |FROM OrderPosition
    |LEFT JOIN ReusableMedium_OrderPosition ON ReusableMedium_OrderPosition.OrderPositionId = OrderPosition.id
    |WHERE ReusableMedium_OrderPosition.ReusableMediumId ${ if (reusablemedium_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // Binds the medium id, or NULL, as the single argument.
      bindLong(0, reusablemedium_id)
    }

    override fun toString(): String = "OrderPosition.sq:selectByReusableMediumId"
  }

  /**
   * Holds the medium id and the event slugs for the lookup over the link table and orders.
   */
  private inner class SelectByReusableMediumIdAndEventSlugsQuery<out T : Any>(
    public val reusablemedium_id: Long?,
    public val event_slugs: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to all three tables read by the two joins. A change notified for any one of them
     * invalidates the query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("OrderPosition", "ReusableMedium_OrderPosition", "orders",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("OrderPosition", "ReusableMedium_OrderPosition", "orders",
          listener = listener)
    }

    /**
     * The SQL depends both on the null check and on the number of slugs, so it is rebuilt on every
     * execution and run without a cache identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val event_slugsIndexes = createArguments(count = event_slugs.size)
      return driver.executeQuery(null, """
      |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
      |FROM OrderPosition
      |LEFT JOIN ReusableMedium_OrderPosition ON ReusableMedium_OrderPosition.OrderPositionId = OrderPosition.id
      |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
      |WHERE ReusableMedium_OrderPosition.ReusableMediumId ${ if (reusablemedium_id == null) "IS" else "=" } ?
      |AND orders.event_slug IN $event_slugsIndexes
      """.trimMargin(), mapper, 1 + event_slugs.size) {
        // The medium id is at index 0, ahead of the slug placeholders.
        bindLong(0, reusablemedium_id)
        // Slugs fill indices 1 to event_slugs.size, matching the argument count of 1 +
        // event_slugs.size.
        event_slugs.forEachIndexed { index, event_slugs_ ->
          bindString(index + 1, event_slugs_)
        }
      }
    }

    /**
     * Names the query by source file and label, which makes it easier to identify in logs or when
     * debugging.
     */
    override fun toString(): String = "OrderPosition.sq:selectByReusableMediumIdAndEventSlugs"
  }
}
