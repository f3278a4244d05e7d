/*
 * Tests the check-in list, check-in and queued check-in queries against two orders written by
 * insertOrders. One test walks each query through insert, read, update and delete. A second shows
 * that a null passed to a single-value parameter matches only rows whose column is NULL, and a
 * value only equal rows. A third shows that list parameters match only the listed non-null values.
 * Deletes and updates are checked through the affected-row count in their result's value.
 */
package eu.dalmedex.libpretixsync.sqldelight

import eu.dalmedex.libpretixsync.sqldelight.checkInList.SelectServerIdsByEventSlug
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class CheckInQueriesTest {
  /**
   * Three instants 100 seconds apart, so each assertion can tell which write a time column last
   * received.
   */
  private val t1 = Date(1_700_000_000_000)
  private val t2 = Date(1_700_000_100_000)
  private val t3 = Date(1_700_000_200_000)

  /** Item 1 (server id 501), order 1 "ABC12" with position 1 (secret "sec1"), order 2 "XYZ99" with position 2 (secret "sec2"). */
  private fun SyncDatabase.insertOrders() {
    itemQueries.insert(true, true, null, null, "conf", null, null, null, 501, null, null)
    orderQueries.insert(false, null, "ABC12", null, null, "conf", null, "p", null)
    orderPositionQueries.insert(null, null, 1, null, 1, 1, "sec1", 901, null, null)
    orderQueries.insert(false, null, "XYZ99", null, null, "conf", null, "p", null)
    orderPositionQueries.insert(null, null, 1, null, 2, 1, "sec2", 902, null, null)
  }

  @Test
  fun checkInListsCheckInsAndQueuedCheckInsRoundTrip() {
    val db = openDatabase()
    db.insertOrders()
    val lists = db.checkInListQueries
    lists.insert(true, "conf", false, "{\"l\":1}", "Main", 11, 33)
    val list = CheckInList(1, true, "conf", false, "{\"l\":1}", "Main", 11, 33)
    assertEquals(list, lists.selectByServerId(11).executeAsOne())
    assertEquals(listOf(list), lists.selectByEventSlug("conf").executeAsList())
    assertEquals(list, lists.selectByServerIdAndEventSlug(11, "conf").executeAsOne())
    assertEquals(listOf(SelectServerIdsByEventSlug(11)), lists.selectServerIdsByEventSlug("conf").executeAsList())
    // Keys on row id 1 and leaves server id 11 in place. testUpdateJsonData then overwrites the
    // JSON again, so the expected row holds {"l":3}, not {"l":2}.
    lists.updateFromJson(false, "conf2", true, "{\"l\":2}", "Side", 34, 1)
    lists.testUpdateJsonData("{\"l\":3}", 1)
    assertEquals(CheckInList(1, false, "conf2", true, "{\"l\":3}", "Side", 11, 34), lists.selectByServerId(11).executeAsOne())

    lists.insertItemRelation(1, 1)
    assertEquals(listOf(CheckInList_Item(1, 1)), lists.selectRelationsForList(1).executeAsList())
    assertEquals(listOf(SelectItemIdsForList(1, 1)), lists.selectItemIdsForList(1).executeAsList())
    // The first argument is the list row id, the second an item server id. Relation (1, 1) links
    // item row 1 with server id 501, giving 1; no item has server id 502, giving 0.
    assertEquals(1L, lists.checkIfItemIsInListByServerId(1, 501).executeAsOne())
    assertEquals(0L, lists.checkIfItemIsInListByServerId(1, 502).executeAsOne())
    assertEquals(1L, lists.deleteItemRelation(1, 1).value)
    // Re-inserted so that deleting all relations of list 1 has exactly one row to remove.
    lists.insertItemRelation(1, 1)
    assertEquals(1L, lists.deleteItemRelationsForList(1).value)
    assertEquals(emptyList<CheckInList_Item>(), lists.selectRelationsForList(1).executeAsList())

    val checkIns = db.checkInQueries
    // The seventh argument, t2, lands in the last field of CheckIn, after the nonce. The insert
    // and the data class order these two columns differently.
    checkIns.insert(t1, "{\"c\":1}", 11, 1, 71, "entry", t2, "n1")
    val checkIn = CheckIn(1, t1, "{\"c\":1}", 11, 1, 71, "entry", "n1", t2)
    assertEquals(checkIn, checkIns.selectById(1).executeAsOne())
    assertEquals(listOf(checkIn), checkIns.selectByPositionId(1).executeAsList())
    assertEquals(listOf(SelectPositionIdByListIdAndType(1)), checkIns.selectPositionIdByListIdAndType(11, "entry").executeAsList())
    assertEquals(listOf(checkIn), checkIns.selectForOrders(listOf("ABC12")).executeAsList())
    assertEquals(1L, checkIns.testCountByOrderPositionSecret("sec1").executeAsOne())
    // Keyed on nonce "n1", this sets the last field to t3. The following update keys on row id 1
    // and replaces time, JSON, the two ids and the type, keeping 71, the nonce and t3.
    checkIns.setAnnulledByNonce(t3, "n1")
    checkIns.updateFromJson(t2, "{\"c\":2}", 12, 2, "exit", 1)
    assertEquals(CheckIn(1, t2, "{\"c\":2}", 12, 2, 71, "exit", "n1", t3), checkIns.selectById(1).executeAsOne())
    assertEquals(1L, checkIns.count().executeAsOne())
    assertEquals(1L, checkIns.deleteById(1).value)
    assertEquals(0L, checkIns.count().executeAsOne())

    val queued = db.queuedCheckInQueries
    // Arguments follow the QueuedCheckIn fields. The last one, t2, is the annulled time the count
    // below reads.
    queued.insert("[a]", 11, t1, "2023-11-14", "conf", "n9", "qs", "barcode", "entry", t2)
    val q = QueuedCheckIn(1, "[a]", 11, t1, "2023-11-14", "conf", "n9", "qs", "barcode", "entry", t2)
    assertEquals(listOf(q), queued.selectAll().executeAsList())
    assertEquals(q, queued.selectById(1).executeAsOne())
    assertEquals(listOf(q), queued.selectBySecret("qs").executeAsList())
    // Only rows whose annulled value is NULL count. The row annulled at t2 gives 0 until
    // setAnnulledByNonce with null clears it, and then 1.
    assertEquals(0L, queued.countForSecretAndListsNotAnnulled("qs", listOf(11)).executeAsOne())
    queued.setAnnulledByNonce(null, "n9")
    assertEquals(1L, queued.countForSecretAndListsNotAnnulled("qs", listOf(11)).executeAsOne())
    assertEquals(1L, queued.count().executeAsOne())
    assertEquals(1L, queued.delete(1).value)
    assertEquals(0L, queued.count().executeAsOne())

    // The list kept server id 11 through its update, but its slug is now "conf2", so emptiness is
    // checked under that slug.
    assertEquals(1L, lists.deleteByServerId(11).value)
    assertEquals(emptyList<CheckInList>(), lists.selectByEventSlug("conf2").executeAsList())
  }

  @Test
  fun nullArgumentsMatchNullColumnsAndValuesMatchOnlyThatValue() {
    val db = openDatabase()
    db.insertOrders()
    val lists = db.checkInListQueries
    lists.insert(true, null, true, null, null, null, null)
    lists.insert(false, "conf", false, null, "L", 12, null)
    assertEquals(1L, lists.selectByServerId(null).executeAsOne().id)
    assertEquals(2L, lists.selectByServerId(12).executeAsOne().id)
    assertEquals(1L, lists.selectByEventSlug(null).executeAsOne().id)
    assertEquals(1L, lists.selectByServerIdAndEventSlug(null, null).executeAsOne().id)
    // Server id 12 matches row 2, but its slug is "conf", not NULL, so both conditions together
    // match nothing.
    assertEquals(emptyList<CheckInList>(), lists.selectByServerIdAndEventSlug(12, null).executeAsList())
    assertEquals(listOf(SelectServerIdsByEventSlug(null)), lists.selectServerIdsByEventSlug(null).executeAsList())

    // relation rows with a NULL item or list; a NULL item counts when asked for a NULL item server id
    lists.insertItemRelation(null, 2)
    lists.insertItemRelation(1, 2)
    lists.insertItemRelation(1, null)
    assertEquals(listOf(CheckInList_Item(1, null)), lists.selectRelationsForList(null).executeAsList())
    assertEquals(listOf(SelectItemIdsForList(1, null)), lists.selectItemIdsForList(null).executeAsList())
    assertEquals(1L, lists.checkIfItemIsInListByServerId(2, null).executeAsOne())
    // Relation (1, null) matches the NULL list argument, and its item row 1 has server id 501.
    assertEquals(1L, lists.checkIfItemIsInListByServerId(null, 501).executeAsOne())
    assertEquals(1L, lists.deleteItemRelation(null, 2).value)
    assertEquals(1L, lists.deleteItemRelation(1, null).value)
    assertEquals(listOf(CheckInList_Item(1, 2)), lists.selectRelationsForList(2).executeAsList())
    lists.insertItemRelation(1, null)
    // Only the relation (1, null) inserted just above has a NULL list, so one row goes.
    // deleteByServerId(null) then removes list row 1 and leaves row 2.
    assertEquals(1L, lists.deleteItemRelationsForList(null).value)
    assertEquals(1L, lists.deleteByServerId(null).value)
    assertEquals(listOf(2L), lists.selectByEventSlug("conf").executeAsList().map { it.id })

    val checkIns = db.checkInQueries
    // Row 1 is all NULL; rows 2 and 3 carry positions 1 and 2 with nonces "n1" and "n2". Each null
    // lookup below therefore matches row 1 alone.
    checkIns.insert(null, null, null, null, null, null, null, null)
    checkIns.insert(t1, null, 11, 1, null, "entry", null, "n1")
    checkIns.insert(t1, null, 11, 2, null, "exit", null, "n2")
    assertEquals(listOf(1L), checkIns.selectByPositionId(null).executeAsList().map { it.id })
    assertEquals(listOf(SelectPositionIdByListIdAndType(null)), checkIns.selectPositionIdByListIdAndType(null, null).executeAsList())
    assertEquals(listOf(SelectPositionIdByListIdAndType(2)), checkIns.selectPositionIdByListIdAndType(11, "exit").executeAsList())
    assertEquals(1L, checkIns.testCountByOrderPositionSecret(null).executeAsOne())
    assertEquals(1L, checkIns.setAnnulledByNonce(t2, null).value)
    assertEquals(listOf(t2, null, null), (1L..3L).map { checkIns.selectById(it).executeAsOne().local_annulled })

    val queued = db.queuedCheckInQueries
    queued.insert(null, 11, null, null, null, null, null, null, null, null)
    // This row has secret "qs", so a null secret matches row 1 only. Annulling by a null nonce
    // likewise marks only row 1, dropping the count to 0.
    queued.insert(null, 11, null, null, null, "n2", "qs", null, null, null)
    assertEquals(listOf(1L), queued.selectBySecret(null).executeAsList().map { it.id })
    assertEquals(1L, queued.countForSecretAndListsNotAnnulled(null, listOf(11)).executeAsOne())
    assertEquals(1L, queued.setAnnulledByNonce(t3, null).value)
    assertEquals(listOf(t3, null), queued.selectAll().executeAsList().map { it.annulled })
    assertEquals(0L, queued.countForSecretAndListsNotAnnulled(null, listOf(11)).executeAsOne())
  }

  @Test
  fun listArgumentsMatchOnlyListedValues() {
    val db = openDatabase()
    db.insertOrders()
    val lists = db.checkInListQueries
    lists.insert(true, "conf", true, null, null, 11, null)
    lists.insert(true, "conf", true, null, null, 12, null)
    lists.insert(true, "other", true, null, null, 13, null)
    lists.insert(true, "conf", true, null, null, null, null)
    // Row 13 fails the slug. The null in the list does not match row 4's NULL server id, unlike a
    // null passed to a single-value parameter.
    assertEquals(listOf(11L, 12L), lists.selectByServerIdListAndEventSlug(listOf(11, 12, 13, null), "conf").executeAsList().map { it.server_id })
    assertEquals(emptyList<CheckInList>(), lists.selectByServerIdListAndEventSlug(listOf(11), null).executeAsList())

    val checkIns = db.checkInQueries
    checkIns.insert(null, null, 11, 1, null, null, null, null)
    checkIns.insert(null, null, 11, 2, null, null, null, null)
    checkIns.insert(null, null, 11, 2, null, null, null, null)
    // Check-ins 2 and 3 sit on position 2 of order "XYZ99"; the unknown code "NONE" adds nothing.
    assertEquals(listOf(2L, 3L), checkIns.selectForOrders(listOf("XYZ99", "NONE")).executeAsList().map { it.id })
    assertEquals(listOf(1L, 2L, 3L), checkIns.selectForOrders(listOf("ABC12", "XYZ99")).executeAsList().map { it.id })
    // Ids 1 and 3 exist and 99 does not, so two rows are removed.
    assertEquals(2L, checkIns.deleteByIdList(listOf(1, 3, 99)).value)
    assertEquals(listOf(2L), checkIns.selectForOrders(listOf("ABC12", "XYZ99")).executeAsList().map { it.id })

    val queued = db.queuedCheckInQueries
    queued.insert(null, 11, null, null, null, null, "qs", null, null, null)
    queued.insert(null, 12, null, null, null, null, "qs", null, null, null)
    queued.insert(null, 13, null, null, null, null, "qs", null, null, null)
    queued.insert(null, 11, null, null, null, null, "other", null, null, null)
    // Row 3 fails the list filter and row 4 the secret. That leaves the two unannulled rows on
    // lists 11 and 12.
    assertEquals(2L, queued.countForSecretAndListsNotAnnulled("qs", listOf(11, 12)).executeAsOne())
  }
}
