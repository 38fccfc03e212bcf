/*
 * Walks the promotions tab of the running app after a sign-in. It covers the categories and a
 * row's popup menu, the shop link, and the filter with its counts and reset. It also covers the
 * search and copying a promotion's promocode. The helpers look everything up fresh on each call:
 * shows scans the whole window's description, touch taps a word in the top controller's view, and
 * row waits for a list row containing text. Each test assigns activity, which closeWindow takes
 * down afterwards. returnsWithin bounds a step on the main thread with a time limit.
 */
package ru.ralvodex.switips.ui.promotions

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.tapNavigation
import ru.ralvodex.switips.top
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.shops.signInToStartShops

/** The promotions tab (alice against the stand-in server) and the screens it leads to. */
class PromotionsWalkTest : AppTest() {

    /**
     * Each test must assign this before closeWindow runs after it.
     */
    private lateinit var activity: Activity

    /**
     * Removing the decor view takes the window down, so its views stop animating before the next
     * test starts its app.
     */
    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    private fun shows(text: String) = AppRun.describe(activity.window.decorView).contains(text)

    /** Touches [word] where the top screen shows it. */
    private fun touch(word: String) = activity.touch(word, AppRun.topController(activity).view!!)

    /**
     * The rows are re-read on each poll because the recycler rebinds its children. The result is
     * the first row whose description contains text.
     */
    private fun row(list: Int, text: String): View {
        val rows = { activity.findViewById<RecyclerView>(list).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }
        AppRun.waitFor(text) { rows().any { AppRun.describe(it).contains(text) } }
        return rows().first { AppRun.describe(it).contains(text) }
    }

    @Test
    fun theToolbarIconOpensTheCategoriesARowsMenuOpensAllPromotionsOfItsShop() {
        activity = signInToStartShops()
        activity.click(R.id.main_bottom_navigation_actions)
        activity.awaitTop("PromotionsController")
        activity.tapNavigation(R.id.actions_toolbar)
        activity.awaitTop("CategoriesController")
        activity.tapNavigation(R.id.categories_toolbar)
        activity.awaitTop("PromotionsController")
        // The menu button is taken while the row is bound, before the popup is opened.
        val menuButton = row(R.id.actions_list, "Free case with a phone").findViewById<View>(R.id.actions_list_item_menu)
        // Repeat belongs to error rows only.
        assertEquals(false, AppRun.describe(activity.findViewById(R.id.actions_list)).contains("\"Repeat\""))
        AppRun.show(activity, "promotions")
        menuButton.performClick()
        // The row's popup menu (held by the button's listener) and its one item, "Partner promotions".
        val listener = shadowOf(menuButton).onClickListener
        // Reflection finds the listener's field whose type is PopupMenu. This lets the menu item
        // be fired directly instead of through the popup window.
        val popup = listener.javaClass.declaredFields.first { it.type == PopupMenu::class.java }.apply { isAccessible = true }.get(listener) as PopupMenu
        // 0 passes no flags to the item's action.
        popup.menu.performIdentifierAction(R.id.actions_list_item_menu_open_partner_actions, 0)
        AppRun.idle()
        activity.awaitTop("AllShopPromotionsController")
        AppRun.waitFor("the shop's promotion") { shows("Free case with a phone") }
        AppRun.show(activity, "all-shop-promotions")
    }

    @Test
    fun aRowsShopLinkOpensThePromotionsLinkInTheBrowser() {
        activity = signInToStartShops()
        activity.click(R.id.main_bottom_navigation_actions)
        activity.awaitTop("PromotionsController")
        activity.touch("Go to the shop", row(R.id.actions_list, "Free case with a phone"))
        var browser: Intent? = null
        // nextStartedActivity is used up when read, so it is stored in browser on the poll where
        // it first appears.
        AppRun.waitFor("the browser") { browser = shadowOf(activity).nextStartedActivity; browser != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)
        // The browser is asked for the promotion's own link as the intent data.
        assertEquals("https://switips.example/c/3", browser!!.dataString)
    }

    /** Runs [step], failing if this (the main) thread does not come back from it within [seconds]: then it is stopped. */
    private fun returnsWithin(seconds: Long, what: String, step: () -> Unit) {
        // The watchdog stops this thread, so it keeps a reference to the thread that called step.
        val main = Thread.currentThread()
        val late = AtomicBoolean()
        // A daemon thread sleeps for the limit, 20 000 ms when seconds is 20. If it wakes up, it
        // marks late and stops the main thread. Being a daemon, it cannot keep the process alive
        // after the tests.
        val watchdog = thread(isDaemon = true) {
            try { Thread.sleep(seconds * 1000); late.set(true); @Suppress("DEPRECATION") main.stop() } catch (e: InterruptedException) {}
        }
        // The ThreadDeath from the stop is swallowed so that the assertion below reports the
        // timeout. The finally block interrupts the watchdog once step returns, cutting its sleep
        // short.
        try { step() } catch (e: ThreadDeath) {} finally { watchdog.interrupt() }
        // Clears this thread's interrupt flag, if one is set, so it does not carry into the steps
        // after.
        Thread.interrupted()
        assertFalse("the main thread did not come back within $seconds s after $what", late.get())
    }

    @Test
    fun resetAfterAnAppliedFilterShowsTheDefaultsCountsAndListsAllPromotions() {
        activity = signInToStartShops()
        activity.click(R.id.main_bottom_navigation_actions)
        activity.awaitTop("PromotionsController")
        // Filter, Online, Show: the online promotions are applied.
        listOf(R.id.actions_filter, R.id.promotions_filter_shop_type_online, R.id.actions_filter_show).forEach { activity.click(it) }
        activity.awaitTop("PromotionsController")
        // Filter again (a tap within a second of the last counts as a double tap), and Reset as soon as the
        // screen shows, while the applied filter it reads from storage is still on its way.
        val looper = shadowOf(Looper.getMainLooper())
        // Each poll taps the filter and runs the main looper one task at a time, stopping once the
        // filter screen is on top. Any tasks queued after that, such as the stored filter's read,
        // are left pending for Reset to race.
        AppRun.waitFor("the filter again") {
            activity.findViewById<View>(R.id.actions_filter).performClick()
            while (!looper.isIdle && activity.top() != "PromotionsFilterController") looper.runOneTask()
            activity.top() == "PromotionsFilterController"
        }
        Thread.sleep(300)
        activity.findViewById<View>(R.id.promotions_filter_reset_filter).performClick()
        // Idling here runs the pending read and the reset's work. The 20 s bound turns a hang at
        // this point into a failure instead of a stuck run.
        returnsWithin(20, "Reset") { AppRun.idle() }
        val count = { activity.findViewById<TextView>(R.id.loading_button_text).text.toString() }
        // Five is the count of all promotions listed at the end of the test.
        AppRun.waitFor("the count of all") { count() == "Show 5 promotions" }
        val choices = listOf(R.id.actions_filter_order_by_popularity, R.id.actions_filter_type_all, R.id.promotions_filter_shop_type_all_shops,
            R.id.actions_filter_gold, R.id.actions_filter_vip, R.id.actions_filter_scan, R.id.actions_filter_switplanet)
        // The order follows choices: popularity, all types and all shops are checked, and the four
        // extra filters are off.
        assertEquals(listOf(true, true, true, false, false, false, false), choices.map { activity.findViewById<CompoundButton>(it).isChecked })
        AppRun.show(activity, "promotions-filter-reset")
        activity.click(R.id.actions_filter_show)
        activity.awaitTop("PromotionsController")
        val all = listOf("Spring sale 20%", "Double cashback", "Free case with a phone", "Lunch deal", "Summer trips")
        val list = activity.findViewById<RecyclerView>(R.id.actions_list)
        val seen = HashSet<String>()
        AppRun.waitFor("all five promotions, row by row") {
            (0 until list.adapter!!.itemCount).forEach { list.scrollToPosition(it); AppRun.idle(); seen += all.filter { title -> shows("\"$title\"") } }
            seen.containsAll(all)
        }
    }

    @Test
    fun theFilterCountsAndNarrowsTheListTheSearchFindsByNameAndAPromocodeIsCopied() {
        activity = signInToStartShops()
        activity.click(R.id.main_bottom_navigation_actions)
        activity.awaitTop("PromotionsController")
        row(R.id.actions_list, "Spring sale 20%")
        activity.click(R.id.actions_filter)
        activity.awaitTop("PromotionsFilterController")
        val count = { activity.findViewById<TextView>(R.id.loading_button_text).text.toString() }
        AppRun.waitFor("the count") { count().startsWith("Show") }
        // before is the unfiltered count, the baseline that Clear must bring back.
        val before = count()
        // Newest is taken, and Clear takes all promotions back (the reset's render checks All again).
        val checked = { id: Int -> activity.findViewById<CompoundButton>(id).isChecked }
        touch("Newest")
        AppRun.waitFor("the newest") { checked(R.id.actions_filter_type_newest) }
        touch("Clear")
        AppRun.waitFor("all promotions") { checked(R.id.actions_filter_type_all) && count() == before }
        touch("VIP")
        // VIP narrows the set, so the count text changes while still reading "Show …".
        AppRun.waitFor("a new count") { count() != before && count().startsWith("Show") }
        AppRun.show(activity, "promotions-filter")
        // Touches the show button by its current text, which is the count.
        touch(count())
        activity.awaitTop("PromotionsController")
        row(R.id.actions_list, "Lunch deal")
        // The spring sale disappears once only VIP shops are listed, which shows the filter was
        // applied.
        AppRun.waitFor("only VIP shops") { !shows("Spring sale 20%") }

        // Search is opened through the toolbar menu's item action, not through a view click.
        activity.findViewById<Toolbar>(R.id.actions_toolbar).menu.performIdentifierAction(R.id.actions_menu_search, 0)
        activity.awaitTop("PromotionsSearchController")
        activity.findViewById<EditText>(R.id.promotions_search_query).setText("Summer")
        activity.touch("Summer trips", row(R.id.promotions_search_results, "Summer trips"))
        activity.awaitTop("PromotionController")
        AppRun.waitFor("the promotion") { shows("Trip Hotels") }
        // "Go to the shop" shows the promotion's code, and Copy puts it on the clipboard.
        activity.click(R.id.action_goto_shop)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("SUMMER5", dialog.findViewById<TextView>(R.id.action_promocode_dialog_promocode)!!.text.toString())
        // The positive button copies the code.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertEquals("SUMMER5", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The shop's block opens the shop.
        AppRun.waitFor("the shop's title") { activity.findViewById<TextView>(R.id.shop_title).text == "Trip Hotels" }
        AppRun.show(activity, "promotion")
        // touch is used rather than a plain click on the shop's title.
        activity.findViewById<View>(R.id.shop_title).touch()
        activity.awaitTop("ShopController")
    }
}
