package ru.ralvodex.switips.ui.main

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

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
        activity = AppRun.start() as MainActivity
        click(R.id.close)
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
        click(R.id.login_button)
        awaitTop("StartShopsController")
        click(R.id.main_bottom_navigation_main)
        awaitTop("MainController")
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
        click(R.id.all_purchases_tab_vouchers)
        awaitShows("Green Basket")
        val vouchers = activity.findViewById<RecyclerView>(R.id.balance_voucher_list)
        vouchers.getChildAt(0).performClick()
        awaitTop("VoucherController")
        activity.onBackPressed()
        awaitTop("AllPurchasesController")
        awaitShows("Step Shoes")
        activity.findViewById<RecyclerView>(R.id.balance_order_list).getChildAt(0).performClick()
        awaitTop("OrderController")
    }

    @Test fun allBalancesListsTheBalancesAndWithdrawLeadsToTheCurrencyChoice() {
        openHome()
        // No view of this version leads to the balance list: its route is pushed in the home
        // screen's scope, which holds the balance model the list's presenter takes.
        val home = AppRun.topController(activity) as ScopedMviController<*, *, *>
        activity.router.navigate(SwitipsRoute.AllBalancesScreen, RouteContext(home.screenScope.name as String))()
        awaitTop("AllBalancesController")
        val list = activity.findViewById<View>(R.id.all_balances_list)
        AppRun.waitFor("both balances") { AppRun.describe(list).let { it.contains("2,500 ₽") && it.contains("12,50 $") } }
        AppRun.show(activity, "all-balances")
        activity.findViewById<View>(R.id.all_balances_withdraw).findViewById<View>(R.id.loading_button_button).performClick()
        awaitTop("SelectWithdrawCurrencyController")
    }
}
