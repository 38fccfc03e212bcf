/*
 * Exercises the Room DAOs for balances, orders and categories, plus clearAllTables, on a database
 * from AppDatabaseProvider. Every query and write goes through off, which runs it on one worker
 * thread and waits at most 10 s for it. Live queries are subscribed from the test thread and
 * awaited with awaitCount. The database and the executor are closed after each test.
 */
package ru.ralvodex.switips.data.storage

import android.app.Application
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.di.AppDatabaseProvider
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.entities.OrderSM
import ru.ralvodex.switips.domain.entities.order.Order

/** The app's Room database, opened through its provider, as the balance, purchase and category jobs use it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    private val db: AppDatabase = AppDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    /**
     * One thread keeps the writes in the order they were submitted.
     */
    private val io = Executors.newSingleThreadExecutor()

    // Room refuses queries on the main thread, where Robolectric runs the test.
    private fun <T> off(block: () -> T): T = io.submit(block).get(10, TimeUnit.SECONDS)

    /**
     * Without shutdown the worker thread would stay alive after the test.
     */
    @After fun close() { db.close(); io.shutdown() }

    /**
     * Only the user, available amount, currency, sort position and update time vary; the other
     * fields are fixed.
     */
    private fun balance(user: String, currency: String, available: String, sort: Int, at: Long) =
        BalanceSM(user, available, "0", "0", "0", currency, "1", at, sort)

    @Test fun balancesAreOnePerUserAndCurrencyAndTheLiveListFollowsSortingAndWrites() {
        val p = db.balancePersistence()
        val live = p.getLive("u1").test()
        // Waits for the first emission, made before any write, so the later count of 2 comes from
        // a write.
        live.awaitCount(1)
        off { p.set(listOf(balance("u1", "EUR", "5", 1, 10), balance("u1", "USD", "7", 0, 30), balance("u2", "RUB", "9", 0, 50))) }
        // Rewriting only (u1, EUR) replaces that row and leaves USD in place, so set replaces rows
        // by user and currency rather than the user's whole list.
        off { p.set(listOf(balance("u1", "EUR", "6", 1, 20))) }
        assertEquals(setOf("USD" to "7", "EUR" to "6"), off { p.get("u1").blockingGet() }.map { it.currency to it.available }.toSet())
        // The largest update time of u1's rows: EUR is now 20 and USD 30, so 30; u2's 50 is not
        // counted.
        assertEquals(30L, off { p.getMostRecentUpdatedAt("u1") })
        // A user without rows gives 0.
        assertEquals(0L, off { p.getMostRecentUpdatedAt("nobody") })
        live.awaitCount(2)
        // USD, with sort 0, comes before EUR, with sort 1.
        assertEquals(listOf("USD", "EUR"), live.values().last().map { it.currency })
        off { p.clear() }
        // clear removed every user's rows, not only those of u1.
        assertEquals(emptyList<BalanceSM>(), off { p.get("u2").blockingGet() })
        live.dispose()
    }

    @Test fun ordersComeBackNewestFirstWithDatesAndStatusAndReplaceById() {
        val p = db.orderPersistence()
        val day = LocalDateTime.of(2020, 5, 1, 12, 30, 15)
        fun order(id: String, date: LocalDateTime, status: Order.Status, user: String = "u1") =
            OrderSM(user, id, "Shop $id", date, "100", "5", status, "RUB", 1, date.plusDays(30))
        // Order a is a day newer than b, and c belongs to u2 so it must stay out of u1's lists.
        off { p.insertOrReplace(listOf(order("b", day, Order.Status.Declined), order("a", day.plusDays(1), Order.Status.Pending), order("c", day, Order.Status.Pending, "u2"))) }
        // The same id a replaces the earlier row, moving it to two days later and to Approved.
        off { p.insertOrReplace(listOf(order("a", day.plusDays(2), Order.Status.Approved))) }
        // Newest first: a (day + 2) before b; comparing whole objects checks that the dates and
        // status round-trip through the database.
        assertEquals(listOf(order("a", day.plusDays(2), Order.Status.Approved), order("b", day, Order.Status.Declined)), off { p.getAll("u1") })
        assertEquals(listOf("a", "b"), off { p.getAllLive("u1").blockingFirst() }.map { it.id })
        off { p.clear() }
        // clear emptied u2's rows as well.
        assertEquals(emptyList<OrderSM>(), off { p.getAll("u2") })
    }

    @Test fun categoriesReplaceByIdAndSignOutClearsEveryTable() {
        val p = db.categoryPersistence()
        fun category(id: String, title: String, at: Long) = CategorySM(id, title, "[]", 3, at, "icon", 2)
        off { p.insertOrReplace(listOf(category("1", "Food", 10), category("2", "Travel", 40))) }
        off { p.insertOrReplace(listOf(category("1", "Groceries", 20))) }
        // Only the replacing row is left for id "1".
        assertEquals(listOf(category("1", "Groceries", 20)), off { p.getById("1") })
        assertEquals(setOf("Groceries", "Travel"), off { p.getAll().blockingGet() }.map { it.title }.toSet())
        // The newest update time left is 40: category "1" at 10 was replaced by the one at 20.
        assertEquals(40L, off { p.getMostRecentUpdatedAt() })
        // A balance row is added so clearAllTables is seen emptying more than the category table.
        off { db.balancePersistence().set(listOf(balance("u1", "RUB", "1", 0, 1))) }
        off { db.clearAllTables() }
        assertEquals(emptyList<CategorySM>(), off { p.getAllLive().blockingFirst() })
        assertEquals(emptyList<BalanceSM>(), off { db.balancePersistence().get("u1").blockingGet() })
    }
}
