/*
 * Exercises the generated catalogue queries of several tables on small hand-made rows and checks
 * which rows each query variant returns. Most tables get one row with nulls in its filter columns
 * and one or two rows with values, so the queries run with both a null and a value argument.
 * Server-id lists are tried matching, partly matching, empty and holding a null. Relation tables
 * are filled and emptied step by step. Each test starts from openDatabase, and its assertions
 * expect row ids that start at 1.
 */
package eu.dalmedex.libpretixsync.sqldelight

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * The branches of the catalogue queries: a null argument must match the rows whose column IS NULL,
 * a value only the rows holding it; IN lists (empty ones too) and the other conditions of their SQL.
 */
class CatalogueBranchesTest {
  /**
   * Typed as a list of Long? so it can stand for any empty result; list equality ignores the
   * element type, so it also equals an empty List<Long>.
   */
  private val none = emptyList<Long?>()

  @Test
  fun itemFiltersNullAndValueFormsAndServerIdLists() {
    val db = openDatabase()
    val q = db.itemQueries
    // The arguments follow Item's properties after id. Row 1 has server id 1 and nulls elsewhere;
    // row 2 has server id 2, slug conf and ticket layout ids 5 and 6.
    q.insert(true, true, null, null, null, null, null, null, 1, null, null)
    q.insert(true, true, null, null, "conf", null, null, null, 2, 5, 6)
    fun List<Item>.sids() = map { it.server_id }
    assertEquals(listOf(1L), q.selectByEventSlug(null).executeAsList().sids())
    assertEquals(listOf(2L), q.selectByEventSlug("conf").executeAsList().sids())
    assertEquals(listOf(1L), q.selectByServerIdAndEventSlug(1, null).executeAsList().sids())
    // Server id 1 exists, but its slug is NULL, which never equals conf, so nothing matches.
    assertEquals(none, q.selectByServerIdAndEventSlug(1, "conf").executeAsList().sids())
    // Item.server_id is non-null, so this query yields bare Longs, while the nullable server-id
    // queries of the other tables return one-field rows.
    assertEquals(listOf(1L), q.selectServerIdsByEventSlug(null).executeAsList())
    assertEquals(listOf(2L), q.selectServerIdsByEventSlug("conf").executeAsList())
    assertEquals(listOf(1L), q.selectByTicketLayoutId(null).executeAsList().sids())
    assertEquals(listOf(2L), q.selectByTicketLayoutId(5).executeAsList().sids())
    assertEquals(listOf(1L), q.selectByTicketLayoutPretixposId(null).executeAsList().sids())
    assertEquals(listOf(2L), q.selectByTicketLayoutPretixposId(6).executeAsList().sids())

    // Both ids are in the list, so the slug alone decides; null picks row 1 through IS NULL.
    assertEquals(listOf(1L), q.selectByServerIdListAndEventSlug(listOf(1, 2), null).executeAsList().sids())
    assertEquals(listOf(2L), q.selectByServerIdListAndEventSlug(listOf(1, 2), "conf").executeAsList().sids())
    assertEquals(none, q.selectByServerIdListAndEventSlug(emptyList(), "conf").executeAsList().sids())
    // Returns items with the given ticket layout id whose server id is not in the list: row 1 has
    // a NULL layout and server id 1, which is not in [2].
    assertEquals(listOf(1L), q.getWithOutdatedTicketLayoutId(listOf(2), null).executeAsList().sids())
    assertEquals(listOf(2L), q.getWithOutdatedTicketLayoutId(emptyList(), 5).executeAsList().sids())
    // Row 2 has layout 5 but its server id 2 is in the list, and row 1's layout is NULL, so no row
    // is outdated.
    assertEquals(none, q.getWithOutdatedTicketLayoutId(listOf(2), 5).executeAsList().sids())
    // Row 1 is excluded by its listed server id 1, and row 2's pretixpos layout is 6, not NULL.
    assertEquals(none, q.getWithOutdatedTicketLayoutPretixposId(listOf(1), null).executeAsList().sids())
    assertEquals(listOf(2L), q.getWithOutdatedTicketLayoutPretixposId(listOf(1), 6).executeAsList().sids())

    // Check-in list 1 has server id 90. The relations below take the item id first and tie item 1
    // to a NULL list and item 2 to list 1.
    db.checkInListQueries.insert(true, "conf", false, null, "main", 90, null)
    db.checkInListQueries.insertItemRelation(1, null)
    db.checkInListQueries.insertItemRelation(2, 1)
    // A null list argument finds the item whose relation has a NULL list id.
    assertEquals(listOf(1L), q.selectForCheckInList(null).executeAsList().sids())
    assertEquals(listOf(2L), q.selectForCheckInList(1).executeAsList().sids())
  }

  @Test
  fun categoryAndTaxRuleFiltersNullAndValueForms() {
    val db = openDatabase()
    val c = db.itemCategoryQueries
    // The category arguments follow ItemCategory's properties after id; row 1 is all null apart
    // from the flag, and row 2 has slug conf and server id 7.
    c.insert(null, false, null, null, null)
    c.insert("conf", true, null, 3, 7)
    assertEquals(listOf(1L), c.selectByServerId(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), c.selectByServerId(7).executeAsList().map { it.id })
    assertEquals(listOf(1L), c.selectByEventSlug(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), c.selectByEventSlug("conf").executeAsList().map { it.id })
    // Category server ids are nullable, so results come wrapped, and row 1's NULL appears as a
    // null entry.
    assertEquals(listOf(null), c.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(7L), c.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })
    // Server id 8 matches no row and is simply ignored; 7 with slug conf finds row 2.
    assertEquals(listOf(2L), c.selectByServerIdListAndEventSlug(listOf(7, 8), "conf").executeAsList().map { it.id })
    // An IN list never matches a NULL server id, and no row with a NULL slug has server id 7.
    assertEquals(none, c.selectByServerIdListAndEventSlug(listOf(7), null).executeAsList().map { it.id })
    // Removes only row 1, the single row whose server id IS NULL.
    c.deleteByServerId(null)
    assertEquals(listOf(2L), c.selectByServerIdListAndEventSlug(listOf(7), "conf").executeAsList().map { it.id })

    val t = db.taxRuleQueries
    // Tax rule arguments start with the event slug and end with the server id; row 1 is all null.
    t.insert(null, null, null)
    t.insert("conf", null, 5)
    assertEquals(listOf(1L), t.selectByServerId(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), t.selectByServerId(5).executeAsList().map { it.id })
    assertEquals(listOf(1L), t.selectByEventSlug(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), t.selectByEventSlug("conf").executeAsList().map { it.id })
    assertEquals(listOf(null), t.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(5L), t.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })
    assertEquals(listOf(2L), t.selectByServerIdListAndEventSlug(listOf(5), "conf").executeAsList().map { it.id })
    assertEquals(none, t.selectByServerIdListAndEventSlug(listOf(5), null).executeAsList().map { it.id })
    t.deleteByServerId(null)
    // Row 2 still answers for conf and the NULL-slug row is gone, leaving just [2].
    assertEquals(listOf(2L), t.selectByEventSlug("conf").executeAsList().map { it.id } + t.selectByEventSlug(null).executeAsList().map { it.id })
  }

  @Test
  fun questionFiltersListsOrderAndItemRelations() {
    val db = openDatabase()
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 11, null, null)
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 12, null, null)
    val q = db.questionQueries
    // Question arguments put the slug first, the position third and the server id last. Question 3
    // has a NULL position; questions 1 and 2 have positions 2 and 1.
    q.insert(null, null, 2, false, null)
    q.insert("conf", null, 1, true, 5)
    q.insert("conf", null, null, true, 6)
    fun List<Question>.ids() = map { it.id }
    assertEquals(listOf(1L), q.selectByServerId(null).executeAsList().ids())
    assertEquals(listOf(2L), q.selectByServerId(5).executeAsList().ids())
    // The null in the list does not match question 1's NULL server id, because IN compares by
    // equality; only 5 and 6 match.
    assertEquals(listOf(2L, 3L), q.selectByServerIdList(listOf(5, 6, null)).executeAsList().ids())
    assertEquals(listOf(1L), q.selectByEventSlug(null).executeAsList().ids())
    assertEquals(listOf(2L, 3L), q.selectByEventSlug("conf").executeAsList().ids())
    assertEquals(listOf(2L), q.selectByServerIdListAndEventSlug(listOf(5), "conf").executeAsList().ids())
    assertEquals(none, q.selectByServerIdListAndEventSlug(listOf(5, 6), null).executeAsList().ids())
    assertEquals(listOf(null), q.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(5L, 6L), q.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })

    // Relation arguments are the item id, then the question id: item 1 gets all three questions,
    // and two half-null relations follow.
    for (question in 1L..3L) q.insertItemRelation(1, question)
    q.insertItemRelation(null, 2)
    q.insertItemRelation(2, null)
    // Ordered by position: SQLite puts the NULL position first.
    assertEquals(listOf(3L, 2L, 1L), q.selectForItem(1).executeAsList().ids())
    // Only the (NULL, 2) relation has a NULL item id, so question 2 is found.
    assertEquals(listOf(2L), q.selectForItem(null).executeAsList().ids())
    assertEquals(listOf(Question_Item(2, null)), q.selectRelationsForQuestion(null).executeAsList())
    assertEquals(listOf(Question_Item(1, 2), Question_Item(null, 2)), q.selectRelationsForQuestion(2).executeAsList())
    // A null item argument deletes only the relation whose item id IS NULL, leaving (1, 2).
    q.deleteItemRelation(null, 2)
    assertEquals(listOf(Question_Item(1, 2)), q.selectRelationsForQuestion(2).executeAsList())
    q.deleteItemRelation(1, 2)
    // After these deletes the (2, NULL) and (1, 3) relations are gone as well, so only (1, 1)
    // remains across all four lookups.
    q.deleteItemRelationsForQuestion(null)
    q.deleteItemRelationsForQuestion(3)
    assertEquals(listOf(Question_Item(1, 1)), (1L..3L).flatMap { q.selectRelationsForQuestion(it).executeAsList() } + q.selectRelationsForQuestion(null).executeAsList())
    // Deleting the questions without a server id drops their relations too.
    q.deleteByServerId(null)
    // Question 1 was the last question tied to item 1, so selectForItem(1) must now be empty for
    // the concatenation to equal [2, 3].
    assertEquals(listOf(2L, 3L), q.selectByServerIdList(listOf(5, 6)).executeAsList().ids() + q.selectForItem(1).executeAsList().ids())
  }

  @Test
  fun quotaFiltersSubEventFormsAndItemRelations() {
    val db = openDatabase()
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 11, null, null)
    db.itemQueries.insert(true, true, null, null, "conf", null, null, null, 12, null, null)
    val q = db.quotaQueries
    // Quota arguments put the event slug third, the server id fifth and the subevent id last; row
    // 1 is all null.
    q.insert(null, null, null, null, null, null, null)
    q.insert(true, 3, "conf", null, 5, 10, 7)
    q.insert(false, 0, "conf", null, 6, 10, null)
    // Reading row 1 back shows that each inserted NULL stayed NULL.
    assertEquals(Quota(1, null, null, null, null, null, null, null), q.selectById(1).executeAsOne())
    assertEquals(listOf(1L), q.selectByServerId(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), q.selectByServerId(5).executeAsList().map { it.id })
    assertEquals(listOf(null), q.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(5L, 6L), q.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })
    // A subevent value matches that subevent and a null matches rows whose subevent IS NULL, each
    // combined with the slug condition.
    assertEquals(listOf(5L), q.selectServerIdsByEventSlugAndSubEvent("conf", 7).executeAsList().map { it.server_id })
    assertEquals(listOf(6L), q.selectServerIdsByEventSlugAndSubEvent("conf", null).executeAsList().map { it.server_id })
    assertEquals(listOf(null), q.selectServerIdsByEventSlugAndSubEvent(null, null).executeAsList().map { it.server_id })
    // The NULL-slug row has a NULL subevent, so 7 matches nothing.
    assertEquals(none, q.selectServerIdsByEventSlugAndSubEvent(null, 7).executeAsList().map { it.server_id })
    assertEquals(listOf(2L, 3L), q.selectByServerIdListAndEventSlug(listOf(5, 6), "conf").executeAsList().map { it.id })
    assertEquals(none, q.selectByServerIdListAndEventSlug(listOf(5), null).executeAsList().map { it.id })

    // Relation rows list their two ids in the reverse order of insertItemRelation's arguments:
    // inserting (1, 2) reads back as Quota_Item(2, 1).
    q.insertItemRelation(1, 2)
    q.insertItemRelation(null, 2)
    q.insertItemRelation(2, null)
    assertEquals(listOf(Quota_Item(2, 1), Quota_Item(2, null)), q.selectRelationsForQuota(2).executeAsList())
    assertEquals(listOf(Quota_Item(null, 2)), q.selectRelationsForQuota(null).executeAsList())
    q.deleteItemRelation(null, 2)
    assertEquals(listOf(Quota_Item(2, 1)), q.selectRelationsForQuota(2).executeAsList())
    q.deleteItemRelation(1, 2)
    q.deleteItemRelationsForQuota(null)
    // Each relation has been deleted by one of the calls above, so both lookups are empty.
    assertEquals(none, (q.selectRelationsForQuota(2).executeAsList() + q.selectRelationsForQuota(null).executeAsList()).map { it.ItemId })
    q.deleteByServerId(null)
    // Only quota 1 had a NULL server id; quotas 2 and 3 remain, and the null lookup returns
    // nothing.
    assertEquals(listOf(2L, 3L), q.selectByServerIdListAndEventSlug(listOf(5, 6), "conf").executeAsList().map { it.id } + q.selectByServerId(null).executeAsList().map { it.id })
  }

  @Test
  fun discountsByEventAndServerIdListKeepNullDates() {
    val db = openDatabase()
    val d = db.discountQueries
    // Discount arguments begin with the server id and the event slug; only row 2 gets a non-null
    // date, and row 3 belongs to another event.
    d.insert(1, "conf", true, null, null, 1, "{}")
    d.insert(2, "conf", false, Date(1_700_000_000_000), null, 2, "{}")
    d.insert(3, "other", true, null, null, 3, "{}")
    // The expected row is the generated id followed by the inserted values, so both date columns
    // read back still null.
    assertEquals(Discount(1, 1, "conf", true, null, null, 1, "{}"), d.selectByEventSlug("conf").executeAsList().first())
    assertEquals(listOf(1L, 2L), d.selectByEventSlug("conf").executeAsList().map { it.server_id })
    // Server id 3 is in the list but belongs to the other event, so only server id 1 comes back.
    assertEquals(listOf(1L), d.selectByServerIdListAndEventSlug(listOf(1, 3), "conf").executeAsList().map { it.server_id })
    assertEquals(none, d.selectByServerIdListAndEventSlug(emptyList(), "conf").executeAsList().map { it.server_id })
  }

  @Test
  fun badgeAndTicketLayoutFiltersAndDefaults() {
    val db = openDatabase()
    val b = db.badgeLayoutQueries
    // Layout arguments put the event slug second, a flag third and the server id fifth;
    // selectDefaultForEventSlug returns the rows inserted with true in that slot.
    b.insert(null, null, true, null, null)
    b.insert(null, "conf", false, null, 5)
    b.insert(null, "conf", true, null, 6)
    assertEquals(listOf(1L), b.selectByEventSlug(null).executeAsList().map { it.id })
    assertEquals(listOf(2L, 3L), b.selectByEventSlug("conf").executeAsList().map { it.id })
    assertEquals(listOf(null), b.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(5L, 6L), b.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })
    assertEquals(listOf(1L), b.selectDefaultForEventSlug(null).executeAsList().map { it.id })
    assertEquals(listOf(3L), b.selectDefaultForEventSlug("conf").executeAsList().map { it.id })
    assertEquals(listOf(2L, 3L), b.selectByServerIdListAndEventSlug(listOf(5, 6), "conf").executeAsList().map { it.id })
    assertEquals(none, b.selectByServerIdListAndEventSlug(listOf(5), null).executeAsList().map { it.id })
    // Deletes row 1, the only layout with a NULL server id and also the only NULL-slug row.
    b.deleteByServerId(null)
    assertEquals(none, b.selectByEventSlug(null).executeAsList().map { it.id })

    val t = db.ticketLayoutQueries
    // Ticket layouts get the same three rows and the same checks through their own queries.
    t.insert(null, null, true, null, null)
    t.insert(null, "conf", false, null, 5)
    t.insert(null, "conf", true, null, 6)
    assertEquals(listOf(1L), t.selectByServerId(null).executeAsList().map { it.id })
    assertEquals(listOf(2L), t.selectByServerId(5).executeAsList().map { it.id })
    assertEquals(listOf(null), t.selectServerIdsByEventSlug(null).executeAsList().map { it.server_id })
    assertEquals(listOf(5L, 6L), t.selectServerIdsByEventSlug("conf").executeAsList().map { it.server_id })
    assertEquals(listOf(1L), t.selectDefaultForEventSlug(null).executeAsList().map { it.id })
    assertEquals(listOf(3L), t.selectDefaultForEventSlug("conf").executeAsList().map { it.id })
    assertEquals(listOf(2L, 3L), t.selectByServerIdListAndEventSlug(listOf(5, 6), "conf").executeAsList().map { it.id })
    assertEquals(none, t.selectByServerIdListAndEventSlug(listOf(5), null).executeAsList().map { it.id })
    t.deleteByServerId(null)
    assertEquals(none, t.selectByServerId(null).executeAsList().map { it.id })
  }

  @Test
  fun cachedPdfImageFiltersUnseenAndOldImages() {
    val db = openDatabase()
    val c = db.cachedPdfImageQueries
    // The first argument is the column that countEtag counts, the second the key and the third the
    // order position; row 3 is all null.
    c.insert("e1", "logo", 81)
    c.insert("e2", "bg", 81)
    c.insert(null, null, null)
    c.insert("e4", "logo", 82)
    assertEquals(listOf(3L), c.selectForOrderPosition(null).executeAsList().map { it.id })
    assertEquals(listOf(1L, 2L), c.selectForOrderPosition(81).executeAsList().map { it.id })
    assertEquals(listOf(3L), c.selectForOrderPositionAndKey(null, null).executeAsList().map { it.id })
    assertEquals(listOf(2L), c.selectForOrderPositionAndKey(81, "bg").executeAsList().map { it.id })
    assertEquals(none, c.selectForOrderPositionAndKey(81, null).executeAsList().map { it.id })
    // countEtag(null) counts the NULL row 3 and countEtag("e1") counts row 1, one each.
    assertEquals(listOf(1L, 1L), listOf(c.countEtag(null).executeAsOne(), c.countEtag("e1").executeAsOne()))

    // Drops images of position 81 whose first column is not in the list, so row 1 goes and row 2,
    // with e2, stays.
    c.deleteUnseen(81, listOf("e2"))
    assertEquals(listOf(2L), c.selectForOrderPosition(81).executeAsList().map { it.id })
    // The image of position 82 goes, as no order position has that server id; the one without a position stays.
    db.orderPositionQueries.insert(null, null, null, null, null, 1, "s", 81, null, null)
    c.deleteOld()
    // The lookups run in the order 81, 82, null, so the flattened ids [2, 3] show that 82 lost its
    // image.
    assertEquals(listOf(2L, 3L), listOf(81L, 82L, null).flatMap { c.selectForOrderPosition(it).executeAsList() }.map { it.id })
  }
}
