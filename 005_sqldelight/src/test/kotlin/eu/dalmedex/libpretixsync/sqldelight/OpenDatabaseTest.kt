/*
 * Checks that db.transaction commits inserts from two query objects together and rolls back both
 * when the block throws. runCatching swallows the exception so the rollback can be asserted.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class OpenDatabaseTest {
  @Test
  fun groupsCallsOfSeveralQueriesInOneTransaction() {
    val db = openDatabase()
    val from = Date(1_700_000_000_000)
    db.transaction {
      db.eventQueries.insert("EUR", from, null, true, "{}", true, "conf")
      db.subEventQueries.insert(true, from, null, "conf", "{}", 7)
    }
    assertEquals(Event(1, "EUR", from, null, true, "{}", true, "conf"), db.eventQueries.selectBySlug("conf").executeAsOne())
    assertEquals("conf", db.subEventQueries.selectByServerId(7).executeAsOne().event_slug)

    runCatching {
      db.transaction {
        db.eventQueries.insert("EUR", null, null, false, null, false, "other")
        db.subEventQueries.insert(true, null, null, "other", null, 8)
        throw IllegalStateException("abort")
      }
    }
    // Neither the event nor the sub-event written before the throw is visible.
    assertTrue(db.eventQueries.selectBySlug("other").executeAsList().isEmpty())
    assertTrue(db.subEventQueries.selectByServerId(8).executeAsList().isEmpty())
  }
}
