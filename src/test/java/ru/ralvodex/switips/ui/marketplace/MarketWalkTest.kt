package ru.ralvodex.switips.ui.marketplace

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.top
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The marketplace in the running app: the root categories and a nested level (a leaf's products screen is left to ProductsTest: under Robolectric the rows' endless loading shimmer, LoadingView's TimeAnimator, keeps the main looper from going idle). */
class MarketWalkTest : AppTest() {
    private fun Activity.shows(text: String) = AppRun.describe(window.decorView).contains("\"$text\"")

    /** The list row (a child of a RecyclerView) that shows [text]. */
    private fun row(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view.parent is RecyclerView && AppRun.describe(view).contains("\"$text\"")) return view
        return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), text) } }
    }

    private fun Activity.tapRow(text: String) {
        AppRun.waitFor(text) { row(window.decorView, text) != null }
        row(window.decorView, text)!!.performClick()
        AppRun.idle()
    }

    @Test fun theRootCategoriesOpenANestedLevelWithOpenAll() {
        val activity = AppRun.start() as ru.ralvodex.switips.MainActivity
        // No view of the program opens the marketplace (its routes are pushed only inside it).
        activity.router.navigate(SwitipsRoute.ProductCategoriesScreen())()
        AppRun.waitFor("the categories") { activity.top() == "ProductCategoriesController" }
        activity.tapRow("Electronics")
        AppRun.waitFor("the phones") { activity.shows("Phones") }
        AppRun.show(activity, "market-nested")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.product_categories_open_all_layout).visibility)
        assertEquals(true, activity.shows("Headphones"))
        activity.onBackPressed()
        AppRun.waitFor("the root level") { activity.shows("Home") }
    }
}
