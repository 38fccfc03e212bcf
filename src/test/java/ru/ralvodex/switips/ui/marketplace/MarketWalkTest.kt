package ru.ralvodex.switips.ui.marketplace

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.net.ServerSocket
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.top
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductLoadHolder
import ru.ralvodex.switips.ui.marketplace.products.productdetails.ProductDetailController
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.tapIcon

/** The marketplace in the running app: the root categories, a nested level, a leaf's products and their sort sheet, details, favourites, search and an offer's Buy. */
class MarketWalkTest : AppTest() {
    /** What the screen on top shows (a pushed screen keeps the one below it in the view tree). */
    private fun Activity.shows(text: String) = AppRun.describe(AppRun.topController(this).view!!).contains("\"$text\"")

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

    /** The signed-in app's Phones products, reached through the categories. */
    private fun phones(): ru.ralvodex.switips.MainActivity {
        // The rows' loading shimmer (LoadingView's TimeAnimator) runs while their pictures load: with the
        // choreographer paused, frames come only as AppRun.idle moves the clock, so the looper can go idle.
        ShadowChoreographer.setPaused(true)
        val activity = AppRun.startSignedIn()
        // No view of the program opens the marketplace (its routes are pushed only inside it).
        activity.router.navigate(SwitipsRoute.ProductCategoriesScreen())()
        activity.awaitTop("ProductCategoriesController")
        activity.tapRow("Electronics")
        activity.tapRow("Phones")
        activity.awaitTop("ProductsController")
        return activity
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

    @Test fun aLeafCategoryListsItsProductsWhichAreFavouritedOpenedAndFoundBySearch() {
        val activity = phones()
        AppRun.waitFor("the phones") { activity.shows("Phone X") && activity.shows("Phone Lite") }
        AppRun.show(activity, "products")
        activity.tapIcon(R.id.products_sort)
        AppRun.waitFor("the sort sheet") { BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet_sort)).state == BottomSheetBehavior.STATE_EXPANDED }
        activity.click(R.id.sort_by_price_ascending)
        activity.click(R.id.product_sort_apply)
        val names = { activity.findViewById<RecyclerView>(R.id.products_results).let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.offer_name)?.text?.toString() } } }
        AppRun.waitFor("the cheaper phone first") { names() == listOf("Phone Lite", "Phone X") }
        // The filter sheet counts what a price range leaves: none from 100000 up.
        activity.tapIcon(R.id.products_filter)
        val apply = { activity.findViewById<View>(R.id.product_filter_apply).findViewById<TextView>(R.id.loading_button_text).text.toString() }
        activity.findViewById<EditText>(R.id.edit_text_price_from).setText("100000")
        AppRun.waitFor("no products counted") { apply() == "No products found" }
        activity.findViewById<EditText>(R.id.edit_text_price_from).setText("10000")
        AppRun.waitFor("two products counted") { apply() == "Show 2 products" }
        activity.tapIcon(R.id.bottom_sheet_close_filter)
        row(activity.window.decorView, "Phone X")!!.findViewById<View>(R.id.offer_item_favorite).performClick()
        Thread.sleep(1100) // the rows take one tap a second (throttleFirst)
        activity.tapRow("Phone Lite")
        activity.awaitTop("ProductDetailController")
        AppRun.waitFor("the offer") { activity.shows("Phone Hub") }
        AppRun.show(activity, "product-details")
        repeat(4) { AppRun.idle() } // the favourite icon takes taps once the state it shows on opening has settled (1.5 s of the clock)
        AppRun.topController(activity).view!!.findViewById<Toolbar>(R.id.products_toolbar).menu.performIdentifierAction(R.id.shop_favorite_action, 0)
        val details = AppRun.topController(activity) as ProductDetailController
        AppRun.waitFor("the favourite saved") { details.getViewState()?.changeFavorite == true }
        activity.onBackPressed()
        activity.awaitTop("ProductsController")
        activity.tapIcon(R.id.products_favorite)
        activity.awaitTop("ProductsFavoriteController")
        // The favourites of the category the screen was opened from (Buds Pro, alice's own, is a headphone).
        // The details screen has a market scope of its own, so Phone Lite's heart reaches the server only.
        AppRun.waitFor("the favourites") { activity.shows("Phone X") }
        AppRun.show(activity, "products-favourite")
        assertEquals(false, activity.shows("Buds Pro"))

        activity.onBackPressed()
        activity.awaitTop("ProductsController")
        activity.tapIcon(R.id.products_search)
        activity.awaitTop("ProductsSearchController")
        (AppRun.topController(activity).view!!.findViewById<EditText>(R.id.search_query)).setText("lite")
        AppRun.waitFor("the found phone") { activity.shows("Phone Lite") }
        assertEquals(false, activity.shows("Phone X"))
        (AppRun.topController(activity).view!!.findViewById<EditText>(R.id.search_query)).setText("zzz")
        AppRun.waitFor("the empty result") { activity.findViewById<View>(R.id.products_search_empty_result).isShown }
        AppRun.show(activity, "products-search-empty")
        assertEquals("Nothing found", activity.findViewById<TextView>(R.id.products_search_empty_result).let { "${it.text.ifEmpty { it.hint }}" })
        assertEquals(false, activity.shows("Phone Lite"))
        activity.tapIcon(R.id.search_query_clear)
        assertEquals("", (AppRun.topController(activity).view!!.findViewById<EditText>(R.id.search_query)).text.toString())

        activity.onBackPressed()
        activity.awaitTop("ProductsController")
        // Buy on Phone X's offer opens that offer's link in the browser and closes the product's page
        activity.tapRow("Phone X")
        activity.awaitTop("ProductDetailController")
        AppRun.waitFor("the offer") { row(activity.window.decorView, "Gadget Point")?.findViewById<View>(R.id.offer_shop_now) != null }
        row(activity.window.decorView, "Gadget Point")!!.findViewById<View>(R.id.offer_shop_now).touch()
        val browser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        assertEquals("https://switips.example/offer/o1", browser.dataString)
        activity.awaitTop("ProductsController")
    }

    /** A search the server has taken but not yet answered shows the list's loading rows. */
    @Test fun aSearchAwaitingItsAnswerShowsLoadingRows() {
        val activity = phones()
        activity.tapIcon(R.id.products_search)
        activity.awaitTop("ProductsSearchController")
        val port = AppRun.server.port()
        AppRun.server.stop()
        // The server's port takes the connection and keeps it unanswered
        ServerSocket().use { silent ->
            silent.reuseAddress = true
            silent.bind(InetSocketAddress("127.0.0.1", port))
            (AppRun.topController(activity).view!!.findViewById<EditText>(R.id.search_query)).setText("lite")
            val list = activity.findViewById<RecyclerView>(R.id.products_search_results)
            AppRun.waitFor("the loading rows") { list.isShown && list.childCount > 0 && list.getChildViewHolder(list.getChildAt(0)) is ProductLoadHolder }
            AppRun.show(activity, "products-search-loading")
        }
        AppRun.server = Main.start(port)
    }

    /** A lone point typed as the lowest price (a number begun) is no price yet: the filter sheet goes on counting. */
    @Test fun aLonePointTypedAsTheLowestPriceLeavesTheFilterCounting() {
        val activity = phones()
        activity.tapIcon(R.id.products_filter)
        val apply = { activity.findViewById<View>(R.id.product_filter_apply).findViewById<TextView>(R.id.loading_button_text).text.toString() }
        activity.findViewById<EditText>(R.id.edit_text_price_from).setText(".")
        Thread.sleep(400) // past the field's debounce (250 ms)
        AppRun.idle()
        activity.findViewById<EditText>(R.id.edit_text_price_from).setText("100000")
        AppRun.waitFor("no products counted") { apply() == "No products found" }
    }
}
