/*
 * Tests the event, sub-event and settings queries in three ways. The first is a round trip through
 * insert, read, update and delete. The second shows that a null key matches only NULL columns and
 * a value only equal ones. The third covers queries taking lists. Event and settings updates and
 * deletes are keyed by slug, sub-event updates by row id, and update and delete results report the
 * affected-row count.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class EventQueriesTest {
  private val from = Date(1_700_000_000_000)
  private val to = Date(1_700_086_400_000)

  @Test
  fun eventsSubEventsAndSettingsAreStoredReadUpdatedAndDeleted() {
    val db = openDatabase()
    val events = db.eventQueries
    // Arguments follow the Event fields after the row id. The slug comes last and is the key for
    // updates and deletes.
    events.insert("EUR", from, to, true, """{"e":1}""", false, "conf")
    events.insert("USD", null, null, false, null, true, "fair")
    val conf = Event(1, "EUR", from, to, true, """{"e":1}""", false, "conf")
    assertEquals(conf, events.selectById(1).executeAsOne())
    assertEquals(conf, events.selectBySlug("conf").executeAsOne())
    assertEquals(listOf(SelectSlugs("conf"), SelectSlugs("fair")), events.selectSlugs().executeAsList())
    // The slug selects the row and is not changed. The start and end are stored as passed, here
    // swapped.
    assertEquals(1L, events.updateFromJson("CHF", to, from, false, "{}", true, "conf").value)
    assertEquals(Event(1, "CHF", to, from, false, "{}", true, "conf"), events.selectById(1).executeAsOne())
    assertEquals(1L, events.deleteBySlug("fair").value)
    assertEquals(listOf(SelectSlugs("conf")), events.selectSlugs().executeAsList())

    val subEvents = db.subEventQueries
    // The last argument, 7, is the server id. The update below keys on row id 1 and keeps it.
    subEvents.insert(true, from, to, "conf", """{"s":1}""", 7)
    val sub = SubEvent(1, true, from, to, "conf", """{"s":1}""", 7)
    assertEquals(sub, subEvents.selectById(1).executeAsOne())
    assertEquals(sub, subEvents.selectByServerId(7).executeAsOne())
    assertEquals(sub, subEvents.selectByServerIdAndSlug(7, "conf").executeAsOne())
    assertEquals(listOf(7L), subEvents.selectServerIds().executeAsList().map { it.server_id })
    assertEquals(1L, subEvents.updateFromJson(false, to, from, "fair", "{}", 1).value)
    assertEquals(SubEvent(1, false, to, from, "fair", "{}", 7), subEvents.selectByServerId(7).executeAsOne())
    assertEquals(1L, subEvents.deleteByServerId(7).value)
    assertTrue(subEvents.selectById(1).executeAsList().isEmpty())

    val settings = db.settingsQueries
    settings.insert("Street 1", "Town", "DE", """{"t":1}""", "Conf Ltd", "Thanks", "conf", "T-1", "V-1", "12345")
    val stored = Settings(1, "Street 1", "Town", "DE", """{"t":1}""", "Conf Ltd", "Thanks", "conf", "T-1", "V-1", "12345")
    assertEquals(stored, settings.selectById(1).executeAsOne())
    assertEquals(stored, settings.selectBySlug("conf").executeAsOne())
    // The new values come in field order without the slug, then the slug as key. "conf" therefore
    // stays in the expected row while the three fields after it change.
    assertEquals(1L, settings.updateFromJson("Road 2", "City", "AT", "{}", "Fair Ltd", "Bye", "T-2", "V-2", "54321", "conf").value)
    assertEquals(Settings(1, "Road 2", "City", "AT", "{}", "Fair Ltd", "Bye", "conf", "T-2", "V-2", "54321"),
      settings.selectById(1).executeAsOne())
    assertEquals(1L, settings.deleteByEventSlug("conf").value)
    assertTrue(settings.selectById(1).executeAsList().isEmpty())
  }

  @Test
  fun nullSlugOrServerIdMatchesOnlyNullRowsAndAValueOnlyThatValue() {
    val db = openDatabase()
    val events = db.eventQueries
    events.insert("EUR", null, null, false, null, false, null)
    events.insert("USD", null, null, false, null, false, "conf")
    assertEquals(listOf(1L), events.selectBySlug(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), events.selectBySlug("conf").executeAsList().map { it.id })
    // A null slug updates only row 1; row 2 keeps "USD".
    assertEquals(1L, events.updateFromJson("GBP", null, null, true, null, true, null).value)
    assertEquals(listOf("GBP", "USD"), listOf(1L, 2L).map { events.selectById(it).executeAsOne().currency })
    assertEquals(1L, events.deleteBySlug(null).value)
    assertEquals(listOf(SelectSlugs("conf")), events.selectSlugs().executeAsList())

    val settings = db.settingsQueries
    settings.insert(null, null, null, null, "none", null, null, null, null, null)
    settings.insert(null, null, null, null, "conf", null, "conf", null, null, null)
    assertEquals(listOf(1L), settings.selectBySlug(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), settings.selectBySlug("conf").executeAsList().map { it.id })
    // Only row 1 has a NULL slug, so only its name, the fifth insert argument, changes.
    assertEquals(1L, settings.updateFromJson(null, null, null, null, "changed", null, null, null, null, null).value)
    assertEquals(listOf("changed", "conf"), listOf(1L, 2L).map { settings.selectById(it).executeAsOne().name })
    assertEquals(1L, settings.deleteByEventSlug(null).value)
    assertEquals(listOf(2L), settings.selectBySlug("conf").executeAsList().map { it.id })

    val subEvents = db.subEventQueries
    // The four rows cover each mix of set and NULL slug and server id. Each pair passed to bySlug
    // below therefore picks exactly one row.
    subEvents.insert(true, null, null, "conf", null, null)
    subEvents.insert(true, null, null, null, null, 7)
    subEvents.insert(true, null, null, "conf", null, 7)
    subEvents.insert(true, null, null, null, null, null)
    assertEquals(listOf(1L, 4L), subEvents.selectByServerId(null).executeAsList().map { it.id })
    assertEquals(listOf(2L, 3L), subEvents.selectByServerId(7).executeAsList().map { it.id })
    val bySlug = { server: Long?, slug: String? -> subEvents.selectByServerIdAndSlug(server, slug).executeAsList().map { it.id } }
    assertEquals(listOf(listOf(1L), listOf(2L), listOf(3L), listOf(4L)),
      listOf(bySlug(null, "conf"), bySlug(7, null), bySlug(7, "conf"), bySlug(null, null)))
    // Both rows with a NULL server id go, leaving rows 2 and 3 with server id 7.
    assertEquals(2L, subEvents.deleteByServerId(null).value)
    assertEquals(listOf(7L, 7L), subEvents.selectServerIds().executeAsList().map { it.server_id })
  }

  @Test
  fun listQueriesReturnOnlyTheListedRows() {
    val db = openDatabase()
    listOf("conf", "expo", "fair").forEach { db.eventQueries.insert("EUR", null, null, false, null, true, it) }
    // Rows come back as conf then fair, matching insertion order rather than the order of the
    // argument list; an empty list matches nothing.
    assertEquals(listOf("conf", "fair"), db.eventQueries.selectBySlugList(listOf("fair", "conf")).executeAsList().map { it.slug })
    assertTrue(db.eventQueries.selectBySlugList(emptyList()).executeAsList().isEmpty())

    listOf(7L, 8L, 9L, null).forEach { db.subEventQueries.insert(true, null, null, "conf", null, it) }
    // Server id 8 is not asked for, and the row with a NULL server id is not matched either.
    assertEquals(listOf(7L, 9L), db.subEventQueries.selectByServerIdList(listOf(9, 7)).executeAsList().map { it.server_id })
    assertTrue(db.subEventQueries.selectByServerIdList(emptyList()).executeAsList().isEmpty())
  }
}
