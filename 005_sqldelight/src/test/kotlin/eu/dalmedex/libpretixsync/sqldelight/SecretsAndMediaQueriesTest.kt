/*
 * Covers blocked and revoked ticket secrets, reusable media with their links to order positions,
 * and medium key sets through their generated queries. Most tests first add two orders of events
 * conf and other with three positions, because media are matched to events through the orders of
 * their linked positions. The tests check round trips, the null and value forms of lookups and
 * deletes, list arguments, and that deleting a medium removes its links.
 */
package eu.dalmedex.libpretixsync.sqldelight

import eu.dalmedex.libpretixsync.sqldelight.reusableMedium.SelectServerIds
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import eu.dalmedex.libpretixsync.sqldelight.blockedTicketSecret.SelectServerIdsByEventSlug as BlockedServerId
import eu.dalmedex.libpretixsync.sqldelight.revokedTicketSecret.SelectServerIdsByEventSlug as RevokedServerId

class SecretsAndMediaQueriesTest {
  /**
   * Two times 100 seconds apart for the medium's date column before and after its update.
   */
  private val t1 = Date(1_700_000_000_000)
  private val t2 = Date(1_700_000_100_000)

  /** Order 1 "ABC12" of event "conf" with positions 1 and 2, order 2 "XYZ99" of event "other" with position 3. */
  private fun SyncDatabase.insertPositions() {
    orderQueries.insert(false, null, "ABC12", null, null, "conf", null, "p", null)
    orderPositionQueries.insert(null, null, null, null, 1, 1, "s1", 901, null, null)
    orderPositionQueries.insert(null, null, null, null, 1, 2, "s2", 902, null, null)
    orderQueries.insert(false, null, "XYZ99", null, null, "other", null, "p", null)
    orderPositionQueries.insert(null, null, null, null, 2, 1, "s3", 903, null, null)
  }

  @Test
  fun secretsMediaAndKeySetsRoundTrip() {
    val db = openDatabase()
    db.insertPositions()
    val blocked = db.blockedTicketSecretQueries
    blocked.insert(true, "conf", "{\"b\":1}", "bs", 21, "2023-11-14")
    val b = BlockedTicketSecret(1, true, "conf", "{\"b\":1}", "bs", 21, "2023-11-14")
    assertEquals(b, blocked.selectByServerId(21).executeAsOne())
    assertEquals(listOf(b), blocked.selectByServerIdListAndEventSlug(listOf(21), "conf").executeAsList())
    assertEquals(listOf(BlockedServerId(21)), blocked.selectServerIdsByEventSlug("conf").executeAsList())
    assertEquals(1L, blocked.countBlockedForSecret("bs").executeAsOne())
    // The update takes every other column plus the local id last, so server id 21 is kept.
    blocked.updateFromJson(false, "conf2", "{\"b\":2}", "bs2", "2023-11-15", 1)
    assertEquals(BlockedTicketSecret(1, false, "conf2", "{\"b\":2}", "bs2", 21, "2023-11-15"), blocked.selectByServerId(21).executeAsOne())
    // The value of a delete is the number of rows removed, here 1.
    assertEquals(1L, blocked.deleteByServerId(21).value)

    val revoked = db.revokedTicketSecretQueries
    revoked.insert("2023-11-14", "conf", "{\"r\":1}", "rs", 31)
    val r = RevokedTicketSecret(1, "2023-11-14", "conf", "{\"r\":1}", "rs", 31)
    assertEquals(r, revoked.selectByServerId(31).executeAsOne())
    assertEquals(listOf(r), revoked.selectByServerIdListAndEventSlug(listOf(31), "conf").executeAsList())
    assertEquals(listOf(RevokedServerId(31)), revoked.selectServerIdsByEventSlug("conf").executeAsList())
    assertEquals(1L, revoked.countForSecret("rs").executeAsOne())
    revoked.updateFromJson("2023-11-15", "conf2", "{\"r\":2}", "rs2", 1)
    assertEquals(RevokedTicketSecret(1, "2023-11-15", "conf2", "{\"r\":2}", "rs2", 31), revoked.selectByServerId(31).executeAsOne())
    assertEquals(1L, revoked.deleteByServerId(31).value)

    val media = db.reusableMediumQueries
    media.insert(true, 41, t1, "uid-1", "{\"m\":1}", 42, 43, "nfc")
    val m = ReusableMedium(1, true, 41, t1, "uid-1", "{\"m\":1}", 42, 43, "nfc")
    assertEquals(m, media.selectByServerId(43).executeAsOne())
    assertEquals(listOf(SelectServerIds(43)), media.selectServerIds().executeAsList())
    assertEquals(listOf(m), media.selectByServerIdList(listOf(43)).executeAsList())
    // Links medium 1 to position 2, which is in order ABC12 of event conf.
    media.insertOrderPositionRelation(1, 2)
    assertEquals(listOf(ReusableMedium_OrderPosition(1, 2)), media.selectRelationsForReusableMedium(1).executeAsList())
    assertEquals(listOf(m), media.selectByLinkedOrderPosition(2).executeAsList())
    // Found by identifier, type, and the events of its linked positions' orders.
    assertEquals(listOf(m), media.selectForCheck("uid-1", "nfc", listOf("conf")).executeAsList())
    // The update keeps server id 43 and replaces the rest.
    media.updateFromJson(false, 51, t2, "uid-2", "{\"m\":2}", 52, "barcode", 1)
    assertEquals(ReusableMedium(1, false, 51, t2, "uid-2", "{\"m\":2}", 52, 43, "barcode"), media.selectByServerId(43).executeAsOne())
    assertEquals(1L, media.deleteOrderPositionRelation(1, 2).value)
    media.insertOrderPositionRelation(1, 1)
    media.insertOrderPositionRelation(1, 3)
    // Removes both links of medium 1 at once and reports 2.
    assertEquals(2L, media.deleteOrderPositionRelationsForReusableMedium(1).value)
    assertEquals(emptyList<ReusableMedium_OrderPosition>(), media.selectRelationsForReusableMedium(1).executeAsList())
    assertEquals(1L, media.deleteByServerId(43).value)

    val keys = db.mediumKeySetQueries
    keys.insert(true, "div", "{\"k\":1}", "nfc_mf0aes", "org", 61, "uidk")
    val k = MediumKeySet(1, true, "div", "{\"k\":1}", "nfc_mf0aes", "org", 61, "uidk")
    assertEquals(listOf(k), keys.selectAll().executeAsList())
    assertEquals(k, keys.selectByPublicId(61).executeAsOne())
    assertEquals(listOf(SelectPublicIds(61)), keys.selectPublicIds().executeAsList())
    assertEquals(listOf(k), keys.selectByPublicIdList(listOf(61)).executeAsList())
    // Unlike the other updates, this one also changes the public id, from 61 to 62.
    keys.updateFromJson(false, "div2", "{\"k\":2}", "barcode", "org2", 62, "uidk2", 1)
    assertEquals(MediumKeySet(1, false, "div2", "{\"k\":2}", "barcode", "org2", 62, "uidk2"), keys.selectByPublicId(62).executeAsOne())
    assertEquals(1L, keys.deleteByPublicId(62).value)
    assertEquals(emptyList<MediumKeySet>(), keys.selectAll().executeAsList())
  }

  @Test
  fun nullArgumentsMatchNullColumnsAndValuesMatchOnlyThatValue() {
    val db = openDatabase()
    db.insertPositions()
    val blocked = db.blockedTicketSecretQueries
    // Row 1 is blocked with nothing set, row 2 is not blocked with server 22, row 3 is blocked in
    // conf with secret bs and server 23, and row 4 is like 3 but not blocked, with server 24.
    blocked.insert(true, null, null, null, null, null)
    blocked.insert(false, null, null, null, 22, null)
    blocked.insert(true, "conf", null, "bs", 23, null)
    blocked.insert(false, "conf", null, "bs", 24, null)
    assertEquals(1L, blocked.selectByServerId(null).executeAsOne().id)
    // Rows 1 and 2 are the ones without an event slug.
    assertEquals(listOf(BlockedServerId(null), BlockedServerId(22)), blocked.selectServerIdsByEventSlug(null).executeAsList())
    // Rows 1 and 2 both lack a secret, but only blocked row 1 counts. Likewise, only row 3 counts
    // for bs.
    assertEquals(1L, blocked.countBlockedForSecret(null).executeAsOne())
    assertEquals(1L, blocked.countBlockedForSecret("bs").executeAsOne())
    assertEquals(1L, blocked.deleteByServerId(null).value)
    // Rows 2 and 4 aren't blocked. After both deletes, only row 3 is left.
    assertEquals(2L, blocked.deleteNotBlocked().value)
    assertEquals(listOf(23L), blocked.selectByServerIdListAndEventSlug(listOf(22, 23, 24), "conf").executeAsList().map { it.server_id })

    val revoked = db.revokedTicketSecretQueries
    revoked.insert(null, null, null, null, null)
    revoked.insert(null, "conf", null, "rs", 32)
    assertEquals(1L, revoked.selectByServerId(null).executeAsOne().id)
    // The null forms reach only row 1. After it is deleted, no null-secret row remains, while rs
    // still counts.
    assertEquals(listOf(RevokedServerId(null)), revoked.selectServerIdsByEventSlug(null).executeAsList())
    assertEquals(1L, revoked.countForSecret(null).executeAsOne())
    assertEquals(1L, revoked.deleteByServerId(null).value)
    assertEquals(0L, revoked.countForSecret(null).executeAsOne())
    assertEquals(1L, revoked.countForSecret("rs").executeAsOne())

    val media = db.reusableMediumQueries
    media.insert(true, null, null, null, null, null, null, null)
    media.insert(true, null, null, "uid", null, null, 44, "nfc")
    // Medium 2 is linked to position 1, and medium 1 has no link.
    media.insertOrderPositionRelation(2, 1)
    assertEquals(1L, media.selectByServerId(null).executeAsOne().id)
    // A null position finds the media with no link at all.
    assertEquals(listOf(1L), media.selectByLinkedOrderPosition(null).executeAsList().map { it.id })
    assertEquals(emptyList<ReusableMedium>(), media.selectByLinkedOrderPosition(3).executeAsList())
    // Medium 1 has no position and so no event, which means a check against conf finds nothing.
    // Once it is linked to position 3 of order XYZ99, it is found for event other.
    assertEquals(emptyList<ReusableMedium>(), media.selectForCheck(null, null, listOf("conf")).executeAsList())
    media.insertOrderPositionRelation(1, 3)
    assertEquals(listOf(1L), media.selectForCheck(null, null, listOf("other")).executeAsList().map { it.id })
    assertEquals(1L, media.deleteByServerId(null).value)
    assertEquals(listOf(SelectServerIds(44)), media.selectServerIds().executeAsList())

    val keys = db.mediumKeySetQueries
    keys.insert(true, null, null, null, null, null, null)
    keys.insert(true, null, null, null, null, 63, null)
    assertEquals(1L, keys.selectByPublicId(null).executeAsOne().id)
    assertEquals(1L, keys.deleteByPublicId(null).value)
    assertEquals(listOf(SelectPublicIds(63)), keys.selectPublicIds().executeAsList())
  }

  @Test
  fun listArgumentsMatchOnlyListedValuesAndDeletingAMediumDropsItsRelations() {
    val db = openDatabase()
    db.insertPositions()
    val revoked = db.revokedTicketSecretQueries
    // Rows: conf with server 31, conf with no server id, and other with 33.
    revoked.insert(null, "conf", null, null, 31)
    revoked.insert(null, "conf", null, null, null)
    revoked.insert(null, "other", null, null, 33)
    // 33 belongs to another event, and the null list entry doesn't match the row without a server
    // id.
    assertEquals(listOf(31L), revoked.selectByServerIdListAndEventSlug(listOf(31, 33, null), "conf").executeAsList().map { it.server_id })
    // No row has a null slug, so a null slug finds nothing.
    assertEquals(emptyList<RevokedTicketSecret>(), revoked.selectByServerIdListAndEventSlug(listOf(31), null).executeAsList())

    val media = db.reusableMediumQueries
    media.insert(true, null, null, "uid", null, null, 41, "nfc")
    media.insert(true, null, null, "uid", null, null, 42, "nfc")
    media.insert(true, null, null, "uid", null, null, 43, "barcode")
    // Medium 1 links positions 1 and 2 (both conf), medium 2 position 3 (other), and medium 3
    // position 1.
    media.insertOrderPositionRelation(1, 1)
    media.insertOrderPositionRelation(1, 2)
    media.insertOrderPositionRelation(2, 3)
    media.insertOrderPositionRelation(3, 1)
    assertEquals(listOf(41L, 43L), media.selectByServerIdList(listOf(41, 43, 99)).executeAsList().map { it.server_id })
    // Medium 1 comes back once, although two of its linked positions are in conf. Medium 3 is left
    // out by its barcode type, and an empty event list finds nothing.
    assertEquals(listOf(1L), media.selectForCheck("uid", "nfc", listOf("conf")).executeAsList().map { it.id })
    assertEquals(listOf(1L, 2L), media.selectForCheck("uid", "nfc", listOf("conf", "other")).executeAsList().map { it.id })
    assertEquals(emptyList<ReusableMedium>(), media.selectForCheck("uid", "nfc", emptyList()).executeAsList())
    // Deleting medium 1 also drops its links, while medium 3's link to position 1 stays.
    assertEquals(1L, media.deleteByServerId(41).value)
    assertEquals(emptyList<ReusableMedium_OrderPosition>(), media.selectRelationsForReusableMedium(1).executeAsList())
    assertEquals(listOf(3L), media.selectByLinkedOrderPosition(1).executeAsList().map { it.id })

    val keys = db.mediumKeySetQueries
    keys.insert(true, null, null, null, null, 61, null)
    keys.insert(true, null, null, null, null, 62, null)
    keys.insert(true, null, null, null, null, null, null)
    // The null in the list doesn't match the key set without a public id.
    assertEquals(listOf(62L), keys.selectByPublicIdList(listOf(62, null)).executeAsList().map { it.public_id })
  }
}
