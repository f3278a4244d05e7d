/*
 * Runs the SQL for pruning stored orders, with each read wrapped in a SQLDelight Query object and
 * each write executed directly on the driver. Orders of an event that carry no deletion mark
 * (deleteAfterTimestamp null or below 1) can be counted and fetched in batches, and
 * updateDeleteAfterTimestamp sets that mark per order. selectOrderIdsToDelete returns marked
 * orders whose mark has passed and which have no position in a given sub-event, and deleteOrders
 * removes them by id. Separately, event slugs outside a keep list, and their orders, can be
 * listed. Read queries subscribe to the tables they read, and the two writes notify those tables
 * so subscribed queries re-run.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Inheriting TransacterImpl lets callers group these statements in a transaction on the same
 * driver, and supplies notifyQueries and createArguments used below.
 */
public class OrderCleanupQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * COUNT(*) always yields exactly one row, so the non-null assertion on column 0 cannot fail
   * here.
   */
  public fun countOrders(event_slug: String?): Query<Long> = CountOrdersQuery(event_slug) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns at most 100 unmarked ids per call; marking a batch through updateDeleteAfterTimestamp
   * with a value of 1 or more drops those rows from the next call's result.
   */
  public fun selectOrderIds(event_slug: String?): Query<Long> = SelectOrderIdsQuery(event_slug) {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * subevent_id is read as a nullable Long and handed to the mapper as is, so positions without a
   * sub-event reach the mapper as null.
   */
  public fun <T : Any> selectSubEventIdsForOrder(order_id: Long?, mapper: (Long?) -> T): Query<T> =
      SelectSubEventIdsForOrderQuery(order_id) { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  /**
   * Default variant that wraps each value in the SelectSubEventIdsForOrder row type.
   */
  public fun selectSubEventIdsForOrder(order_id: Long?): Query<SelectSubEventIdsForOrder> =
      selectSubEventIdsForOrder(order_id) { subevent_id ->
    SelectSubEventIdsForOrder(
      subevent_id
    )
  }

  /**
   * Result is capped at 200 ids, so a caller wanting every match has to repeat the call after
   * deleting each batch.
   */
  public fun selectOrderIdsToDelete(current_timestamp: Long?, sub_event_id: Long?): Query<Long> =
      SelectOrderIdsToDeleteQuery(current_timestamp, sub_event_id) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The count covers only ids that still exist, so it is lower than ids.size for ids already
   * deleted or never stored.
   */
  public fun countOrdersByIdList(ids: Collection<Long>): Query<Long> =
      CountOrdersByIdListQuery(ids) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Yields one row per distinct event_slug not in keep_slugs, sorted by slug.
   */
  public fun <T : Any> selectOldEventSlugs(keep_slugs: Collection<String>, mapper: (String?) ->
      T): Query<T> = SelectOldEventSlugsQuery(keep_slugs) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  public fun selectOldEventSlugs(keep_slugs: Collection<String>): Query<SelectOldEventSlugs> =
      selectOldEventSlugs(keep_slugs) { event_slug ->
    SelectOldEventSlugs(
      event_slug
    )
  }

  public fun selectOrderIdsForOldEvent(event_slug: String?): Query<Long> =
      SelectOrderIdsForOldEventQuery(event_slug) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns the driver's result for the UPDATE, which for SQLDelight drivers is the number of
   * affected rows.
   */
  public fun updateDeleteAfterTimestamp(delete_after_timestamp: Long?, id: Long): QueryResult<Long> {
    val result = driver.execute(-318400953, """
        |UPDATE orders
        |SET
        |    deleteAfterTimestamp = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(0, delete_after_timestamp)
          bindLong(1, id)
        }
    // Notifying "orders" makes every live query listening on that table, including
    // selectOrderIdsToDelete, re-execute.
    notifyQueries(-318400953) { emit ->
      emit("orders")
    }
    return result
  }

  public fun deleteOrders(ids: Collection<Long>): QueryResult<Long> {
    // Builds one placeholder per id, so the SQL text depends on the list size; that is also why
    // the identifier passed to execute is null.
    val idsIndexes = createArguments(count = ids.size)
    val result = driver.execute(null, """
    |DELETE FROM orders
    |WHERE id IN $idsIndexes
    """.trimMargin(), ids.size) {
          // Placeholders are bound in iteration order of the collection, index 0 upward.
          ids.forEachIndexed { index, ids_ ->
            bindLong(index, ids_)
          }
        }
    // OrderPosition is notified along with orders, so listeners on either table re-run after a
    // delete.
    notifyQueries(-1057180951) { emit ->
      emit("OrderPosition")
      emit("orders")
    }
    return result
  }

  private inner class CountOrdersQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * Chooses IS for a null slug because "= NULL" matches no row in SQL; with null, the condition
     * becomes "event_slug IS ?" bound to NULL and selects rows whose slug is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM orders
    |WHERE
    |    event_slug ${ if (event_slug == null) "IS" else "=" } ?
    |    AND (deleteAfterTimestamp IS NULL OR deleteAfterTimestamp < 1)
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "OrderCleanup.sq:countOrders"
  }

  private inner class SelectOrderIdsQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT id
    |FROM orders
    |WHERE
    |    event_slug ${ if (event_slug == null) "IS" else "=" } ?
    |    AND (deleteAfterTimestamp IS NULL OR deleteAfterTimestamp < 1)
    |LIMIT 100
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "OrderCleanup.sq:selectOrderIds"
  }

  private inner class SelectSubEventIdsForOrderQuery<out T : Any>(
    public val order_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("OrderPosition", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT subevent_id
    |FROM OrderPosition
    |WHERE order_ref ${ if (order_id == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, order_id)
    }

    override fun toString(): String = "OrderCleanup.sq:selectSubEventIdsForOrder"
  }

  private inner class SelectOrderIdsToDeleteQuery<out T : Any>(
    public val current_timestamp: Long?,
    public val sub_event_id: Long?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", "OrderPosition", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", "OrderPosition", listener = listener)
    }

    /**
     * The mark must lie strictly between 1 and current_timestamp: with current_timestamp 1000, a
     * mark of 500 qualifies, while 0, 1 or 1000 do not.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT orders.id
    |FROM orders
    |WHERE
    |    (deleteAfterTimestamp < ? AND deleteAfterTimestamp > 1)
    |    AND (orders.id NOT IN (
    |        SELECT order_ref
    |        FROM OrderPosition
    |        WHERE OrderPosition.subevent_id ${ if (sub_event_id == null) "IS" else "=" } ?
    |    ))
    |LIMIT 200
    """.trimMargin(), mapper, 2) {
      // Bind order follows the placeholders: index 0 is the timestamp bound, index 1 the sub-event
      // id in the subquery.
      bindLong(0, current_timestamp)
      bindLong(1, sub_event_id)
    }

    override fun toString(): String = "OrderCleanup.sq:selectOrderIdsToDelete"
  }

  private inner class CountOrdersByIdListQuery<out T : Any>(
    public val ids: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * Placeholder text is built per execution from the current size of ids, then each id is bound
     * at its index.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """
          |SELECT COUNT(*)
          |FROM orders
          |WHERE id IN $idsIndexes
          """.trimMargin(), mapper, ids.size) {
        ids.forEachIndexed { index, ids_ ->
          bindLong(index, ids_)
        }
      }
    }

    override fun toString(): String = "OrderCleanup.sq:countOrdersByIdList"
  }

  private inner class SelectOldEventSlugsQuery<out T : Any>(
    public val keep_slugs: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val keep_slugsIndexes = createArguments(count = keep_slugs.size)
      // Listens only on "orders", since the statement reads no other table.
      return driver.executeQuery(null, """
          |SELECT event_slug
          |FROM orders
          |WHERE event_slug NOT IN $keep_slugsIndexes
          |GROUP BY orders.event_slug
          |ORDER BY orders.event_slug
          """.trimMargin(), mapper, keep_slugs.size) {
        keep_slugs.forEachIndexed { index, keep_slugs_ ->
          bindString(index, keep_slugs_)
        }
      }
    }

    override fun toString(): String = "OrderCleanup.sq:selectOldEventSlugs"
  }

  private inner class SelectOrderIdsForOldEventQuery<out T : Any>(
    public val event_slug: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("orders", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("orders", listener = listener)
    }

    /**
     * Unlike selectOrderIds, this applies no deleteAfterTimestamp filter, so marked and unmarked
     * orders of the slug are both returned, up to 200 per call.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT id
    |FROM orders
    |WHERE event_slug ${ if (event_slug == null) "IS" else "=" } ?
    |LIMIT 200
    """.trimMargin(), mapper, 1) {
      bindString(0, event_slug)
    }

    override fun toString(): String = "OrderCleanup.sq:selectOrderIdsForOldEvent"
  }
}
