/*
 * Exercises the catalogue tables one after another: categories, items, questions, quotas, tax
 * rules, discounts, badge and ticket layouts and cached PDF images. Each block inserts a row,
 * compares it with a hand-built data class, updates it by row id and reads it back by server id.
 * The expected objects therefore encode the column order of every insert and update. The question
 * and quota relations are tied to item row 2 before the item is deleted. After that, every row is
 * removed by server id and each table is checked to be empty.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class CatalogueQueriesTest {
  /** S3: a caller stores a catalogue, reads every table back, updates it and deletes it again. */
  @Test
  fun storesReadsUpdatesAndDeletesTheCatalogue() {
    val db = openDatabase()
    // The row id is assigned on insert, and the assertions expect 1 for the first row. 22 is the
    // server id that the lookup after the update keys on.
    db.itemCategoryQueries.insert("conf", true, "{cat}", 21, 22)
    val category = ItemCategory(1, "conf", true, "{cat}", 21, 22)
    assertEquals(category, db.itemCategoryQueries.selectById(1).executeAsOne())
    // The update targets row id 1 and takes no server id, so server id 22 survives. Only is_addon,
    // the JSON and the position change.
    db.itemCategoryQueries.updateFromJson("conf", false, "{cat2}", 23, 1)
    assertEquals(category.copy(is_addon = false, json_data = "{cat2}", position = 23), db.itemCategoryQueries.selectByServerId(22).executeAsOne())

    val items = db.itemQueries
    // A filler item with server id 9 takes row id 1. The item under test therefore gets id 2, and
    // selectAll has two rows to return.
    items.insert(false, false, null, null, "other", null, null, null, 9, null, null)
    items.insert(true, false, 1, "chk", "conf", "{i}", "pic.png", 13, 14, 15, 16)
    val item = Item(2, true, false, 1, "chk", "conf", "{i}", "pic.png", 13, 14, 15, 16)
    assertEquals(item, items.selectById(2).executeAsOne())
    assertEquals(item, items.selectByServerId(14).executeAsOne())
    // Keys on row id 2 and leaves server id 14 and both layout columns alone. The layout ids 15
    // and 16 become 25 and 26 only through the two separate updates that follow.
    items.updateFromJson(false, true, null, "chk2", "conf", "{i2}", null, 17, 2)
    items.updateTicketLayoutId(25, 2)
    items.updateTicketLayoutPretixposId(26, 2)
    val updated = Item(2, false, true, null, "chk2", "conf", "{i2}", null, 17, 14, 25, 26)
    assertEquals(listOf(9L, 14L), items.selectAll().executeAsList().map { it.server_id })
    assertEquals(updated, items.selectByServerIdAndEventSlug(14, "conf").executeAsOne())

    db.questionQueries.insert("conf", "{q}", 31, true, 32)
    val question = Question(1, "conf", "{q}", 31, true, 32)
    assertEquals(question, db.questionQueries.selectByServerId(32).executeAsOne())
    db.questionQueries.updateFromJson("conf", "{q2}", 33, false, 1)
    // Links item row 2 and question row 1. selectForItem(2) reaches the question through this row
    // and returns its updated values.
    db.questionQueries.insertItemRelation(2, 1)
    assertEquals(listOf(Question_Item(2, 1)), db.questionQueries.selectRelationsForQuestion(1).executeAsList())
    assertEquals(listOf(question.copy(json_data = "{q2}", position = 33, required = false)), db.questionQueries.selectForItem(2).executeAsList())

    db.quotaQueries.insert(true, 41, "conf", "{qu}", 42, 43, 44)
    val quota = Quota(1, true, 41, "conf", "{qu}", 42, 43, 44)
    assertEquals(quota, db.quotaQueries.selectById(1).executeAsOne())
    // The update arguments skip the server id, so 42 stays in the sixth field. The first two
    // values become false and 0, and 45 and null fill the last two fields.
    db.quotaQueries.updateFromJson(false, 0, "conf", "{qu2}", 45, null, 1)
    assertEquals(Quota(1, false, 0, "conf", "{qu2}", 42, 45, null), db.quotaQueries.selectByServerId(42).executeAsOne())
    // The arguments (2, 1) read back as Quota_Item(1, 2). This insert and its data class order the
    // two ids differently, while Question_Item above keeps the argument order.
    db.quotaQueries.insertItemRelation(2, 1)
    assertEquals(listOf(Quota_Item(1, 2)), db.quotaQueries.selectRelationsForQuota(1).executeAsList())

    db.taxRuleQueries.insert("conf", "{t}", 51)
    assertEquals(TaxRule(1, "conf", "{t}", 51), db.taxRuleQueries.selectById(1).executeAsOne())
    db.taxRuleQueries.updateFromJson("conf", "{t2}", 1)
    assertEquals(TaxRule(1, "conf", "{t2}", 51), db.taxRuleQueries.selectByServerId(51).executeAsOne())

    val from = Date(1_700_000_000_000)
    val until = Date(1_700_086_400_000)
    db.discountQueries.insert(61, "conf", true, from, until, 62, "{d}")
    val discount = Discount(1, 61, "conf", true, from, until, 62, "{d}")
    assertEquals(discount, db.discountQueries.selectById(1).executeAsOne())
    // The old end instant moves into the start field and the end becomes null. Server id 61 is
    // untouched.
    db.discountQueries.updateFromJson("conf", false, until, null, 63, "{d2}", 1)
    assertEquals(Discount(1, 61, "conf", false, until, null, 63, "{d2}"), db.discountQueries.selectByServerId(61).executeAsOne())
    assertEquals(listOf(61L), db.discountQueries.selectServerIdsByEventSlug("conf").executeAsList())

    db.badgeLayoutQueries.insert("badge.pdf", "conf", true, "{b}", 71)
    val badge = BadgeLayout(1, "badge.pdf", "conf", true, "{b}", 71)
    assertEquals(badge, db.badgeLayoutQueries.selectById(1).executeAsOne())
    db.badgeLayoutQueries.updateFromJson("badge2.pdf", "conf", false, "{b2}", 1)
    assertEquals(listOf(BadgeLayout(1, "badge2.pdf", "conf", false, "{b2}", 71)), db.badgeLayoutQueries.selectByEventSlug("conf").executeAsList())

    db.ticketLayoutQueries.insert("ticket.pdf", "conf", true, "{tl}", 72)
    assertEquals(TicketLayout(1, "ticket.pdf", "conf", true, "{tl}", 72), db.ticketLayoutQueries.selectByServerId(72).executeAsOne())
    db.ticketLayoutQueries.updateFromJson("ticket2.pdf", "conf", false, "{tl2}", 1)
    assertEquals(TicketLayout(1, "ticket2.pdf", "conf", false, "{tl2}", 72), db.ticketLayoutQueries.selectByServerId(72).executeAsOne())

    db.cachedPdfImageQueries.insert("etag1", "logo", 81)
    assertEquals(CachedPdfImage(1, "etag1", "logo", 81), db.cachedPdfImageQueries.selectForOrderPositionAndKey(81, "logo").executeAsOne())
    db.cachedPdfImageQueries.updateEtag("etag2", 1)
    assertEquals(listOf(CachedPdfImage(1, "etag2", "logo", 81)), db.cachedPdfImageQueries.selectForOrderPosition(81).executeAsList())
    // After the update only "etag2" is stored, on one row.
    assertEquals(1L, db.cachedPdfImageQueries.countEtag("etag2").executeAsOne())

    // Deleting the item drops its question and quota relations through the schema's cascades.
    items.deleteByServerId(14)
    assertTrue(items.selectById(2).executeAsList().isEmpty())
    assertTrue(db.questionQueries.selectRelationsForQuestion(1).executeAsList().isEmpty())
    assertTrue(db.quotaQueries.selectRelationsForQuota(1).executeAsList().isEmpty())
    db.itemCategoryQueries.deleteByServerId(22)
    db.questionQueries.deleteByServerId(32)
    db.quotaQueries.deleteByServerId(42)
    db.taxRuleQueries.deleteByServerId(51)
    db.discountQueries.deleteByServerId(61)
    db.badgeLayoutQueries.deleteByServerId(71)
    db.ticketLayoutQueries.deleteByServerId(72)
    // Removes images at order position 81 whose etag is not in the list. "etag2" is not "etag9",
    // so the only image goes, as the last check confirms.
    db.cachedPdfImageQueries.deleteUnseen(81, listOf("etag9"))
    assertTrue(db.itemCategoryQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.questionQueries.selectByServerId(32).executeAsList().isEmpty())
    assertTrue(db.quotaQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.taxRuleQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.discountQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.badgeLayoutQueries.selectById(1).executeAsList().isEmpty())
    assertTrue(db.ticketLayoutQueries.selectByServerId(72).executeAsList().isEmpty())
    assertTrue(db.cachedPdfImageQueries.selectForOrderPosition(81).executeAsList().isEmpty())
  }
}
