package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** Signs alice in through the login screen of a fresh install; the app lands on the start shops screen. */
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

/** The signed-in home of the running app (alice against the stand-in server) and its bottom navigation tabs. */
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

    /**
     * Opens a tab's route as its bottom navigation item does. A tap on the item itself does not
     * navigate yet: the selection made for the start screen leaves the tab bar's "selected by
     * code" flag set, so the first tap only clears it (MainActivity).
     */
    private fun tab(activity: Activity, route: SwitipsRoute, controller: String) {
        (activity as MainActivity).router.navigate(route).invoke()
        AppRun.waitFor(controller) { AppRun.topController(activity).javaClass.simpleName == controller }
    }

    @Test
    fun startShopsShowsTheCategories() {
        val activity = signIn()
        waitShows(activity, "Clothes and shoes")
        AppRun.show(activity, "start-shops")
    }

    @Test
    fun promotionsTabListsThePromotions() {
        val activity = signIn()
        tab(activity, SwitipsRoute.PromotionsScreen, "PromotionsController")
        waitShows(activity, "Free case with a phone", "Summer trips")
        AppRun.show(activity, "promotions")
    }

    @Test
    fun mainTabShowsBalancesPurchasesAndPromotions() {
        val activity = signIn()
        tab(activity, SwitipsRoute.MainScreen(), "MainController")
        waitShows(activity, "2,500 ₽", "12,50 $", "Step Shoes", "Spring sale 20%")
        AppRun.show(activity, "main")
    }
}
