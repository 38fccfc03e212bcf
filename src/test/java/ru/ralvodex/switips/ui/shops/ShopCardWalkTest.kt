/*
 * Opens shop cards through the search and walks their screens in the running app. These include
 * the address and phone lists leading to map and dialler intents, and the About and Promotions
 * tabs with a promocode copy. They also include a failed favourite change with the server stopped,
 * and a contact address that opens the shop on a map. openShop signs in, searches and taps the
 * result. tapRow, selectTab and started each wait for a row, tab or intent to appear before using
 * it, and closeWindow takes the window down after each test.
 */
package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.content.ClipboardManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.touch

/** The shop card's own screens (alice against the stand-in server), the card opened from the search. */
class ShopCardWalkTest : AppTest() {

    /**
     * Each test assigns this through openShop before closeWindow runs after it.
     */
    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    /**
     * The query is typed twice: first in the start screen's field to reach the search screen, then
     * again in the search screen's own field before the result row is tapped.
     */
    private fun openShop(query: String, name: String) {
        activity = signInToStartShops()
        activity.click(R.id.partner_search_partner_button)
        activity.findViewById<EditText>(R.id.partner_search_edit_text).setText(query)
        activity.click(R.id.partner_search_text_send)
        activity.awaitTop("SearchController")
        activity.findViewById<EditText>(R.id.search_query).setText(query)
        tapRow(R.id.search_results, name)
        activity.awaitTop("ShopController")
    }

    /** Waits for the row of [list] that shows [text] and taps it. */
    private fun tapRow(list: Int, text: String) {
        val rows = { activity.findViewById<RecyclerView>(list).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }
        // The text is matched with quotes around it, so a row whose description shows it as its
        // own text is the one taken.
        AppRun.waitFor(text) { rows().any { AppRun.describe(it).contains("\"$text\"") } }
        rows().first { AppRun.describe(it).contains("\"$text\"") }.performClick()
        // Idling lets the tap's navigation or intent run before the caller checks the top screen.
        AppRun.idle()
    }

    /** Selects the shop card's tab named [name] once the card has made it. */
    private fun selectTab(name: String) {
        // Finds the tab by its text. The result stays null until the card has made the named tab.
        val tab = { activity.findViewById<TabLayout>(R.id.shop_tabs).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! } }.firstOrNull { it.text == name } }
        AppRun.waitFor("the $name tab") { tab() != null }
        tab()!!.select()
        AppRun.idle()
    }

    /** The activity the app asked the system for last. */
    private fun started(): Intent {
        lateinit var intent: Intent
        // nextStartedActivity is used up when read, so the intent is kept on the poll that finds
        // it. Reads go through the application's shadow, not the activity's.
        AppRun.waitFor("an activity started") { shadowOf(activity.application).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    @Test
    fun tripAndPhoneOfAShopWithTwoShopsOpenTheirListsAndTheMapOrDialler() {
        openShop("Green", "Green Basket")
        AppRun.waitFor("the phone button") { activity.findViewById<View>(R.id.shop_contacts_phone_button).isShown }
        activity.click(R.id.shop_contacts_trip_button)
        activity.awaitTop("AddressListScreenController")
        AppRun.show(activity, "shop-addresses")
        tapRow(R.id.address_list_recycler, "Baumana 15, Kazan")
        // A geo URI holds the address's coordinates, repeated as the q query.
        assertEquals("geo:55.79,49.115?q=55.79,49.115", started().data.toString())

        activity.onBackPressed()
        activity.awaitTop("ShopController")
        activity.click(R.id.shop_contacts_phone_button)
        activity.awaitTop("PhonesController")
        AppRun.show(activity, "shop-phones")
        // The phone row starts the dialler with a tel: URI rather than placing a call.
        tapRow(R.id.phones_controller_phones_view, "+70000000106")
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+70000000106", dial.data.toString())
    }

    @Test
    fun theAboutTabDescribesTheShopAndAPromotionCopiesItsPromocode() {
        openShop("Urban", "Urban Wear")
        selectTab("About")
        AppRun.waitFor("the description") { activity.findViewById<TextView>(R.id.shop_description)?.text.toString() == "Jeans, jackets and shirts from our own workshop." }
        selectTab("Promotions")
        val rows = { activity.findViewById<RecyclerView>(R.id.shop_actions_list_list).let { r -> (0 until r.childCount).map { r.getChildAt(it) } } }
        AppRun.waitFor("the promotion") { rows().any { AppRun.describe(it).contains("Spring sale 20%") } }
        // The tap goes to the row's content view, not the row itself.
        rows().first { AppRun.describe(it).contains("Spring sale 20%") }.findViewById<View>(R.id.actions_list_item_content).performClick()
        activity.awaitTop("PromotionController")
        activity.click(R.id.actions_open_promocode)
        AppRun.show(activity, "shop-promotion")
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        AppRun.waitFor("the promocode dialog") { dialog()?.isShowing == true }
        dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("SPRING20", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun afterAFavouriteChangeFailsTheCardStillShares() {
        openShop("Green", "Green Basket")
        AppRun.waitFor("the phone button") { activity.findViewById<View>(R.id.shop_contacts_phone_button).isShown }
        // With the server down, a tap on the favourite (after the card's 1.5 s guard) fails.
        AppRun.server.stop()
        // 1600 ms passes the card's 1.5 s guard by 100 ms.
        Thread.sleep(1600)
        activity.findViewById<View>(R.id.shop_favorite_action).touch()
        val error = { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) }
        // Waits for the snackbar to appear and then to go, before the server is started again.
        AppRun.waitFor("the error") { error() != null }
        AppRun.waitFor("the error gone") { error() == null }
        // Restarts the server on the same port, so the app's address still reaches it.
        AppRun.server = Main.start(AppRun.server.port())
        // Clearing the queue ensures started() returns the share intent and not an earlier
        // request.
        shadowOf(activity.application).clearNextStartedActivities() // the start's location permission request
        activity.findViewById<View>(R.id.shop_contacts_share_button).touch()
        // Sharing starts a chooser whose EXTRA_INTENT carries the shop's link as EXTRA_TEXT.
        assertEquals("https://switips.example/go/4", started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anAddressOfTheContactsOpensTheShopOnTheMapWithItsShops() {
        openShop("Gadget", "Gadget Point")
        selectTab("Contacts")
        val list = activity.findViewById<ExpandableListView>(R.id.shop_contacts_addresses)
        val row = { (0 until list.childCount).firstOrNull { AppRun.describe(list.getChildAt(it)).contains("Tverskaya 5, Moscow") } }
        AppRun.waitFor("the address") { row() != null }
        // performItemClick takes a flat list position, so the child's index is offset by
        // firstVisiblePosition.
        list.performItemClick(list.getChildAt(row()!!), list.firstVisiblePosition + row()!!, 0)
        activity.awaitTop("ShopOnMapController")
        // The map shows, in place of its progress, a marker for each of the partner's two shops.
        val map = activity.findViewById<ViewGroup>(R.id.shop_on_map_map)
        // Counts the map's children, one marker for each of the partner's two shops.
        AppRun.waitFor("the shops' markers") { map.isShown && map.childCount == 2 }
        AppRun.show(activity, "shop-on-map")
        assertEquals("Gadget Point", activity.findViewById<Toolbar>(R.id.shop_on_map_toolbar).title)
        // The progress view must be gone once the markers are shown.
        assertEquals(false, activity.findViewById<View>(R.id.shop_on_map_progress).isShown)
    }
}
