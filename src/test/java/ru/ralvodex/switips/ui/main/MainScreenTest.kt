package ru.ralvodex.switips.ui.main

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import com.torlatec.accessibility.settings.CoreSettings
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.SwitipsApplication
import ru.ralvodex.switips.press
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.data.storage.persistence.PushSettingPersistence
import ru.ralvodex.switips.domain.notifications.services.SwitipsFirebaseMessagingService
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.signInToStartShops
import toothpick.Toothpick

/** The home screen of the signed-in app and the lists it leads to. */
class MainScreenTest : AppTest() {

    private lateinit var activity: MainActivity

    /** The window is taken down so that its refresh spinners stop before the next test's app starts. */
    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    private fun top() = AppRun.topController(activity).javaClass.simpleName

    private fun awaitTop(controller: String) = AppRun.waitFor(controller) { top() == controller }

    private fun awaitShows(vararg texts: String) =
        texts.forEach { text -> AppRun.waitFor(text) { AppRun.describe(activity.window.decorView).contains(text) } }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    /** alice signs in on the login screen, which opens the shops tab, then taps the home tab. */
    private fun openHome() {
        activity = signInToStartShops() as MainActivity
        click(R.id.main_bottom_navigation_main)
        awaitTop("MainController")
    }

    @Test fun thePaymentsLinkListsThePaymentCategories() {
        openHome()
        click(R.id.main_category_payments)
        awaitTop("CategoryPaymentsController")
        awaitShows("Mobile")
    }

    @Test fun allPurchasesListOrdersAndVouchersAndOpenThem() {
        openHome()
        awaitShows("Step Shoes")
        click(R.id.main_purchases_all)
        awaitTop("AllPurchasesController")
        awaitShows("Step Shoes")
        AppRun.show(activity, "all-purchases")
        val orders = activity.findViewById<RecyclerView>(R.id.balance_order_list)
        assertEquals(3, orders.adapter!!.itemCount)
        awaitShows("4 250,00 ₽")
        click(R.id.all_purchases_tab_vouchers)
        awaitShows("Green Basket")
        val vouchers = activity.findViewById<RecyclerView>(R.id.balance_voucher_list)
        vouchers.getChildAt(0).performClick()
        awaitTop("VoucherController")
        awaitShows("Voucher created", "Receipt checked")
        activity.onBackPressed()
        awaitTop("AllPurchasesController")
        awaitShows("Step Shoes")
        activity.findViewById<RecyclerView>(R.id.balance_order_list).getChildAt(0).performClick()
        awaitTop("OrderController")
        // Step Shoes' tracking timeline, its steps named as the server names them
        awaitShows("Order created", "Waiting for payment")
    }

    @Test fun allBalancesListsTheBalancesAndWithdrawLeadsToTheCurrencyChoice() {
        openHome()
        // No view of this version leads to the balance list: its route is pushed in the home
        // screen's scope, which holds the balance model the list's presenter takes.
        val home = AppRun.topController(activity) as ScopedMviController<*, *, *>
        activity.router.navigate(SwitipsRoute.AllBalancesScreen, RouteContext(home.screenScope.name as String))()
        awaitTop("AllBalancesController")
        val list = activity.findViewById<View>(R.id.all_balances_list)
        AppRun.waitFor("both balances") { AppRun.describe(list).let { it.contains("2 500,00 ₽") && it.contains("12,50 $") } }
        AppRun.show(activity, "all-balances")
        activity.findViewById<View>(R.id.all_balances_withdraw).findViewById<View>(R.id.loading_button_button).performClick()
        awaitTop("SelectWithdrawCurrencyController")
    }

    @Test fun withoutAPaypassWithdrawOnTheBalanceListOffersItsSetup() {
        // bob has no pay-pass: Withdraw declines with a dialog whose Set up opens the pay-pass setup
        activity = AppRun.startSignedIn("bob", "bob12345")
        activity.router.navigate(SwitipsRoute.MainScreen())()
        awaitTop("MainController")
        val home = AppRun.topController(activity) as ScopedMviController<*, *, *>
        activity.router.navigate(SwitipsRoute.AllBalancesScreen, RouteContext(home.screenScope.name as String))()
        awaitTop("AllBalancesController")
        activity.press("Withdraw from all balances")
        AppRun.waitFor("the declined dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        activity.touch("Set up", ShadowDialog.getLatestDialog().window!!.decorView)
        awaitTop("PaypassSetupController")
    }

    /** Views of the top screen (a pushed screen leaves the one below in the window). */
    private fun topView(id: Int) = AppRun.topController(activity).view!!.findViewById<View>(id)

    private fun text(id: Int) = (topView(id) as TextView).text.toString()

    private fun visible(id: Int) = topView(id).visibility == View.VISIBLE

    /** Opens the service notice screen; no view of this version leads there, so its route is pushed. */
    private fun openService(state: String, link: Map<String, Any>?) {
        AppRun.server.serviceNotice(state, "Works", "The service is being updated", link)
        activity.router.navigate(SwitipsRoute.ServiceScreen)()
        awaitTop("ServiceController")
        AppRun.waitFor("the notice") { text(R.id.service_title) == "Works" }
    }

    @Test fun theServiceNoticeShowsByLevel() {
        activity = signInToStartShops() as MainActivity
        openService("info", null)
        assertEquals("The service is being updated", text(R.id.service_text))
        assertEquals(true, visible(R.id.action_skip))
        assertEquals(false, visible(R.id.action_continue))
        topView(R.id.action_skip).performClick()
        AppRun.waitFor("the start route") { top() != "ServiceController" && AppRun.topController(activity).isAttached }
        AppRun.idle()
        val start = top()

        openService("critical", mapOf("title_link" to "Update", "link" to "https://example.com/update"))
        AppRun.show(activity, "service-critical")
        assertEquals(false, visible(R.id.action_skip))
        assertEquals("Update", text(R.id.action_continue))
        topView(R.id.action_continue).performClick()
        assertEquals("https://example.com/update", shadowOf(activity).nextStartedActivity.dataString)

        // Opened again over the home: the notice gone, the start route replaces the stack.
        activity.router.back()()
        AppRun.idle()
        AppRun.server.serviceNotice("none", "", "", null)
        activity.router.navigate(SwitipsRoute.ServiceScreen)()
        AppRun.waitFor("the notice to finish itself") { top() == start }
        AppRun.idle()
        assertEquals(listOf("StartShopsController"), activity.router.backstack().map { it.controller().javaClass.simpleName })
    }

    @Test fun theHomeTellsTheCashbackExtensionAndRegistersThePushTokenAndAPushShowsANotification() {
        openHome()
        // The tab tap refreshes the extension's partner sites from the stand-in; signed in, the
        // activity passes false to the extension's isUserLogin.
        val cashback = (activity.application as SwitipsApplication).cashbackLoader.cashbackManager!!
        AppRun.waitFor("the partner sites") { cashback.merchants["https://stepshoes.example"] == "2" }
        assertEquals(false, CoreSettings.isUserLogin)

        val token = FirebaseInstanceId.getInstance().token
        AppRun.waitFor("the token on the server") { AppRun.server.pushTokens().contains(token) }

        val service = Robolectric.buildService(SwitipsFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage(mapOf("title" to "Cashback", "body" to "340 ₽ approved"))
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(message)
        assertEquals(0, notifications.allNotifications.size)

        Toothpick.openScope("ROOT_APP_SCOPE").getInstance(PushSettingPersistence::class.java).updateChecked(true).blockingAwait()
        service.onMessageReceived(message)
        val shown = notifications.allNotifications.single()
        assertEquals("switips_notifications_channel", shown.channelId)
        assertEquals("Cashback", shadowOf(shown).contentTitle)
        assertEquals("340 ₽ approved", shadowOf(shown).contentText)
    }
}
