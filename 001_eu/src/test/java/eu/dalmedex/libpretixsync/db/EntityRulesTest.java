/*
 * Runs the requery mapping of Models.DEFAULT against a real SQLite file and checks, by row counts,
 * what a single insert stores, which duplicate join row is refused and how far updates and deletes
 * reach into other tables. Each test gets a new file and store from open() and releases it in
 * close(), so counts start from zero.
 */
package eu.dalmedex.libpretixsync.db;

import io.requery.Persistable;
import io.requery.sql.EntityDataStore;
import io.requery.sql.StatementExecutionException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The rules the entity jobs rest on: the join tables' composite keys and cascades, the owning side
 * of the item relations, and the cascades from a parent row to its children.
 */
public class EntityRulesTest {

    /**
     * Each test gets its own folder, deleted afterwards, so no database file is shared between
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private EntityDataStore<Persistable> store;

    @Before
    public void open() throws Exception {
        store = SqliteStore.open(tmp.newFile("db.sqlite"), Models.DEFAULT);
    }

    @After
    public void close() {
        store.close();
    }

    /**
     * Counts every row of the given entity's table, with no filter.
     */
    private int count(Class<? extends Persistable> type) {
        return store.count(type).get().value().intValue();
    }

    @Test
    public void joinRowsAreKeyedByTheirPairAndFollowTheirEnds() {
        // Only the item is inserted below, so the quota and question must be stored through its
        // lists; the later Question count and the quota delete depend on that.
        Item item = new Item();
        Quota quota = new Quota();
        Question question = new Question();
        item.getQuotas().add(quota);
        item.getQuestions().add(question);
        store.insert(item);
        CheckInList list = new CheckInList();
        store.insert(list);
        // The link is built from both generated ids, so the list and the item have to be inserted
        // before it.
        CheckInList_Item link = new CheckInList_Item();
        link.setCheckInListId(list.getId());
        link.setItemId(item.getId());
        store.insert(link);

        CheckInList_Item twin = new CheckInList_Item();
        twin.setCheckInListId(list.getId());
        twin.setItemId(item.getId());
        // The insert must throw here; reaching fail means a second row with the same pair was
        // accepted.
        try {
            store.insert(twin);
            fail("the same list and item pair was stored twice");
        } catch (StatementExecutionException expected) {
            // the pair is the key
        }

        // the item side owns the question and quota links: clearing its list removes the join row
        Item loaded = store.select(Item.class).where(Item.ID.eq(item.getId())).get().first();
        // Clearing only changes the loaded list; the update writes that change, after which the
        // join row is gone and the question row is kept.
        loaded.getQuestions().clear();
        store.update(loaded);
        assertEquals(0, count(Question_Item.class));
        assertEquals(1, count(Question.class));

        // deleting either end deletes its join rows, not the other end
        store.delete(quota);
        assertEquals(0, count(Quota_Item.class));
        assertEquals(1, count(Item.class));
        // The item is deleted through this loaded instance, and its link row to the check-in list
        // must go with it.
        store.delete(loaded);
        assertEquals(0, count(CheckInList_Item.class));
        assertEquals(1, count(CheckInList.class));
    }

    @Test
    public void deletingAParentDeletesItsChildren() {
        Order order = new Order();
        store.insert(order);
        OrderPosition position = new OrderPosition();
        position.setOrder(order);
        CheckIn checkIn = new CheckIn();
        checkIn.setPosition(position);
        // Inserting the check-in alone must store its position too, which the count of 1 checks.
        store.insert(checkIn);
        assertEquals(1, count(OrderPosition.class));
        // The delete has to reach two levels: the order's positions and, through them, the
        // check-in.
        store.delete(store.select(Order.class).where(Order.ID.eq(order.getId())).get().first());
        assertEquals(0, count(OrderPosition.class));
        assertEquals(0, count(CheckIn.class));

        Receipt receipt = new Receipt();
        store.insert(receipt);
        ReceiptLine parent = new ReceiptLine();
        parent.setReceipt(receipt);
        store.insert(parent);
        ReceiptLine addon = new ReceiptLine();
        addon.setReceipt(receipt);
        addon.setAddon_to(parent);
        store.insert(addon);
        ReceiptPayment payment = new ReceiptPayment();
        payment.setReceipt(receipt);
        store.insert(payment);
        QueuedOrder queued = new QueuedOrder();
        queued.setReceipt(receipt);
        store.insert(queued);
        // a line's add-ons load through the one-to-many list, mapped to their addon_to column
        ReceiptLine loadedParent = store.select(ReceiptLine.class).where(ReceiptLine.ID.eq(parent.getId())).get().first();
        assertEquals(addon.getId(), loadedParent.getAddons().get(0).getId());

        // An empty table afterwards means the add-on line went with its parent.
        store.delete(loadedParent);
        assertEquals(0, count(ReceiptLine.class));
        store.delete(store.select(Receipt.class).where(Receipt.ID.eq(receipt.getId())).get().first());
        assertEquals(0, count(ReceiptPayment.class));
        assertEquals(0, count(QueuedOrder.class));
    }
}
