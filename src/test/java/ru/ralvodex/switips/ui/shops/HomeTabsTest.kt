package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R

/** Signs alice in on the login screen of a fresh install, which opens the shops tab. */
fun signInToStartShops(): Activity {
    val activity = AppRun.start()
    activity.findViewById<View>(R.id.close).performClick()
    AppRun.idle()
    activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
    activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
    activity.findViewById<View>(R.id.login_button).performClick()
    AppRun.waitFor("the shops after login") { AppRun.topController(activity) is StartShopsController }
    return activity
}

/** The signed-in home of the running app (against the stand-in server) and its bottom navigation tabs. */
class HomeTabsTest : AppTest() {

    private lateinit var activity: Activity

    /**
     * The looper thread outlives the test: the window is taken down, as on a device, so that its
     * views stop their endless animations (refresh spinners) before the next test's app starts.
     */
    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    private fun signIn(): Activity {
        activity = signInToStartShops()
        return activity
    }

    private fun shows(activity: Activity, text: String) = AppRun.describe(activity.window.decorView).contains(text)

    private fun waitShows(activity: Activity, vararg texts: String) =
        texts.forEach { text -> AppRun.waitFor(text) { shows(activity, text) } }

    /** Taps a tab's bottom navigation item and waits for its controller on top. */
    private fun tab(activity: Activity, item: Int, controller: String) {
        activity.findViewById<View>(item).performClick()
        AppRun.waitFor(controller) { AppRun.topController(activity).javaClass.simpleName == controller }
    }

    private fun itemChildren(activity: Activity, item: Int) = activity.findViewById<ViewGroup>(item).childCount

    @Test
    fun startShopsShowsTheCategories() {
        val activity = signIn()
        waitShows(activity, "Clothes and shoes")
        AppRun.show(activity, "start-shops")
    }

    @Test
    fun eachTabOpensItsScreen() {
        val activity = signIn()
        tab(activity, R.id.main_bottom_navigation_actions, "PromotionsController")
        waitShows(activity, "Free case with a phone", "Summer trips")
        AppRun.show(activity, "promotions")
        tab(activity, R.id.main_bottom_navigation_main, "MainController")
        waitShows(activity, "2 500,00 ₽", "12,50 $", "Step Shoes", "Spring sale 20%")
        AppRun.show(activity, "main")
        tab(activity, R.id.main_bottom_navigation_profile, "ProfileController")
        tab(activity, R.id.main_bottom_navigation_map, "ShopsByCategoryController")
        // on the default (phone) screen the filter panel's row leaves the list room: its first page comes
        AppRun.waitFor("a shop row") { activity.findViewById<View>(R.id.shops_by_category_list).findViewById<View>(R.id.partner_list_item_title) != null }
        AppRun.show(activity, "map-tab")
        tab(activity, R.id.main_bottom_navigation_shops, "StartShopsController")
        // alice has a pay-pass: no badge on the profile item.
        assertEquals(itemChildren(activity, R.id.main_bottom_navigation_main), itemChildren(activity, R.id.main_bottom_navigation_profile))
    }

    @Test
    fun profileItemWearsTheBadgeWithoutPayPass() {
        activity = AppRun.startSignedIn("bob", "bob12345")
        AppRun.waitFor("the badge") {
            itemChildren(activity, R.id.main_bottom_navigation_profile) == itemChildren(activity, R.id.main_bottom_navigation_main) + 1
        }
    }
}
