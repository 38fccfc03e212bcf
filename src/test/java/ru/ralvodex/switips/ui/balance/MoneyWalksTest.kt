package ru.ralvodex.switips.ui.balance

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** Walks through the money screens of the running app from the views that lead to them (alice against the stand-in server). */
class MoneyWalksTest : AppTest() {

    private fun Activity.top() = AppRun.topController(this).javaClass.simpleName
    private fun Activity.awaitTop(name: String) = AppRun.waitFor(name) { top() == name }
    private fun Activity.shows(text: String) = AppRun.describe(window.decorView).contains(text)
    private fun Activity.awaitShows(text: String) = AppRun.waitFor(text) { shows(text) }

    /** The Main tab's route, as its bottom navigation item navigates (its first tap after the start only clears a flag: HomeTabsTest). */
    private fun MainActivity.openMain() {
        router.navigate(SwitipsRoute.MainScreen())()
        awaitTop("MainController")
    }

    @Test fun aBalanceRowOpensItsMonthsThenAMonthsOperationsAndTheFilter() {
        val activity = AppRun.startSignedIn()
        activity.openMain()
        val balances = activity.findViewById<ExpandableListView>(R.id.main_balances)
        AppRun.waitFor("balances") { balances.childCount > 0 }
        balances.getChildAt(0).performClick()
        activity.awaitTop("ByMonthBalanceController")
        // alice's roubles: 2500 now; May 1100 in and 600 paid out, April 2000 in
        AppRun.waitFor("the summary") { activity.text(R.id.by_month_balance_sum) == "2500" }
        activity.awaitShows("May")
        AppRun.show(activity, "by-month")
        val months = activity.findViewById<RecyclerView>(R.id.by_month_balance_list)
        (0 until months.childCount).map { months.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.finance_month_summary_item_name)?.text == "May" }.performClick()
        activity.awaitTop("DetailsBalanceController")
        activity.awaitShows("Pay out")
        assertEquals(listOf("Pay out", "Shop bonus"), activity.operations())
        AppRun.show(activity, "details")

        activity.findViewById<Toolbar>(R.id.details_balance_toolbar).menu.performIdentifierAction(R.id.details_balance_filter, 0)
        activity.awaitTop("FilterDetailsController")
        val types = activity.findViewById<RecyclerView>(R.id.filter_details_bonus_list)
        AppRun.waitFor("bonus types") { types.childCount > 7 }
        (0 until types.childCount).map { types.getChildAt(it).findViewById<TextView>(R.id.filter_bonus_new) }.first { it.text == "Shop bonus" }.performClick()
        activity.findViewById<View>(R.id.filter_details_apply_button).let { it.findViewById<View>(R.id.loading_button_button) ?: it }.performClick()
        activity.awaitTop("DetailsBalanceController")
        AppRun.waitFor("only the shop bonus") { activity.operations() == listOf("Shop bonus") }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.operations(): List<String> {
        val list = findViewById<RecyclerView>(R.id.details_balance_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.finance_item_name)?.text?.toString() }
    }
}
