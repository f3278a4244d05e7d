/*
 * Tests the database's sync bookkeeping queries against a fresh in-memory database from
 * openDatabase, so every table's ids start at 1 and the tests can assert exact ids and row counts.
 * The first test walks resource sync status rows through insert, update and delete. It then checks
 * the last-inserted-id getters, the queued order lock, upgrade and analyze, and the per-table and
 * full truncations. The second test pins down how null and LIKE-pattern arguments match rows. The
 * third relies on the foreign keys that openDatabase turns on to check that truncating rows
 * cascades to the rows that refer to them.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SyncBookkeepingTest {
  @Test
  fun syncStatusLastIdsTruncationAndUpkeepRunAsACallerRunsThem() {
    val db = openDatabase()
    val status = db.resourceSyncStatusQueries
    // The arguments run event slug, last modified, meta, resource, status, as the expected row on
    // the next lines shows.
    status.insert("conf", "Mon, 01 Jan", """{"page":1}""", "orders", "incomplete")
    val id = status.selectByResourceAndEventSlug("orders", "conf").executeAsOne().id
    assertEquals(ResourceSyncStatus(id, "conf", "Mon, 01 Jan", """{"page":1}""", "orders", "incomplete"),
      status.selectByResource("orders").executeAsOne())
    // Each update and delete returns the number of rows it changed, so 1 means exactly this row
    // was hit.
    assertEquals(1L, status.updateLastModified("Tue, 02 Jan", id).value)
    assertEquals("Tue, 02 Jan", status.selectByResource("orders").executeAsOne().last_modified)
    assertEquals(1L, status.updateLastModifiedAndMeta("Wed, 03 Jan", """{"page":3}""", id).value)
    assertEquals(1L, status.updateStatus("complete", id).value)
    assertEquals(ResourceSyncStatus(id, "conf", "Wed, 03 Jan", """{"page":3}""", "orders", "complete"),
      status.selectByResourceAndEventSlug("orders", "conf").executeAsOne())
    assertEquals(1L, status.deleteById(id).value)
    assertTrue(status.selectByResource("orders").executeAsList().isEmpty())

    // Each table gets one more row than the one before, so each getter must return its own table's last id.
    val compat = db.compatQueries
    val inserts = listOf<Pair<() -> Any, () -> Long>>(
      { db.orderQueries.insert(false, null, "ABC12", null, null, "conf", null, "p", true) } to { compat.getLastInsertedOrderId().executeAsOne() },
      { db.orderPositionQueries.insert(null, null, null, null, 1, 1, "SECRET", 11, null, null) } to { compat.getLastInsertedOrderPositionId().executeAsOne() },
      { db.checkInQueries.insert(null, null, 5, 1, 21, "entry", null, null) } to { compat.getLastInsertedCheckInId().executeAsOne() },
      { db.checkInListQueries.insert(true, "conf", false, null, "Main", 5, null) } to { compat.getLastInsertedCheckInListId().executeAsOne() },
      { db.questionQueries.insert("conf", null, 1, false, 31) } to { compat.getLastInsertedQuestionId().executeAsOne() },
      { db.quotaQueries.insert(true, 10, "conf", null, 41, 100, null) } to { compat.getLastInsertedQuotaId().executeAsOne() },
      { db.reusableMediumQueries.insert(true, null, null, "UID", null, null, 51, "nfc") } to { compat.getLastInsertedReusableMediumId().executeAsOne() },
    )
    db.transaction {
      // Index i inserts i + 1 rows, giving 1 order, 2 positions, 3 check-ins and so on up to 7
      // reusable media; the quota getter, for example, must return 6.
      inserts.forEachIndexed { i, (insert, lastId) ->
        repeat(i + 1) { insert() }
        assertEquals(i + 1L, lastId())
      }
    }

    db.queuedOrderQueries.insert(null, "conf", "key", false, "{}", null)
    // The only queued order has id 1 in a fresh database, so locking it changes one row.
    assertEquals(1L, compat.lockQueuedOrder(1).value)
    assertEquals(true, db.queuedOrderQueries.selectById(1).executeAsOne().locked)
    db.settingsQueries.insert(null, null, null, null, "Conf Ltd", null, "conf", null, null, null)
    // The upgrade changes no rows here, and the settings row inserted just before keeps id 1.
    assertEquals(0L, db.transactionWithResult { compat.upgradeTransaction().value })
    assertEquals(1L, db.settingsQueries.selectBySlug("conf").executeAsOne().id)
    // PRAGMA optimize reports no row, so only the list and OrNull forms run through (see the report).
    assertEquals(emptyList<String>(), compat.analyzeAfterSync().executeAsList())
    assertNull(compat.analyzeAfterSync().executeAsOneOrNull())

    // Child tables are truncated before their parents so each count is that table's own rows: 3
    // check-ins refer to position 1, and the 2 positions refer to order 1. Truncating orders first
    // would cascade, and the later counts would be 0.
    assertEquals(3L, compat.truncateCheckIn().value)
    assertEquals(0L, db.checkInQueries.count().executeAsOne())
    assertEquals(2L, compat.truncateOrderPosition().value)
    assertEquals(0L, db.orderPositionQueries.count().executeAsOne())
    assertEquals(1L, compat.truncateOrder().value)
    assertEquals(0L, db.orderQueries.count().executeAsOne())
    assertEquals(7L, compat.truncateReusableMedium().value)
    assertTrue(db.reusableMediumQueries.selectServerIds().executeAsList().isEmpty())
    // The first status row was deleted earlier, so this is the only row the truncation can remove.
    status.insert("conf", null, null, "events", null)
    assertEquals(1L, compat.truncateResourceSyncStatus().value)
    assertTrue(status.selectByResource("events").executeAsList().isEmpty())

    db.eventQueries.insert("EUR", null, null, false, null, true, "conf")
    db.subEventQueries.insert(true, null, null, "conf", null, 7)
    status.insert("conf", null, null, "events", null)
    compat.truncateAllTables()
    assertTrue(db.eventQueries.selectSlugs().executeAsList().isEmpty())
    assertTrue(db.subEventQueries.selectServerIds().executeAsList().isEmpty())
    assertTrue(db.settingsQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(status.selectByResource("events").executeAsList().isEmpty())
    assertTrue(db.queuedOrderQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.checkInListQueries.selectByServerId(5).executeAsList().isEmpty())
    assertTrue(db.questionQueries.selectByServerId(31).executeAsList().isEmpty())
    assertTrue(db.quotaQueries.selectByServerId(41).executeAsList().isEmpty())
  }

  @Test
  fun nullResourceOrSlugMatchesOnlyNullRowsAndFiltersArePatterns() {
    val db = openDatabase()
    val status = db.resourceSyncStatusQueries
    // Rows get ids 1 to 5 in insert order.
    status.insert(null, null, null, "events", null)
    status.insert("conf", "first", null, "orders", null)
    status.insert("conf", "second", null, "orders", null)
    status.insert(null, null, null, null, null)
    status.insert("expo", null, null, "orders_expo", null)
    // A null resource matches only row 4, whose resource is null, and never a non-null row.
    assertEquals(listOf(4L), status.selectByResource(null).executeAsList().map { it.id })
    // The resource matches exactly, so row 5 ("orders_expo") is not included.
    assertEquals(listOf(2L, 3L), status.selectByResource("orders").executeAsList().map { it.id })
    assertEquals(listOf(1L), status.selectByResourceAndEventSlug("events", null).executeAsList().map { it.id })
    assertEquals(listOf(4L), status.selectByResourceAndEventSlug(null, null).executeAsList().map { it.id })
    // Rows 2 and 3 both match, yet only one row comes back.
    assertEquals(1, status.selectByResourceAndEventSlug("orders", "conf").executeAsList().size)
    // A null slug does not match rows whose slug is "conf".
    assertTrue(status.selectByResourceAndEventSlug("orders", null).executeAsList().isEmpty())

    // Rows 1 and 4 have a null slug, but a LIKE "%" on row 4's null resource does not match, so
    // only row 1 goes.
    assertEquals(1L, status.deleteByResourceFilterAndEventSlug("%", null).value)
    assertEquals(2L, status.deleteByResourceFilterAndEventSlug("orders%", "conf").value)
    // Without a wildcard the pattern matches only "orders" itself, and no such row is left; row 5
    // falls to "orders%" next.
    assertEquals(0L, status.deleteByResourceFilter("orders").value)
    assertEquals(1L, status.deleteByResourceFilter("orders%").value)
    assertEquals(listOf(4L), status.selectByResource(null).executeAsList().map { it.id })
    assertTrue(status.selectByResource("events").executeAsList().isEmpty())
  }

  @Test
  fun truncatingRowsCascadesToTheRowsThatReferToThem() {
    val db = openDatabase()
    val compat = db.compatQueries
    // Builds a chain in which a check-in refers to a position, the position refers to an order,
    // and a reusable medium is linked to the position.
    fun fill() {
      db.orderQueries.insert(false, null, "ABC12", null, null, "conf", null, "p", true)
      val order = compat.getLastInsertedOrderId().executeAsOne()
      db.orderPositionQueries.insert(null, null, null, null, order, 1, "SECRET", 11, null, null)
      val position = compat.getLastInsertedOrderPositionId().executeAsOne()
      db.checkInQueries.insert(null, null, 5, position, 21, "entry", null, null)
      db.reusableMediumQueries.insert(true, null, null, "UID", null, null, 51, "nfc")
      val medium = compat.getLastInsertedReusableMediumId().executeAsOne()
      db.reusableMediumQueries.insertOrderPositionRelation(medium, position)
    }
    // Two fills create media 1 and 2, so these ids cover every relation row.
    val relations = { db.reusableMediumQueries.selectRelationsForReusableMedium(1).executeAsList() +
      db.reusableMediumQueries.selectRelationsForReusableMedium(2).executeAsList() }

    fill()
    // Removing the order cascades to its position, to that position's check-in and to the medium
    // relation.
    compat.truncateOrder()
    assertEquals(listOf(0L, 0L), listOf(db.orderPositionQueries.count(), db.checkInQueries.count()).map { it.executeAsOne() })
    assertTrue(relations().isEmpty())
    fill()
    compat.truncateAllTables()
    assertTrue(relations().isEmpty())
  }
}
