/*
 * Checks the filter rules of the order position queries against a small database per test. The
 * covered queries are the text-and-filter search with paging, the status count with its optional
 * filters, and the null-versus-value matching of order, cleanup and position lookups. The order
 * and position helpers insert rows and return their local ids, which the tests use in expected
 * results. rows and sorted turn query output into full rows in id order, so comparisons don't
 * depend on the order a query returns rows in. The search helper binds fixed filter lists and
 * varies only which of its four branches are on, so each expected id traces to one branch.
 */
package eu.dalmedex.libpretixsync.sqldelight

import app.cash.sqldelight.Query
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderPositionFiltersTest {
  /**
   * JUnit 4 builds a new instance for each test method, so each test gets its own database from
   * openDatabase and the ids handed out below start at 1.
   */
  private val db = openDatabase()

  init {
    // The two items get local ids 1 and 2, which the positions below use as their item values.
    db.itemQueries.insert(true, true, null, null, "ev1", null, null, null, 501, null, null)
    db.itemQueries.insert(true, true, null, null, "ev1", null, null, null, 502, null, null)
  }

  /**
   * Inserts an order whose other text fields are derived from the code (code ORDA gives j-ORDA)
   * and reads its id back by code. When several orders share a code, including several null codes,
   * last() takes the final row of selectByCode's result.
   */
  private fun order(slug: String?, code: String?, status: String = "p", validIfPending: Boolean? = null,
      email: String? = "e-$code"): Long {
    db.orderQueries.insert(true, "t-$code", code, null, email, slug, "j-$code", status, validIfPending)
    return db.orderQueries.selectByCode(code).executeAsList().last().id
  }

  private fun position(order: Long?, item: Long?, subevent: Long?, variation: Long? = null, secret: String? = null,
      name: String? = null, email: String? = null, serverId: Long? = null): Long {
    // The id is predicted as row count plus one, which holds only while no position row has been
    // deleted in the test. The third position gets id 3, positionid 103 and j3.
    val n = db.orderPositionQueries.count().executeAsOne() + 1
    db.orderPositionQueries.insert(email, name, item, "j$n", order, 100 + n, secret, serverId, subevent, variation)
    return n
  }

  /** Rows as selectById reads them (checked column by column in OrderQueriesTest), to compare whole rows. */
  private fun rows(vararg ids: Long) = ids.map { db.orderPositionQueries.selectById(it).executeAsOne() }

  /**
   * Sorting by id keeps a query's own row order out of the comparison with rows().
   */
  private fun sorted(query: Query<OrderPosition>) = query.executeAsList().sortedBy { it.id }

  /**
   * Each flag switches on one branch with its own lists: flag 0 the events ev3 and none, flag 1
   * event ev2 with item 1, flag 2 event ev1 with subevent 99 or 20, flag 3 event ev2 with item 2
   * and subevent 20. Ids are sorted, so the row order of a page doesn't matter.
   */
  private fun search(startsWith: String, contains: String, flags: List<Boolean>, limit: Long = 10, offset: Long = 0) =
      db.compatQueries.searchOrderPosition(startsWith, contains,
          flags[0], listOf("ev3", "none"),
          flags[1], listOf("ev2"), listOf(1),
          flags[2], listOf("ev1"), listOf(99, 20),
          flags[3], listOf("ev2", "none"), listOf(2), listOf(20),
          limit, offset).executeAsList().map { it.id }.sorted()

  @Test
  fun searchMatchesTextAndEachFilterWithItsOwnListsAndPages() {
    // Positions 1 and 2 belong to ORDA (ev1), 3 and 4 to ORDB (ev2), and 5 to ORDC (ev3). Items
    // alternate between 1 and 2, and subevents are 10, 20 or 30.
    val o1 = order("ev1", "ORDA", email = "buyer1@mail.test")
    val o2 = order("ev2", "ORDB", email = "buyer2@mail.test")
    val o3 = order("ev3", "ORDC", email = "buyer3@mail.test")
    position(o1, 1, 10, secret = "SEC1")
    position(o1, 2, 20, secret = "SEC2", email = "p2@mail.test")
    position(o2, 1, 10, secret = "SEC3", name = "Alice")
    position(o2, 2, 20, secret = "SEC4")
    position(o3, 1, 30, secret = "SEC5")

    // Each filter alone, the other lists still bound: event, event+item, event+subevent, all.
    val all = "%"
    // Tracing the branches: ev3 gives position 5, ev2 with item 1 gives 3, ev1 with subevent 20
    // gives 2, and ev2 with item 2 and subevent 20 gives 4. Each branch alone picks exactly one
    // row.
    assertEquals(listOf(5L), search(all, all, listOf(true, false, false, false)))
    assertEquals(listOf(3L), search(all, all, listOf(false, true, false, false)))
    assertEquals(listOf(2L), search(all, all, listOf(false, false, true, false)))
    assertEquals(listOf(4L), search(all, all, listOf(false, false, false, true)))
    // With every branch off no row comes back, even with match-all text patterns, so at least one
    // branch has to be on.
    assertEquals(emptyList<Long>(), search(all, all, listOf(false, false, false, false)))
    // With all branches on, positions 2 to 5 match. Position 1 is in ev1 but in subevent 10, so no
    // branch takes it.
    val every = listOf(true, true, true, true)
    // Direct call with one-entry lists and limit 9, compared as whole rows to show the search
    // returns the same columns as selectById.
    assertEquals(rows(2, 3, 4, 5), sorted(db.compatQueries.searchOrderPosition(all, all, true, listOf("ev3"),
        true, listOf("ev2"), listOf(1), true, listOf("ev1"), listOf(20), true, listOf("ev2"), listOf(2), listOf(20), 9, 0)))

    // The prefix matches secret and order code, the infix attendee name, attendee email and order email.
    assertEquals(listOf(4L), search("SEC4%", "NONE", every))
    // Both positions of ORDB match through the order code prefix.
    assertEquals(listOf(3L, 4L), search("ORDB%", "NONE", every))
    // The infix match ignores case: %LIC% finds the mixed-case attendee name of position 3.
    assertEquals(listOf(3L), search("NONE", "%LIC%", every))
    // Attendee email of position 2, again matched regardless of case.
    assertEquals(listOf(2L), search("NONE", "%P2@%", every))
    // Only the order email contains buyer3, so position 5 matches through its order.
    assertEquals(listOf(5L), search("NONE", "%BUYER3%", every))

    // Three pages of two over the four matching rows have sizes 2, 2 and 0, and together they hold
    // each row once.
    val pages = (0L..2L).map { search(all, all, every, limit = 2, offset = 2 * it) }
    assertEquals(listOf(2, 2, 0), pages.map { it.size })
    assertEquals(listOf(2L, 3L, 4L, 5L), pages.flatten().sorted())
  }

  @Test
  fun statusCountAppliesEventStatusSubeventItemsCheckInItemAndVariation() {
    // Position 1 is the baseline: paid ev1 order, item 1, subevent 10, variation 100. Position 2
    // differs in subevent 20 and variation 200, position 3 in item 2, and position 4 has no item.
    val paid = order("ev1", "P")
    position(paid, 1, 10, 100)
    position(paid, 1, 20, 200)
    position(paid, 2, 10, 100)
    position(paid, null, 10, 100)
    // Positions 5 to 9 keep the baseline columns but vary the order: pending and valid while
    // pending, pending and not valid, canceled, event ev2, and no event slug.
    position(order("ev1", "NV", "n", true), 1, 10, 100)
    position(order("ev1", "NI", "n", false), 1, 10, 100)
    position(order("ev1", "C", "c"), 1, 10, 100)
    position(order("ev2", "E2"), 1, 10, 100)
    position(order(null, "NS"), 1, 10, 100)
    // Position 1 has an entry on list 55, position 2 only an exit on 55, and position 5 an entry
    // on 66, which has no check-in list row here.
    db.checkInListQueries.insert(true, "ev1", false, null, "Main", 55, null)
    db.checkInQueries.insert(null, null, 55, 1, null, "entry", null, null)
    db.checkInQueries.insert(null, null, 55, 2, null, "exit", null, null)
    db.checkInQueries.insert(null, null, 66, 5, null, "entry", null, null)

    // Defaults are event ev1, pending false, subevent 0, notAll false, no items, list 0, item 1
    // and variation 0. The expected counts show that a subevent, list or variation of 0 applies no
    // filter.
    fun count(slug: String? = "ev1", pending: Boolean = false, subevent: Long = 0, notAll: Boolean = false,
        items: List<Long> = emptyList(), list: Long = 0, item: Long? = 1, variation: Long = 0) =
        db.compatQueries.countOrderPositionForStatus(slug, pending, subevent, notAll, items, list, item, variation)
            .executeAsOne()

    // Counts positions 1, 2 and 5: the paid ones plus the pending order marked valid while
    // pending. The canceled order is left out, and position 6 joins only when pending is true.
    assertEquals(3L, count())
    assertEquals(4L, count(pending = true))
    assertEquals(1L, count(slug = "ev2"))
    // A null slug counts just the order without an event slug, position 9.
    assertEquals(1L, count(slug = null))
    // Counts positions 1 and 5, because position 2 is in subevent 20.
    assertEquals(2L, count(subevent = 10))
    assertEquals(1L, count(item = 2))
    // A null item matches position 4, the one with no item.
    assertEquals(1L, count(item = null))
    assertEquals(1L, count(variation = 200))
    // With notAll on, the items list narrows on top of item 1: items 1 and 2 keep all 3 rows, and
    // item 2 alone leaves none. With notAll off, the list is ignored.
    assertEquals(3L, count(notAll = true, items = listOf(1, 2)))
    assertEquals(0L, count(notAll = true, items = listOf(2)))
    assertEquals(3L, count(notAll = false, items = listOf(2)))
    // Only position 1 counts for list 55, because position 2 has just an exit there. List 66
    // counts position 5 even without a list row.
    assertEquals(1L, count(list = 55))
    assertEquals(1L, count(list = 66))
    // All filters combine, leaving position 1.
    assertEquals(1L, count(pending = true, subevent = 10, notAll = true, items = listOf(1, 2), list = 55, variation = 100))
  }

  @Test
  fun nullAndValueFormsOfIsAndEqualsInOrderQueries() {
    // The orders get ids 1 to 4 in this order, and the second has neither slug nor code.
    val a = order("ev1", "A")
    val none = order(null, null)
    val b = order("ev2", "B")
    val c = order("ev2", "C")
    // A null code finds the null-code order, and a code finds the same row as selectById.
    assertEquals(listOf(none), db.orderQueries.selectByCode(null).executeAsList().map { it.id })
    assertEquals(db.orderQueries.selectById(a).executeAsList(), db.orderQueries.selectByCode("A").executeAsList())
    assertEquals(1L, db.orderQueries.countForEventSlug(null).executeAsOne())
    assertEquals(2L, db.orderQueries.countForEventSlug("ev2").executeAsOne())

    val cleanup = db.orderCleanupQueries
    assertEquals(listOf(none), cleanup.selectOrderIds(null).executeAsList())
    assertEquals(listOf(b, c), cleanup.selectOrderIds("ev2").executeAsList())
    assertEquals(listOf(none), cleanup.selectOrderIdsForOldEvent(null).executeAsList())
    assertEquals(listOf(a), cleanup.selectOrderIdsForOldEvent("ev1").executeAsList())
    // A delete-after timestamp hides the order from countOrders. Setting it back to null counts
    // the order again.
    cleanup.updateDeleteAfterTimestamp(100, a)
    assertEquals(0L, cleanup.countOrders("ev1").executeAsOne())
    assertEquals(1L, cleanup.countOrders(null).executeAsOne())
    cleanup.updateDeleteAfterTimestamp(null, a)
    assertEquals(1L, cleanup.countOrders("ev1").executeAsOne())

    // Position 1 is in order a with subevent 10, position 2 in order b with no subevent, and
    // position 3 has no order and subevent 30.
    position(a, 1, 10)
    position(b, 1, null)
    position(null, 1, 30)
    // A null order argument finds the position that has no order.
    assertEquals(listOf(SelectSubEventIdsForOrder(10)), cleanup.selectSubEventIdsForOrder(a).executeAsList())
    assertEquals(listOf(SelectSubEventIdsForOrder(30)), cleanup.selectSubEventIdsForOrder(null).executeAsList())
    cleanup.updateDeleteAfterTimestamp(100, a)
    cleanup.updateDeleteAfterTimestamp(100, b)
    cleanup.updateDeleteAfterTimestamp(1, none)
    // With a null second argument, only a (whose position has subevent 10) is returned; with 10,
    // only b (whose position has no subevent). The order without positions, at timestamp 1, is in
    // neither result. A limit of 100 leaves out timestamps equal to it.
    assertEquals(listOf(a), cleanup.selectOrderIdsToDelete(200, null).executeAsList())
    assertEquals(listOf(b), cleanup.selectOrderIdsToDelete(200, 10).executeAsList())
    assertEquals(emptyList<Long>(), cleanup.selectOrderIdsToDelete(100, 10).executeAsList())

    // deleteByCode(null) removes just the null-code order, and the three coded orders remain.
    db.orderQueries.deleteByCode(null)
    assertEquals(emptyList<Orders>(), db.orderQueries.selectByCode(null).executeAsList())
    assertEquals(3L, db.orderQueries.count().executeAsOne())
  }

  @Test
  fun nullAndValueFormsOfIsAndEqualsInPositionQueries() {
    // Positions 1 and 3 carry secrets, names, emails and server ids 11 and 13. Positions 2 and 4
    // have none of these, and position 2 has no order and so no event.
    val a = order("ev1", "A")
    val b = order("ev2", "B")
    val p1 = position(a, 1, 10, 61, "s1", "N1", "m1", 11)
    val p2 = position(null, 1, 20)
    val p3 = position(b, 1, 30, 63, "s3", "N3", "m3", 13)
    val p4 = position(b, 1, 40)
    // Medium 1 is linked to positions 1 and 3, and positions 2 and 4 have no medium.
    db.reusableMediumQueries.insert(true, null, null, "card", null, null, 7, "nfc")
    db.reusableMediumQueries.insertOrderPositionRelation(1, p1)
    db.reusableMediumQueries.insertOrderPositionRelation(1, p3)
    val q = db.orderPositionQueries
    assertEquals(rows(p2, p4), sorted(q.selectByServerId(null)))
    assertEquals(rows(p1), sorted(q.selectByServerId(11)))
    assertEquals(rows(p2), sorted(q.selectForOrder(null)))
    assertEquals(rows(p3, p4), sorted(q.selectForOrder(b)))
    // A null secret matches positions 2 and 4, but position 2 has no order and so no event slug,
    // which leaves 4. Event slugs come through the position's order.
    assertEquals(rows(p4), sorted(q.selectBySecretAndEventSlugs(null, listOf("ev1", "ev2"))))
    assertEquals(rows(p1), sorted(q.selectBySecretAndEventSlugs("s1", listOf("ev1", "ev2"))))
    assertEquals(emptyList<OrderPosition>(), sorted(q.selectBySecretAndEventSlugs("s1", listOf("ev2"))))
    assertEquals(rows(p4), sorted(q.selectByServerIdAndEventSlugs(null, listOf("ev2"))))
    assertEquals(rows(p3), sorted(q.selectByServerIdAndEventSlugs(13, listOf("ev1", "ev2"))))
    // A null medium id finds the positions without any medium link.
    assertEquals(rows(p2, p4), sorted(q.selectByReusableMediumId(null)))
    assertEquals(rows(p1, p3), sorted(q.selectByReusableMediumId(1)))
    assertEquals(rows(p4), sorted(q.selectByReusableMediumIdAndEventSlugs(null, listOf("ev1", "ev2"))))
    assertEquals(rows(p3), sorted(q.selectByReusableMediumIdAndEventSlugs(1, listOf("ev2"))))
  }
}
