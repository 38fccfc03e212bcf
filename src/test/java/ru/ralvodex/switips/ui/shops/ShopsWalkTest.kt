package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R

/** Walks from the signed-in start shops screen (alice against the stand-in server) into the shops screens. */
class ShopsWalkTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    private fun top() = AppRun.topController(activity).javaClass.simpleName

    private fun waitTop(name: String) = AppRun.waitFor(name) { top() == name }

    private fun shows(text: String) = AppRun.describe(activity.window.decorView).contains(text)

    private fun waitShows(vararg texts: String) = texts.forEach { AppRun.waitFor(it) { shows(it) } }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    private fun start() {
        activity = signInToStartShops()
    }

    @Test
    fun categoryFromTheFilterOpensItsShopsAndAShopCard() {
        start()
        tap(R.id.filter_category)
        waitTop("CategoriesController")
        AppRun.show(activity, "walk-categories")
        waitShows("Clothes and shoes")
        val list = activity.findViewById<ExpandableListView>(R.id.categories_list)
        list.performItemClick(list.getChildAt(0), 0, 0)
        AppRun.idle()
        waitTop("ShopsByCategoryController")
        waitShows("Urban Wear", "Gadget Point")
        AppRun.show(activity, "walk-by-category")
        val shops = activity.findViewById<RecyclerView>(R.id.shops_by_category_list)
        shops.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppRun.idle()
        waitTop("ShopController")
        AppRun.show(activity, "walk-shop")
    }

    @Test
    fun searchFindsShopsByNameAndNoneForNonsense() {
        start()
        tap(R.id.partner_search_partner_button)
        activity.findViewById<EditText>(R.id.partner_search_edit_text).setText("gadget")
        tap(R.id.partner_search_text_send)
        waitTop("SearchController")
        AppRun.show(activity, "walk-search-open")
        activity.findViewById<EditText>(R.id.search_query).setText("Gadget")
        waitShows("Gadget Point")
        AppRun.show(activity, "walk-search")
        activity.findViewById<EditText>(R.id.search_query).setText("zzqx")
        AppRun.waitFor("no results") { !shows("Gadget Point") && activity.findViewById<View>(R.id.search_empty_result).isShown }
        AppRun.show(activity, "walk-search-none")
    }
}
