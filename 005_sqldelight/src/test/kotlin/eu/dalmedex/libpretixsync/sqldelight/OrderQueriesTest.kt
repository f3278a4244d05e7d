/*
 * Runs one order with its position through insert, read, update by id and lookup by id or code
 * lists, then cleans up an order of a past event. Rows are compared whole, which also checks that
 * the insert and update arguments land in the right columns of Orders and OrderPosition.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Test

class OrderQueriesTest {
  @Test
  fun storesReadsUpdatesAndCleansUpOrdersWithTheirPositions() {
    val db = openDatabase()
    val orders = db.orderQueries
    val positions = db.orderPositionQueries
    val cleanup = db.orderCleanupQueries
    // Items 1 and 2 back the item values of the positions.
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 501, null, null)
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 502, null, null)

    orders.insert(true, "see desk", "ABC12", 7, "buyer@x.test", "conf", "{\"o\":1}", "p", false)
    positions.insert("att@x.test", "Alice", 2, "{\"p\":1}", 1, 3, "SECRET", 901, 41, 51)
    assertEquals(Orders(1, true, "see desk", "ABC12", 7, "buyer@x.test", "conf", "{\"o\":1}", "p", false),
        orders.selectById(1).executeAsOne())
    assertEquals(OrderPosition(1, "att@x.test", "Alice", 2, "{\"p\":1}", 1, 3, "SECRET", 901, 41, 51),
        positions.selectById(1).executeAsOne())

    // Both updates take every column with the id last, so the whole row is replaced. The position
    // moves to item 1, subevent 42 and variation 52.
    orders.updateFromJson(false, null, "ABC12", 8, "new@x.test", "conf", "{}", "n", true, 1)
    positions.updateFromJson("bob@x.test", "Bob", 1, "{}", 1, 4, "S2", 902, 42, 52, 1)
    val order = Orders(1, false, null, "ABC12", 8, "new@x.test", "conf", "{}", "n", true)
    val position = OrderPosition(1, "bob@x.test", "Bob", 1, "{}", 1, 4, "S2", 902, 42, 52)
    // The unknown code NONE and id 99 are skipped.
    assertEquals(listOf(order), orders.selectByCodeList(listOf("ABC12", "NONE")).executeAsList())
    assertEquals(listOf(position), positions.selectByIdList(listOf(1, 99)).executeAsList())
    assertEquals(listOf(position), positions.selectForOrder(1).executeAsList())
    // Counts 1: the order now has status n and is valid while pending, pending is true, and
    // subevent, item and variation match the updated position.
    assertEquals(1L, db.compatQueries.countOrderPositionForStatus("conf", true, 42, false, emptyList(), 0, 1, 52)
        .executeAsOne())

    // An order of a past event, with a position and its check-in, is cleaned up with cascades.
    orders.insert(false, null, "OLD01", null, null, "past", null, "p", null)
    positions.insert(null, null, 1, null, 2, 1, "OLDSECRET", 903, null, null)
    db.checkInQueries.insert(null, null, 77, 2, null, "entry", null, null)
    // Returns slugs of orders whose event is outside the given list, so only past remains.
    assertEquals(listOf(SelectOldEventSlugs("past")), cleanup.selectOldEventSlugs(listOf("conf")).executeAsList())
    val old = cleanup.selectOrderIdsForOldEvent("past").executeAsList()
    assertEquals(listOf(2L), old)
    assertEquals(1L, cleanup.countOrdersByIdList(old).executeAsOne())
    cleanup.deleteOrders(old)
    assertEquals(1L, orders.count().executeAsOne())
    assertEquals(1L, positions.count().executeAsOne())
    assertEquals(0L, db.checkInQueries.count().executeAsOne())

    // Server id 903 went with its order, so only 902 is removed here.
    positions.deleteByServerIdList(listOf(902, 903))
    assertEquals(0L, positions.count().executeAsOne())
    orders.deleteByCode("ABC12")
    assertEquals(0L, orders.count().executeAsOne())
  }
}
