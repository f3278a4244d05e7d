package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.TransacterImpl

/**
 * Keeps no state beyond the driver handed to TransacterImpl, which also supplies the
 * transactionWithResult and notifyQueries calls used below.
 */
public class CompatQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {
    /**
     * SQLite's last_insert_rowid() reports the rowid of the most recent successful INSERT on this
     * connection, whatever table it went into, so run this right after the order insert and on the
     * same connection; with no earlier insert it yields 0, so the non-null assertion on column 0
     * holds.
     */
    public fun getLastInsertedOrderId(): ExecutableQuery<Long> = Query(-1855332342, driver, "compat.sq",
            "getLastInsertedOrderId", "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Same SQL as the order variant; the name selects nothing. If another insert runs between the
     * CheckIn insert and this call, the later row's id comes back instead.
     */
    public fun getLastInsertedCheckInId(): ExecutableQuery<Long> = Query(227222793, driver, "compat.sq",
            "getLastInsertedCheckInId", "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Shares its statement text with the other last-inserted getters and differs only in the
     * identifier and label passed to Query, so a correct result depends on calling it straight
     * after inserting the check-in list.
     */
    public fun getLastInsertedCheckInListId(): ExecutableQuery<Long> =
            Query(1602911047, driver, "compat.sq", "getLastInsertedCheckInListId",
            "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Returns the id of whatever row was inserted last on the connection, which is an order
     * position only if the caller has just inserted one.
     */
    public fun getLastInsertedOrderPositionId(): ExecutableQuery<Long> =
            Query(-106139629, driver, "compat.sq", "getLastInsertedOrderPositionId",
            "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Same ordering rule: insert the question, then call this before any other insert runs on the
     * same connection.
     */
    public fun getLastInsertedQuestionId(): ExecutableQuery<Long> = Query(-421884672, driver, "compat.sq",
            "getLastInsertedQuestionId", "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Because the SQL names no table, inserting a quota and then a Quota_Item row before reading
     * this returns the Quota_Item rowid, not the quota's.
     */
    public fun getLastInsertedQuotaId(): ExecutableQuery<Long> = Query(16151732, driver, "compat.sq",
            "getLastInsertedQuotaId", "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Same last_insert_rowid lookup; call it immediately after the ReusableMedium insert.
     */
    public fun getLastInsertedReusableMediumId(): ExecutableQuery<Long> =
            Query(-653377638, driver, "compat.sq", "getLastInsertedReusableMediumId",
            "SELECT last_insert_rowid()", mapper = { cursor ->
        cursor.getLong(0)!!
    })

    /**
     * Returns a lazy query, so nothing reaches the database until the Query is executed. The
     * mapper receives the eleven selected columns by cursor index 0 to 10, in SELECT order; only
     * id is asserted non-null, and every other column may come back null.
     */
    public fun <T : Any> searchOrderPosition(
        queryStartsWith: String,
        queryContains: String,
        use_event_filter: Boolean,
        event_filter: Collection<String>,
        use_event_item_filter: Boolean,
        event_item_filter_events: Collection<String>,
        event_item_filter_items: Collection<Long>,
        use_event_subevent_filter: Boolean,
        event_subevent_filter_events: Collection<String>,
        event_subevent_filter_subevents: Collection<Long>,
        use_all_filter: Boolean,
        all_filter_events: Collection<String>,
        all_filter_items: Collection<Long>,
        all_filter_subevents: Collection<Long>,
        limit: Long,
        offset: Long,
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
    ): Query<T> = SearchOrderPositionQuery(queryStartsWith, queryContains, use_event_filter,
            event_filter, use_event_item_filter, event_item_filter_events, event_item_filter_items,
            use_event_subevent_filter, event_subevent_filter_events, event_subevent_filter_subevents,
            use_all_filter, all_filter_events, all_filter_items, all_filter_subevents, limit, offset)
            { cursor ->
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
     * Passes every argument through unchanged and builds an OrderPosition from the eleven columns,
     * in the same order the generic mapper receives them.
     */
    public fun searchOrderPosition(
        queryStartsWith: String,
        queryContains: String,
        use_event_filter: Boolean,
        event_filter: Collection<String>,
        use_event_item_filter: Boolean,
        event_item_filter_events: Collection<String>,
        event_item_filter_items: Collection<Long>,
        use_event_subevent_filter: Boolean,
        event_subevent_filter_events: Collection<String>,
        event_subevent_filter_subevents: Collection<Long>,
        use_all_filter: Boolean,
        all_filter_events: Collection<String>,
        all_filter_items: Collection<Long>,
        all_filter_subevents: Collection<Long>,
        limit: Long,
        offset: Long,
    ): Query<OrderPosition> = searchOrderPosition(queryStartsWith, queryContains, use_event_filter,
            event_filter, use_event_item_filter, event_item_filter_events, event_item_filter_items,
            use_event_subevent_filter, event_subevent_filter_events, event_subevent_filter_subevents,
            use_all_filter, all_filter_events, all_filter_items, all_filter_subevents, limit, offset)
            { id, attendee_email, attendee_name, item, json_data, order_ref, positionid, secret,
            server_id, subevent_id, variation_id ->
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
     * Counts distinct positions that match the status and event filters. A zero or negative
     * subevent_id, only_checked_in_list_server_id or variation_id switches that filter off.
     * event_slug and item_id are always applied, and a null value for either matches rows whose
     * column is NULL.
     */
    public fun countOrderPositionForStatus(
        event_slug: String?,
        include_pending: Boolean,
        subevent_id: Long,
        not_all_items: Boolean,
        list_item_ids: Collection<Long>,
        only_checked_in_list_server_id: Long,
        item_id: Long?,
        variation_id: Long,
    ): Query<Long> = CountOrderPositionForStatusQuery(event_slug, include_pending, subevent_id,
            not_all_items, list_item_ids, only_checked_in_list_server_id, item_id, variation_id) { cursor ->
      cursor.getLong(0)!!
    }

    public fun analyzeAfterSync(): ExecutableQuery<String> = Query(-358527408, driver, "compat.sq",
            "analyzeAfterSync", "PRAGMA optimize", mapper = { cursor ->
        cursor.getString(0)!!
    })

    /**
     * A DELETE without a WHERE clause empties CheckIn; the returned QueryResult carries the
     * driver's affected-row count. Listeners are notified only after the delete has run.
     */
    public fun truncateCheckIn(): QueryResult<Long> {
      val result = driver.execute(-713736254, """DELETE FROM CheckIn""", 0)
      notifyQueries(-713736254) { emit ->
        emit("CheckIn")
      }
      return result
    }

    public fun truncateOrderPosition(): QueryResult<Long> {
      val result = driver.execute(-1683055028, """DELETE FROM OrderPosition""", 0)
      // Besides OrderPosition, listeners on CheckIn and ReusableMedium_OrderPosition are told to
      // refresh, so queries over those tables also re-run after this delete.
      notifyQueries(-1683055028) { emit ->
        emit("CheckIn")
        emit("OrderPosition")
        emit("ReusableMedium_OrderPosition")
      }
      return result
    }

    public fun truncateOrder(): QueryResult<Long> {
      // The orders table name is lower-case both in the SQL and in the emitted name; listeners on
      // OrderPosition are notified alongside it.
      val result = driver.execute(-1039641597, """DELETE FROM orders""", 0)
      notifyQueries(-1039641597) { emit ->
        emit("OrderPosition")
        emit("orders")
      }
      return result
    }

    /**
     * Clears every row of ResourceSyncStatus and refreshes only the queries that listen on that
     * table.
     */
    public fun truncateResourceSyncStatus(): QueryResult<Long> {
      val result = driver.execute(-1376657786, """DELETE FROM ResourceSyncStatus""", 0)
      notifyQueries(-1376657786) { emit ->
        emit("ResourceSyncStatus")
      }
      return result
    }

    public fun truncateReusableMedium(): QueryResult<Long> {
      val result = driver.execute(-243527893, """DELETE FROM ReusableMedium""", 0)
      // Queries over the ReusableMedium_OrderPosition link table are refreshed as well as those
      // over ReusableMedium itself.
      notifyQueries(-243527893) { emit ->
        emit("ReusableMedium")
        emit("ReusableMedium_OrderPosition")
      }
      return result
    }

    /**
     * Sets locked to 1 on the QueuedOrder row with this id. If no row has that id, nothing changes
     * and the returned count is 0; QueuedOrder listeners are notified either way.
     */
    public fun lockQueuedOrder(id: Long): QueryResult<Long> {
      val result = driver.execute(-285282517, """
          |UPDATE QueuedOrder
          |SET
          |    locked = 1
          |WHERE id = ?
          """.trimMargin(), 1) {
        // The single placeholder is index 0, which matches the parameter count of 1 passed above.
        bindLong(0, id)
      }
      notifyQueries(-285282517) { emit ->
        emit("QueuedOrder")
      }
      return result
    }

    public fun upgradeTransaction(): QueryResult<Long> {
      // Writes id = -1 back onto rows that already hold -1, so no stored value changes. It is
      // still an UPDATE on Settings, and Settings listeners are notified afterwards.
      val result = driver.execute(-291868281, """UPDATE Settings SET id = -1 WHERE id = -1""", 0)
      notifyQueries(-291868281) { emit ->
        emit("Settings")
      }
      return result
    }

    /**
     * Deletes every row of each listed table inside one transaction, so a delete that throws rolls
     * back the whole batch instead of leaving only some tables empty.
     */
    public fun truncateAllTables(): QueryResult<Long> {
      // The block's value is its last expression, so result holds only the affected-row count of
      // the final DELETE FROM TicketLayout, not a total across all tables.
      val result = transactionWithResult {
        // When adding a table to this list, add its name to the emit list below as well, or live
        // queries on that table will not refresh.
        driver.execute(1312006796, """DELETE FROM BadgeLayout""", 0)
        driver.execute(1312006797, """DELETE FROM BadgeLayoutItem""", 0)
        driver.execute(1312006798, """DELETE FROM BlockedTicketSecret""", 0)
        driver.execute(1312006799, """DELETE FROM CachedPdfImage""", 0)
        driver.execute(1312006800, """DELETE FROM Cashier""", 0)
        driver.execute(1312006801, """DELETE FROM CheckIn""", 0)
        driver.execute(1312006802, """DELETE FROM CheckInList""", 0)
        driver.execute(1312006803, """DELETE FROM CheckInList_Item""", 0)
        driver.execute(1312006804, """DELETE FROM Closing""", 0)
        driver.execute(1312006805, """DELETE FROM Event""", 0)
        driver.execute(2017505091, """DELETE FROM Item""", 0)
        driver.execute(2017505092, """DELETE FROM ItemCategory""", 0)
        driver.execute(2017505093, """DELETE FROM MediumKeySet""", 0)
        driver.execute(2017505094, """DELETE FROM orders""", 0)
        driver.execute(2017505095, """DELETE FROM OrderPosition""", 0)
        driver.execute(2017505096, """DELETE FROM Question""", 0)
        driver.execute(2017505097, """DELETE FROM Question_Item""", 0)
        driver.execute(2017505098, """DELETE FROM QueuedCall""", 0)
        driver.execute(2017505099, """DELETE FROM QueuedCheckIn""", 0)
        driver.execute(2017505100, """DELETE FROM QueuedOrder""", 0)
        driver.execute(2017505122, """DELETE FROM Quota""", 0)
        driver.execute(2017505123, """DELETE FROM Quota_Item""", 0)
        driver.execute(2017505124, """DELETE FROM Receipt""", 0)
        driver.execute(2017505125, """DELETE FROM ReceiptLine""", 0)
        driver.execute(2017505126, """DELETE FROM ReceiptPayment""", 0)
        driver.execute(2017505127, """DELETE FROM ResourceSyncStatus""", 0)
        driver.execute(2017505128, """DELETE FROM ReusableMedium""", 0)
        driver.execute(2017505129, """DELETE FROM RevokedTicketSecret""", 0)
        driver.execute(2017505130, """DELETE FROM Settings""", 0)
        driver.execute(2017505131, """DELETE FROM SubEvent""", 0)
        driver.execute(2017505153, """DELETE FROM TaxRule""", 0)
        driver.execute(2017505154, """DELETE FROM TicketLayout""", 0)
      }
      // Notification runs once, under a single identifier, after transactionWithResult has
      // returned. The emitted names also include ReusableMedium_OrderPosition, which has no DELETE
      // of its own above.
      notifyQueries(475107739) { emit ->
        emit("BadgeLayout")
        emit("BadgeLayoutItem")
        emit("BlockedTicketSecret")
        emit("CachedPdfImage")
        emit("Cashier")
        emit("CheckIn")
        emit("CheckInList")
        emit("CheckInList_Item")
        emit("Closing")
        emit("Event")
        emit("Item")
        emit("ItemCategory")
        emit("MediumKeySet")
        emit("OrderPosition")
        emit("Question")
        emit("Question_Item")
        emit("QueuedCall")
        emit("QueuedCheckIn")
        emit("QueuedOrder")
        emit("Quota")
        emit("Quota_Item")
        emit("Receipt")
        emit("ReceiptLine")
        emit("ReceiptPayment")
        emit("ResourceSyncStatus")
        emit("ReusableMedium")
        emit("ReusableMedium_OrderPosition")
        emit("RevokedTicketSecret")
        emit("Settings")
        emit("SubEvent")
        emit("TaxRule")
        emit("TicketLayout")
        emit("orders")
      }
      return result
    }

    /**
     * Stores the count arguments as fields so execute can rebuild the SQL each time: the size of
     * the item placeholder list and the IS-or-= choices depend on them, so the text is not fixed.
     */
    private inner class CountOrderPositionForStatusQuery<out T : Any>(
        public val event_slug: String?,
        public val include_pending: Boolean,
        public val subevent_id: Long,
        public val not_all_items: Boolean,
        public val list_item_ids: Collection<Long>,
        public val only_checked_in_list_server_id: Long,
        public val item_id: Long?,
        public val variation_id: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Registers the listener on the three tables the SQL reads, so a change notified on any of
         * them re-runs this count; removeListener must name the same tables.
         */
        override fun addListener(listener: Listener) {
            driver.addListener(
                "OrderPosition",
                "orders",
                "CheckIn",
                listener = listener
            )
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(
                "OrderPosition",
                "orders",
                "CheckIn",
                listener = listener
            )
        }

        override fun <R> execute(mapper: (SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>):
                app.cash.sqldelight.db.QueryResult<R> {
          // createArguments yields a parenthesised placeholder list, such as "(?,?,?)" for three
          // ids and "()" for none. SQLite treats IN () as false, so with not_all_items true and an
          // empty list the count is 0.
          val list_item_idsIndexes = createArguments(count = list_item_ids.size)
          // A null identifier keeps the driver from caching a statement whose text can change
          // between runs with list size and null arguments.
          return driver.executeQuery(
            identifier = null,
            sql = """
                |SELECT COUNT(DISTINCT OrderPosition.id)
                |FROM OrderPosition
                |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
                |WHERE(
                |    orders.event_slug ${ if (event_slug == null) "IS" else "=" } ?
                |    AND CASE WHEN (?)
                |        THEN orders.status IN ('p', 'n')
                |        ELSE (orders.status = 'p' OR (orders.status = 'n' AND orders.valid_if_pending = 1))
                |    END
                |    AND CASE WHEN (? > 0) THEN OrderPosition.subevent_id = ? ELSE 1 END
                |    AND CASE WHEN (?) THEN OrderPosition.item IN $list_item_idsIndexes ELSE 1 END
                |    AND CASE WHEN (? > 0) THEN
                |        (OrderPosition.id IN (SELECT position FROM CheckIn WHERE listId = ? AND type = 'entry'))
                |    ELSE
                |        1
                |    END
                |    AND OrderPosition.item ${ if (item_id == null) "IS" else "=" } ?
                |    AND CASE WHEN (? > 0) THEN OrderPosition.variation_id = ? ELSE 1 END
                |)
          """.trimMargin(),
            mapper = mapper,
            parameters = 10 + list_item_ids.size
          ) {
            // Bind indexes follow the question marks in the SQL. With two list_item_ids, the ids
            // take indexes 5 and 6, the check-in list id 7 and 8, item_id 9, and variation_id 10
            // and 11, which makes the 12 parameters declared as 10 + size.
            bindString(0, event_slug)
            // true admits both 'p' and 'n' statuses; false admits 'p', and 'n' only where
            // valid_if_pending is 1.
            bindBoolean(1, include_pending)
            // subevent_id is bound twice: once for the > 0 switch and once for the equality that
            // the switch guards.
            bindLong(2, subevent_id)
            bindLong(3, subevent_id)
            bindBoolean(4, not_all_items)
            list_item_ids.forEachIndexed { index, list_item_ids_ ->
              bindLong(5 + index, list_item_ids_)
            }
            // Also bound twice: the first copy turns the filter on when positive, and the second
            // selects CheckIn rows of that list whose type is 'entry'.
            bindLong(5 + list_item_ids.size, only_checked_in_list_server_id)
            bindLong(6 + list_item_ids.size, only_checked_in_list_server_id)
            // A null item_id binds NULL, which the IS comparison chosen above matches against
            // positions with no item.
            bindLong(7 + list_item_ids.size, item_id)
            // Bound twice, like subevent_id: a value of 0 or less disables the variation equality
            // test.
            bindLong(8 + list_item_ids.size, variation_id)
            bindLong(9 + list_item_ids.size, variation_id)
          }
        }

        /**
         * Identifies this query by source file and query name when it is printed.
         */
        override fun toString(): String = "compat.sq:countOrderPositionForStatus"
      }

    /**
     * Stores the search arguments so execute can size each IN list to its collection. A row must
     * match one of the five ORed search columns and at least one enabled filter branch. A branch
     * whose flag is false contributes 0, so with all four flags false no row is returned.
     */
    private inner class SearchOrderPositionQuery<out T : Any>(
        public val queryStartsWith: String,
        public val queryContains: String,
        public val use_event_filter: Boolean,
        public val event_filter: Collection<String>,
        public val use_event_item_filter: Boolean,
        public val event_item_filter_events: Collection<String>,
        public val event_item_filter_items: Collection<Long>,
        public val use_event_subevent_filter: Boolean,
        public val event_subevent_filter_events: Collection<String>,
        public val event_subevent_filter_subevents: Collection<Long>,
        public val use_all_filter: Boolean,
        public val all_filter_events: Collection<String>,
        public val all_filter_items: Collection<Long>,
        public val all_filter_subevents: Collection<Long>,
        public val limit: Long,
        public val offset: Long,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Re-runs on changes to OrderPosition, orders or Item, the three tables named in the FROM
         * and JOIN clauses; removeListener must list the same three.
         */
        override fun addListener(listener: Listener) {
            driver.addListener(
                "OrderPosition",
                "orders",
                "Item",
                listener = listener
            )
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener(
                "OrderPosition",
                "orders",
                "Item",
                listener = listener
            )
        }

        override fun <R> execute(mapper: (SqlCursor) -> app.cash.sqldelight.db.QueryResult<R>):
                app.cash.sqldelight.db.QueryResult<R> {
          // Builds one placeholder list per collection before the SQL is assembled. An empty
          // collection gives "()", which makes its branch false even when its flag is set.
          val event_filterIndexes = createArguments(count = event_filter.size)
          val event_item_filter_eventsIndexes = createArguments(count =
              event_item_filter_events.size)
          val event_item_filter_itemsIndexes = createArguments(count =
              event_item_filter_items.size)
          val event_subevent_filter_eventsIndexes = createArguments(count =
              event_subevent_filter_events.size)
          val event_subevent_filter_subeventsIndexes = createArguments(count =
              event_subevent_filter_subevents.size)
          val all_filter_eventsIndexes = createArguments(count = all_filter_events.size)
          val all_filter_itemsIndexes = createArguments(count = all_filter_items.size)
          val all_filter_subeventsIndexes = createArguments(count = all_filter_subevents.size)
          // Null identifier again, because the text depends on eight collection sizes.
          return driver.executeQuery(
            identifier = null,
            sql = """
                |SELECT OrderPosition.id, OrderPosition.attendee_email, OrderPosition.attendee_name, OrderPosition.item, OrderPosition.json_data, OrderPosition.order_ref, OrderPosition.positionid, OrderPosition.secret, OrderPosition.server_id, OrderPosition.subevent_id, OrderPosition.variation_id
                |FROM OrderPosition
                |LEFT JOIN orders ON OrderPosition.order_ref = orders.id
                |LEFT JOIN Item ON OrderPosition.item = Item.id
                |WHERE (
                |    UPPER(OrderPosition.secret) LIKE ?
                |    OR UPPER(OrderPosition.attendee_name) LIKE ?
                |    OR UPPER(OrderPosition.attendee_email) LIKE ?
                |    OR UPPER(orders.email) LIKE ?
                |    OR UPPER(orders.code) LIKE ?
                |)
                |AND (
                |    CASE WHEN (?) THEN (orders.event_slug IN $event_filterIndexes) ELSE 0 END
                |    OR CASE WHEN (?) THEN (orders.event_slug IN $event_item_filter_eventsIndexes AND OrderPosition.item IN $event_item_filter_itemsIndexes) ELSE 0 END
                |    OR CASE WHEN (?) THEN (orders.event_slug IN $event_subevent_filter_eventsIndexes AND OrderPosition.subevent_id IN $event_subevent_filter_subeventsIndexes) ELSE 0 END
                |    OR CASE WHEN (?) THEN (orders.event_slug IN $all_filter_eventsIndexes AND OrderPosition.item IN $all_filter_itemsIndexes AND OrderPosition.subevent_id IN $all_filter_subeventsIndexes) ELSE 0 END
                |)
                |LIMIT ?
                |OFFSET ?
          """.trimMargin(),
            mapper = mapper,
            parameters = 11 + event_filter.size + event_item_filter_events.size +
                event_item_filter_items.size + event_subevent_filter_events.size +
                event_subevent_filter_subevents.size + all_filter_events.size + all_filter_items.size
                + all_filter_subevents.size
          ) {
            // The patterns are bound verbatim and compared with LIKE against UPPER(column), so no
            // % wildcard is added here; the caller's strings must carry their own. queryStartsWith
            // feeds secret, and queryContains feeds attendee name, attendee email and order email.
            bindString(0, queryStartsWith)
            bindString(1, queryContains)
            bindString(2, queryContains)
            bindString(3, queryContains)
            // Index 4 reuses queryStartsWith for orders.code, after the three queryContains slots.
            bindString(4, queryStartsWith)
            // Each flag sits directly before the placeholders of its own branch, so every later
            // index is shifted by the sizes of all the collections before it.
            bindBoolean(5, use_event_filter)
            event_filter.forEachIndexed { index, event_filter_ ->
              bindString(6 + index, event_filter_)
            }
            // Example: with two event_filter values bound at 6 and 7 and the other collections
            // empty, this flag lands at 8, the subevent flag at 9, the all flag at 10, limit at 11
            // and offset at 12.
            bindBoolean(6 + event_filter.size, use_event_item_filter)
            event_item_filter_events.forEachIndexed { index, event_item_filter_events_ ->
              bindString(7 + event_filter.size + index, event_item_filter_events_)
            }
            event_item_filter_items.forEachIndexed { index, event_item_filter_items_ ->
              bindLong(7 + event_filter.size + event_item_filter_events.size + index,
                  event_item_filter_items_)
            }
            // The base 7 counts the five search patterns plus the two flags already bound; the
            // event and item list sizes shift it further.
            bindBoolean(7 + event_filter.size + event_item_filter_events.size +
                event_item_filter_items.size, use_event_subevent_filter)
            event_subevent_filter_events.forEachIndexed { index, event_subevent_filter_events_ ->
              bindString(8 + event_filter.size + event_item_filter_events.size +
                  event_item_filter_items.size + index, event_subevent_filter_events_)
            }
            event_subevent_filter_subevents.forEachIndexed { index,
                event_subevent_filter_subevents_ ->
              bindLong(8 + event_filter.size + event_item_filter_events.size +
                  event_item_filter_items.size + event_subevent_filter_events.size + index,
                  event_subevent_filter_subevents_)
            }
            // The base 8 counts the five patterns plus the three earlier flags, plus every list
            // bound so far.
            bindBoolean(8 + event_filter.size + event_item_filter_events.size +
                event_item_filter_items.size + event_subevent_filter_events.size +
                event_subevent_filter_subevents.size, use_all_filter)
            all_filter_events.forEachIndexed { index, all_filter_events_ ->
              bindString(9 + event_filter.size + event_item_filter_events.size +
                  event_item_filter_items.size + event_subevent_filter_events.size +
                  event_subevent_filter_subevents.size + index, all_filter_events_)
            }
            all_filter_items.forEachIndexed { index, all_filter_items_ ->
              bindLong(9 + event_filter.size + event_item_filter_events.size +
                  event_item_filter_items.size + event_subevent_filter_events.size +
                  event_subevent_filter_subevents.size + all_filter_events.size + index,
                  all_filter_items_)
            }
            all_filter_subevents.forEachIndexed { index, all_filter_subevents_ ->
              bindLong(9 + event_filter.size + event_item_filter_events.size +
                  event_item_filter_items.size + event_subevent_filter_events.size +
                  event_subevent_filter_subevents.size + all_filter_events.size +
                  all_filter_items.size + index, all_filter_subevents_)
            }
            // The 11 fixed slots are five patterns, four flags, limit and offset, which matches
            // the declared parameter count of 11 plus all collection sizes.
            bindLong(9 + event_filter.size + event_item_filter_events.size +
                event_item_filter_items.size + event_subevent_filter_events.size +
                event_subevent_filter_subevents.size + all_filter_events.size + all_filter_items.size
                + all_filter_subevents.size, limit)
            // OFFSET takes the slot right after LIMIT, one past the limit index.
            bindLong(10 + event_filter.size + event_item_filter_events.size +
                event_item_filter_items.size + event_subevent_filter_events.size +
                event_subevent_filter_subevents.size + all_filter_events.size + all_filter_items.size
                + all_filter_subevents.size, offset)
          }
        }

        /**
         * Identifies this query by source file and query name when it is printed.
         */
        override fun toString(): String = "compat.sq:searchOrderPosition"
      }
}
