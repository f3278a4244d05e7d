/*
 * Runs the entities against a new SQLite file for each test. Each test inserts a small graph of
 * rows and reads them back with where clauses built from the static attributes. It then follows
 * relations in both directions, updates and deletes some rows, and checks the result. The
 * TemporaryFolder rule gives each test its own directory, open builds the store there before each
 * test, and close releases it afterwards, so no rows carry over between tests. Ids come from the
 * store on insert, so parents are always inserted before their ids are used in children or link
 * rows.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.sql.EntityDataStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * One test per job of the entity layer (E1 to E4), each through Models.DEFAULT and an
 * EntityDataStore on SQLite.
 */
public class EntityJobsTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every database file
     * starts empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The store is reassigned by open before every test and shared only within that one test.
     */
    private EntityDataStore<Persistable> store;

    @Before
    public void open() throws Exception {
        // Runs before each test, so each test works on a database file of its own named db.sqlite.
        store = SqliteStore.open(tmp.newFile("db.sqlite"), Models.DEFAULT);
    }

    @After
    public void close() {
        // Runs after each test, even a failing one, so the store is released before the rule
        // deletes the folder.
        store.close();
    }

    /**
     * Covers the synced resources: one row per type, lookups by their natural columns, the item's
     * many-to-many links read from both sides, then one update and one delete.
     */
    @Test
    public void e1SyncedResources() {
        Event event = new Event();
        event.setSlug("democon");
        event.setCurrency("EUR");
        event.setHas_subevents(true);
        event.setDate_from(new Date(1_700_000_000_000L));
        store.insert(event);
        SubEvent sub = new SubEvent();
        sub.setEvent_slug("democon");
        sub.setServer_id(11L);
        sub.setActive(true);
        store.insert(sub);
        Settings settings = new Settings();
        settings.setSlug("democon");
        settings.setName("Demo Con");
        store.insert(settings);
        TaxRule tax = new TaxRule();
        tax.setEvent_slug("democon");
        tax.setServer_id(3L);
        store.insert(tax);
        ItemCategory category = new ItemCategory();
        category.setEvent_slug("democon");
        category.setServer_id(4L);
        store.insert(category);

        // The question and the quota are never inserted on their own. They are added to the item's
        // lists and are expected to be written, together with the join rows, when the item is
        // inserted. The later assertions read their ids.
        Question question = new Question();
        question.setServer_id(9L);
        Quota quota = new Quota();
        quota.setEvent_slug("democon");
        quota.setServer_id(5L);
        Item item = new Item();
        item.setEvent_slug("democon");
        item.setServer_id(6L);
        // This uses the id the store gave the category when it was inserted above, so the category
        // must be inserted before this line.
        item.setCategory_id(category.getId());
        item.setCheckin_text("Show your ID");
        item.getQuestions().add(question);
        item.getQuotas().add(quota);
        store.insert(item);

        // The badge layout is not inserted directly. Inserting badgeLayoutItem is expected to save
        // it through setLayout, because the test later reads badgeLayout.getId() and the stored
        // default flag.
        BadgeLayout badgeLayout = new BadgeLayout();
        badgeLayout.setEvent_slug("democon");
        badgeLayout.setIs_default(true);
        BadgeLayoutItem badgeLayoutItem = new BadgeLayoutItem();
        badgeLayoutItem.setLayout(badgeLayout);
        badgeLayoutItem.setItem(item);
        store.insert(badgeLayoutItem);
        TicketLayout ticketLayout = new TicketLayout();
        ticketLayout.setEvent_slug("democon");
        store.insert(ticketLayout);
        CachedPdfImage image = new CachedPdfImage();
        image.setOrderposition_id(7L);
        image.setKey("logo");
        image.setEtag("e1");
        store.insert(image);
        ResourceSyncStatus status = new ResourceSyncStatus();
        status.setResource("items");
        status.setEvent_slug("democon");
        status.setLast_modified("yesterday");
        store.insert(status);
        MediumKeySet keySet = new MediumKeySet();
        keySet.setPublic_id(8L);
        keySet.setOrganizer("demo");
        keySet.setActive(true);
        store.insert(keySet);
        ReusableMedium medium = new ReusableMedium();
        medium.setIdentifier("04AB");
        medium.setType("nfc_uid");
        medium.setActive(true);
        store.insert(medium);
        BlockedTicketSecret blocked = new BlockedTicketSecret();
        blocked.setSecret("s1");
        blocked.setEvent_slug("democon");
        blocked.setBlocked(true);
        store.insert(blocked);
        RevokedTicketSecret revoked = new RevokedTicketSecret();
        revoked.setSecret("s2");
        revoked.setEvent_slug("democon");
        store.insert(revoked);

        // select with where on the static attributes
        assertEquals("EUR", store.select(Event.class).where(Event.SLUG.eq("democon")).get().first().getCurrency());
        // count(...).get().value() yields the number of matching rows; intValue turns it into an
        // int so it can be compared with the literal 1.
        assertEquals(1, store.count(SubEvent.class).where(SubEvent.EVENT_SLUG.eq("democon")).and(SubEvent.ACTIVE.eq(true)).get().value().intValue());
        assertEquals("Demo Con", store.select(Settings.class).where(Settings.SLUG.eq("democon")).get().first().getName());
        // TaxRule is looked up by its server id (3) and must come back with the local id the store
        // assigned when tax was inserted.
        assertEquals(tax.getId(), store.select(TaxRule.class).where(TaxRule.SERVER_ID.eq(3L)).get().first().getId());
        assertEquals(1, store.count(ItemCategory.class).where(ItemCategory.EVENT_SLUG.eq("democon")).get().value().intValue());
        assertEquals("logo", store.select(CachedPdfImage.class).where(CachedPdfImage.ORDERPOSITION_ID.eq(7L)).and(CachedPdfImage.ETAG.eq("e1")).get().first().getKey());
        assertEquals("yesterday", store.select(ResourceSyncStatus.class).where(ResourceSyncStatus.RESOURCE.eq("items")).get().first().getLast_modified());
        assertEquals("demo", store.select(MediumKeySet.class).where(MediumKeySet.PUBLIC_ID.eq(8L)).get().first().getOrganizer());
        assertEquals("nfc_uid", store.select(ReusableMedium.class).where(ReusableMedium.IDENTIFIER.eq("04AB")).get().first().getType());
        assertTrue(store.select(BlockedTicketSecret.class).where(BlockedTicketSecret.SECRET.eq("s1")).get().first().isBlocked());
        assertEquals(1, store.count(RevokedTicketSecret.class).where(RevokedTicketSecret.SECRET.eq("s2")).get().value().intValue());
        assertEquals(1, store.count(TicketLayout.class).where(TicketLayout.EVENT_SLUG.eq("democon")).get().value().intValue());

        // the item's questions and quotas, both ways
        Item loaded = store.select(Item.class).where(Item.SERVER_ID.eq(6L)).get().first();
        assertEquals("Show your ID", loaded.getCheckin_text());
        assertEquals(category.getId(), loaded.getCategory_id());
        // Reading the lists on a freshly selected item shows that the join rows for question and
        // quota were written by the cascaded insert.
        assertEquals(question.getId(), loaded.getQuestions().get(0).getId());
        assertEquals(quota.getId(), loaded.getQuotas().get(0).getId());
        // This is the reverse direction. Question.ITEMS is read-only, yet the question with server
        // id 9 must still list the item because of the join row written from the item's side.
        assertEquals(loaded.getId(), store.select(Question.class).where(Question.SERVER_ID.eq(9L)).get().first().getItems().get(0).getId());
        assertEquals(loaded.getId(), store.select(Quota.class).where(Quota.SERVER_ID.eq(5L)).get().first().getItems().get(0).getId());
        // The badge layout item is selected by the item's local id, and its layout is followed
        // from there.
        BadgeLayoutItem loadedBadgeItem = store.select(BadgeLayoutItem.class).where(BadgeLayoutItem.ITEM_ID.eq(loaded.getId())).get().first();
        assertEquals(badgeLayout.getId(), loadedBadgeItem.getLayout().getId());
        assertTrue(loadedBadgeItem.getLayout().isIs_default());

        // update and delete
        loaded.setCheckin_text("No ID needed");
        // update writes the changed field of a row that is already stored. The select by id that
        // follows reads the value back from the database.
        store.update(loaded);
        assertEquals("No ID needed", store.select(Item.class).where(Item.ID.eq(loaded.getId())).get().first().getCheckin_text());
        status.setLast_modified("today");
        store.update(status);
        assertEquals("today", store.select(ResourceSyncStatus.class).where(ResourceSyncStatus.ID.eq(status.getId())).get().first().getLast_modified());
        // After the only blocked secret is deleted, the count without a where clause must be 0.
        store.delete(blocked);
        assertEquals(0, store.count(BlockedTicketSecret.class).get().value().intValue());
    }

    /**
     * Check-in lists are linked to items through explicit CheckInList_Item rows, built by link,
     * instead of through a cascaded list.
     */
    @Test
    public void e2CheckInListItems() {
        Item shirt = new Item();
        shirt.setServer_id(1L);
        Item ticket = new Item();
        ticket.setServer_id(2L);
        // The batch insert assigns local ids to both items, and link reads those ids below.
        store.insert(Arrays.asList(shirt, ticket));
        CheckInList entrance = new CheckInList();
        entrance.setName("Entrance");
        entrance.setEvent_slug("democon");
        CheckInList merch = new CheckInList();
        merch.setName("Merch");
        merch.setEvent_slug("democon");
        store.insert(Arrays.asList(entrance, merch));
        // This creates three links: Entrance holds the ticket, and Merch holds both the shirt and
        // the ticket.
        store.insert(Arrays.asList(link(entrance, ticket), link(merch, shirt), link(merch, ticket)));

        CheckInList loaded = store.select(CheckInList.class).where(CheckInList.NAME.eq("Merch")).get().first();
        HashSet<Long> itemIds = new HashSet<>();
        for (Item item : loaded.getItems()) {
            // Server ids are collected because the test set them itself: Merch must hold items 1
            // and 2.
            itemIds.add(item.getServer_id());
        }
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L)), itemIds);
        // the other way: the lists an item is on, through the join rows
        assertEquals(2, store.count(CheckInList.class).join(CheckInList_Item.class).on(CheckInList_Item.CHECK_IN_LIST_ID.equal(CheckInList.ID))
                .where(CheckInList_Item.ITEM_ID.eq(ticket.getId())).get().value().intValue());

        // Only the list's flag changes here; the link rows stay in place, as the next two
        // assertions show.
        loaded.setAll_items(true);
        store.update(loaded);
        assertTrue(store.select(CheckInList.class).where(CheckInList.ID.eq(merch.getId())).get().first().isAll_items());
        // This deletes a single join row, chosen by its pair of ids, and value() runs the
        // statement. Merch then keeps only the ticket, so its list has size 1.
        store.delete(CheckInList_Item.class).where(CheckInList_Item.CHECK_IN_LIST_ID.eq(merch.getId())).and(CheckInList_Item.ITEM_ID.eq(shirt.getId())).get().value();
        assertEquals(1, store.select(CheckInList.class).where(CheckInList.ID.eq(merch.getId())).get().first().getItems().size());
        // With Entrance gone, Merch is the only list with slug democon, so the count is 1.
        store.delete(entrance);
        assertEquals(1, store.count(CheckInList.class).where(CheckInList.EVENT_SLUG.eq("democon")).get().value().intValue());
    }

    /**
     * The list and the item must both be inserted already, because this copies their generated ids
     * into the link row.
     */
    private static CheckInList_Item link(CheckInList list, Item item) {
        CheckInList_Item link = new CheckInList_Item();
        link.setCheckInListId(list.getId());
        link.setItemId(item.getId());
        return link;
    }

    /**
     * Covers the path from order to positions to check-ins. It adds a check-in to the second
     * position only, then updates, deletes and checks what remains.
     */
    @Test
    public void e3OrderPositionsCheckIns() {
        Order order = new Order();
        order.setCode("ABC12");
        order.setEvent_slug("democon");
        order.setStatus("p");
        store.insert(order);
        OrderPosition first = new OrderPosition();
        // Both positions reference the order, which was inserted first, so the loaded order must
        // report 2 positions.
        first.setOrder(order);
        OrderPosition second = new OrderPosition();
        second.setOrder(order);
        store.insert(Arrays.asList(first, second));
        CheckIn checkIn = new CheckIn();
        checkIn.setPosition(second);
        // The list is given as a plain id (5), not as a CheckInList entity, and the lookup below
        // filters on that same value.
        checkIn.setListId(5L);
        checkIn.setType("entry");
        checkIn.setDatetime(new Date(1_700_000_000_000L));
        store.insert(checkIn);

        Order loaded = store.select(Order.class).where(Order.CODE.eq("ABC12")).and(Order.EVENT_SLUG.eq("democon")).get().first();
        assertEquals(2, loaded.getPositions().size());
        OrderPosition loadedSecond = store.select(OrderPosition.class).where(OrderPosition.ID.eq(second.getId())).get().first();
        assertEquals(loaded.getId(), loadedSecond.getOrder().getId());
        assertEquals(1, loadedSecond.getCheckins().size());
        CheckIn loadedCheckIn = store.select(CheckIn.class).where(CheckIn.POSITION_ID.eq(second.getId())).and(CheckIn.LIST_ID.eq(5L)).get().first();
        assertEquals("entry", loadedCheckIn.getType());
        // The stored date must come back equal to the exact millisecond value that was set.
        assertEquals(new Date(1_700_000_000_000L), loadedCheckIn.getDatetime());
        // This walks from check-in to position to order in one chain, with each hop a many-to-one
        // reference.
        assertEquals("ABC12", loadedCheckIn.getPosition().getOrder().getCode());

        loadedCheckIn.setType("exit");
        store.update(loadedCheckIn);
        assertEquals("exit", store.select(CheckIn.class).where(CheckIn.ID.eq(checkIn.getId())).get().first().getType());
        loaded.setStatus("c");
        store.update(loaded);
        assertEquals("c", store.select(Order.class).where(Order.ID.eq(order.getId())).get().first().getStatus());
        store.delete(checkIn);
        // The position is selected again after the delete, and its check-in list is now expected
        // to be empty.
        assertTrue(store.select(OrderPosition.class).where(OrderPosition.ID.eq(second.getId())).get().first().getCheckins().isEmpty());
        store.delete(loaded);
        // The test expects deleting the order to remove both of its positions, so the count over
        // all positions drops to 0.
        assertEquals(0, store.count(OrderPosition.class).get().value().intValue());
    }

    /**
     * Covers the point-of-sale chain: cashier, then closing, then a receipt with one line, one
     * payment and one queued order, plus updates and deletes.
     */
    @Test
    public void e4PointOfSale() {
        Cashier cashier = new Cashier();
        cashier.setName("Ann");
        cashier.setUserid("ann");
        cashier.setPin("1234");
        cashier.setActive(true);
        store.insert(cashier);
        Closing closing = new Closing();
        closing.setCashier_userid("ann");
        closing.setPayment_sum(new BigDecimal("23.50"));
        closing.setOpen(true);
        // The closing is inserted before the receipt so that setClosing refers to a stored row
        // that already has its id.
        store.insert(closing);
        Receipt receipt = new Receipt();
        receipt.setClosing(closing);
        store.insert(receipt);
        ReceiptLine line = new ReceiptLine();
        line.setReceipt(receipt);
        line.setType("PRODUCT_SALE");
        line.setPrice(new BigDecimal("23.50"));
        ReceiptPayment payment = new ReceiptPayment();
        payment.setReceipt(receipt);
        payment.setPayment_type("cash");
        payment.setAmount(new BigDecimal("23.50"));
        QueuedOrder queued = new QueuedOrder();
        queued.setReceipt(receipt);
        queued.setEvent_slug("democon");
        queued.setPayload("{}");
        // The three children are inserted only after the receipt has its id, which their receipt
        // columns take.
        store.insert(line);
        store.insert(payment);
        store.insert(queued);

        Cashier loadedCashier = store.select(Cashier.class).where(Cashier.USERID.eq("ann")).and(Cashier.ACTIVE.eq(true)).get().first();
        assertEquals("Ann", loadedCashier.getName());
        Receipt loaded = store.select(Receipt.class).where(Receipt.ID.eq(receipt.getId())).get().first();
        assertEquals("PRODUCT_SALE", loaded.getLines().get(0).getType());
        // BigDecimal is compared with compareTo because equals also compares scale. A value read
        // back as 23.5 would not equal 23.50 under equals, but compareTo returns 0 for them.
        assertEquals(0, new BigDecimal("23.50").compareTo(loaded.getPayments().get(0).getAmount()));
        assertEquals("democon", loaded.getQueuedorders().get(0).getEvent_slug());
        assertEquals(closing.getId(), loaded.getClosing().getId());
        Closing loadedClosing = store.select(Closing.class).where(Closing.CASHIER_USERID.eq("ann")).get().first();
        // From the closing's side, the same foreign key is resolved through Closing.RECEIPTS.
        assertEquals(receipt.getId(), loadedClosing.getReceipts().get(0).getId());
        assertEquals(receipt.getId(), store.select(ReceiptLine.class).where(ReceiptLine.RECEIPT_ID.eq(receipt.getId())).get().first().getReceipt().getId());
        assertEquals(receipt.getId(), store.select(ReceiptPayment.class).where(ReceiptPayment.PAYMENT_TYPE.eq("cash")).get().first().getReceipt().getId());
        assertEquals(receipt.getId(), store.select(QueuedOrder.class).where(QueuedOrder.RECEIPT_ID.eq(receipt.getId())).get().first().getReceipt().getId());

        loadedClosing.setOpen(false);
        store.update(loadedClosing);
        assertFalse(store.select(Closing.class).where(Closing.ID.eq(closing.getId())).get().first().isOpen());
        // The queued order is taken from the loaded receipt's list rather than selected by id, so
        // the update below acts on the child reached through the relation.
        QueuedOrder loadedQueued = loaded.getQueuedorders().get(0);
        loadedQueued.setError("timeout");
        store.update(loadedQueued);
        assertEquals("timeout", store.select(QueuedOrder.class).where(QueuedOrder.ID.eq(queued.getId())).get().first().getError());
        store.delete(loadedQueued);
        // The receipt is selected again after the delete, and its queued-order list is expected to
        // be empty.
        assertTrue(store.select(Receipt.class).where(Receipt.ID.eq(receipt.getId())).get().first().getQueuedorders().isEmpty());
        store.delete(cashier);
        // Ann was the only cashier, so the count over all cashiers must be 0 after the delete.
        assertEquals(0, store.count(Cashier.class).get().value().intValue());
    }
}
