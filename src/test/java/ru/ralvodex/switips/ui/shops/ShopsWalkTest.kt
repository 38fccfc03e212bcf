package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.graphics.Rect
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import com.google.android.material.tabs.TabLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.click
import ru.ralvodex.switips.tapIcon
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.shops.shop.ShopController

/** Walks from the signed-in start shops screen (alice against the stand-in server) into the shops screens. */
@Config(qualifiers = "w400dp-h1600dp") // tall, so that a page of the stand-in's partners shows whole
class ShopsWalkTest : AppTest() {

    private lateinit var activity: Activity

    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    private fun top() = AppRun.topController(activity)

    private fun waitTop(name: String) = AppRun.waitFor(name) { top().javaClass.simpleName == name }

    private fun shows(text: String) = AppRun.describe(activity.window.decorView).contains(text)

    private fun waitShows(vararg texts: String) = texts.forEach { AppRun.waitFor(it) { shows(it) } }

    /** Touches [word] where the top screen shows it. */
    private fun touch(word: String) = activity.touch(word, top().view!!)

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRun.idle()
    }

    /** Taps the row of [list] that shows [text] (pages come in no fixed order). */
    private fun tapRow(list: Int, text: String) {
        val rows = activity.findViewById<RecyclerView>(list)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { AppRun.describe(it).contains("\"$text\"") }.performClick()
        AppRun.idle()
    }

    /** The first category group of the filter's categories (or the [rows] tapped in turn; opened by [open]), as its shops. */
    private fun openFirstCategory(vararg rows: Int = intArrayOf(0), shops: Array<String> = arrayOf("Green Basket", "Urban Wear", "Gadget Point"), open: () -> Unit = { tap(R.id.filter_category) }) {
        open()
        waitTop("CategoriesController")
        waitShows("Clothes and shoes", "Electronics")
        val list = activity.findViewById<ExpandableListView>(R.id.categories_list)
        // each row's total of shops: all 7, then Clothes and shoes' 2
        AppRun.waitFor("the totals") { AppRun.describe(list.getChildAt(0)).contains("\"7\"") && AppRun.describe(list.getChildAt(1)).contains("\"2\"") }
        AppRun.show(activity, "walk-categories")
        rows.forEach { list.performItemClick(list.getChildAt(it), it, 0); AppRun.idle() }
        waitTop("ShopsByCategoryController")
        waitShows(*shops)
    }

    @Test
    fun categoryFromTheFilterOpensItsShopsThenAShopCardWhoseFavouriteToggles() {
        activity = signInToStartShops()
        tap(R.id.partner_filter_partner_button)
        waitShows("\"Show shops\"") // the sheet's button, before its count comes
        AppRun.show(activity, "start-shops-filter")
        openFirstCategory(1, 2, shops = arrayOf("Urban Wear")) // Clothes and shoes, then its Clothes
        waitShows("\"Online • Offline • Clothes and shoes\"") // a row's shop kinds and category, each apart
        AppRun.show(activity, "walk-by-category")

        tapRow(R.id.shops_by_category_list, "Urban Wear")
        waitTop("ShopController")
        waitShows("Urban Wear", "Clothes and shoes")
        AppRun.show(activity, "walk-shop")
        // alice has Urban Wear among her favourites; a tap (after the card's 1.5 s guard) takes it out.
        val card = top() as ShopController
        AppRun.waitFor("the favourite icon") { card.favoriteMenuItem!!.icon === card.favoriteOnIcon }
        Thread.sleep(1600)
        card.favoriteMenuItem!!.let { (it as androidx.appcompat.view.menu.MenuItemImpl).invoke() }
        AppRun.waitFor("the favourite off") { card.favoriteMenuItem!!.icon === card.favoriteOffIcon }

        // Back on the list, its filter: a switch changes the debounced count.
        activity.onBackPressed()
        waitTop("ShopsByCategoryController")
        // The row's promotion title opens that promotion, not the row's shop.
        activity.touch("Spring sale 20%")
        waitTop("PromotionController")
        activity.onBackPressed()
        waitTop("ShopsByCategoryController")
        activity.findViewById<View>(R.id.filter_panel_filter_icon).touch()
        waitTop("FilterController")
        val count = { activity.findViewById<android.widget.TextView>(R.id.loading_button_text).text.toString() }
        AppRun.waitFor("the count") { count().startsWith("Show") }
        val before = count()
        activity.findViewById<View>(R.id.filter_vip).touch()
        AppRun.waitFor("a new count") { count() != before && (count().startsWith("Show") || count() == "No shops found") }
        // the picked category's row stands out in the accent colour
        val colour = { id: Int -> activity.findViewById<android.widget.TextView>(id).currentTextColor }
        assertTrue(colour(R.id.filter_order_category_title) != colour(R.id.filter_order_title))
        AppRun.show(activity, "walk-filter")
        // A touch on the category row's title goes back to the categories in the back stack: they show their
        // groups, and Clothes picked there shows in the row of its shops' filter.
        openFirstCategory(1, 2, shops = arrayOf("Urban Wear"), open = { activity.findViewById<View>(R.id.filter_order_category_title).touch() })
        tap(R.id.filter_panel_filter_view)
        waitTop("FilterController")
        AppRun.waitFor("Clothes in the row") { activity.findViewById<android.widget.TextView>(R.id.filter_order_category_value).text == "Clothes" }
    }

    @Test @Config(qualifiers = "w320dp-h470dp") // a phone's screen, shorter than the filter and the map panel
    fun onAPhoneTheFilterTakesItsLocationRowOnlineAndVipItsShowListsThemAndTheMapOpens() {
        activity = signInToStartShops()
        openFirstCategory(shops = arrayOf("Green Basket"))
        tap(R.id.filter_panel_filter_view)
        waitTop("FilterController")
        val count = { activity.findViewById<android.widget.TextView>(R.id.loading_button_text).text.toString() }
        AppRun.waitFor("the count") { count().startsWith("Show") }
        // The location row shows a word, and a touch on it opens Location.
        val location = activity.findViewById<android.widget.TextView>(R.id.filter_location_value)
        assertTrue(location.text.isEmpty() && location.hint == "City")
        location.touch()
        waitTop("LocationController")
        activity.onBackPressed()
        waitTop("FilterController")
        // VIP takes the count to none (Moscow has no VIP shop); off again, Online leaves two shops, and Show lists them.
        touch("VIP")
        AppRun.waitFor("no VIP shops") { count() == "No shops found" }
        touch("VIP")
        touch("Online")
        AppRun.waitFor("the online shops' count") { count() == "Show 2 shops" }
        AppRun.show(activity, "walk-phone-filter")
        touch(count())
        waitTop("ShopsByCategoryController")
        AppRun.waitFor("the online shops") { shows("\"Urban Wear\"") && shows("\"Gadget Point\"") && !shows("\"Green Basket\"") }
        // The map tab: its panel's "Open the map" shows whole, and a touch gives the map the panel's whole area.
        tap(R.id.filter_panel_on_map)
        val open = activity.findViewById<View>(R.id.shops_category_open_map)
        assertTrue(Rect().let { open.getGlobalVisibleRect(it) && it.height() == open.height })
        AppRun.show(activity, "walk-phone-by-category-map")
        touch("Open the map")
        val panel = activity.findViewById<View>(R.id.shops_by_category_map_layout)
        AppRun.waitFor("the map opened") { panel.height == (panel.parent as View).height && activity.findViewById<View>(R.id.shops_by_category_show_map).isShown }
    }

    @Test @Config(qualifiers = "w320dp-h470dp") // on a phone's screen
    fun aCategoryPickedThroughTheFiltersRowKeepsItsCountAndShowListsItsShops() {
        activity = signInToStartShops()
        activity.findViewById<View>(R.id.main_bottom_navigation_map).touch()
        waitTop("ShopsByCategoryController")
        touch("Filter")
        waitTop("FilterController")
        // while the count is asked, its word gives way to the spinner
        val word = { activity.findViewById<android.widget.TextView>(R.id.loading_button_text) }
        val count = { word().text.toString() }
        val settles = { shown: String -> AppRun.waitFor(shown) { count() == shown && word().alpha == 1f } }
        settles("Show 3 shops")
        touch("Category")
        waitTop("CategoriesController")
        waitShows("Clothes and shoes")
        touch("Clothes and shoes")
        touch("Clothes")
        waitTop("FilterController")
        // the stand-in's one Clothes shop in Moscow, Urban Wear, is no VIP, and it is online too
        settles("Show 1 shop")
        touch("VIP")
        settles("No shops found")
        touch("VIP")
        settles("Show 1 shop")
        touch("Online")
        AppRun.waitFor("the count asked again") { word().alpha < 1f }
        settles("Show 1 shop")
        touch("Favourite shops")
        touch("By rating")
        // each choice shows one checked, in its group under its title
        val group = { button: Int -> activity.findViewById<View>(button).parent as ViewGroup }
        val checked = { button: Int -> group(button).let { g -> (0 until g.childCount).map(g::getChildAt).filterIsInstance<CompoundButton>().filter { it.isChecked }.map { it.text.toString() } } }
        assertEquals(listOf("Online"), checked(R.id.filter_type_online))
        assertEquals(listOf("By rating"), checked(R.id.filter_order_by_rating))
        assertEquals(listOf("Favourite shops"), checked(R.id.filter_favourites_on))
        val above = { title: Int, button: Int -> (group(button).parent as ViewGroup).let { it.indexOfChild(activity.findViewById(title)) + 1 == it.indexOfChild(group(button)) } }
        assertTrue(above(R.id.filter_type_group_title, R.id.filter_type_online) && above(R.id.filter_order_title, R.id.filter_order_by_rating))
        AppRun.show(activity, "walk-filter-clothes")
        settles("Show 1 shop")
        touch(count())
        waitTop("ShopsByCategoryController")
        AppRun.waitFor("the Clothes shop") { shows("\"Urban Wear\"") && !shows("\"Gadget Point\"") && !shows("\"Green Basket\"") }
    }

    @Test
    fun theStartMapShowsTheCityShopsAsMarkersAndTheirCountAndAClusterListsItsShops() {
        activity = signInToStartShops()
        // The filter city is Moscow: Urban Wear Arbat, Gadget Point Tverskaya and Green Basket Sokol.
        AppRun.waitFor("Moscow's shops on the map") { markers().toSet() == setOf(LatLng(55.752, 37.592), LatLng(55.76, 37.61), LatLng(55.805, 37.515)) }
        waitShows("\"3 shops found\"", "\"Show 3 shops\"")
        AppRun.show(activity, "walk-start-map")
        // A tap on a shop's marker brings up the partner pages at its partner's: the first page's (its trip button
        // comes first), which shows its title; its trip button lists the partner's addresses. The pages' promo count
        // shimmer (LoadingView's TimeAnimator) asks for frames without end: with the choreographer paused, frames
        // come only as AppRun.idle moves the clock.
        ShadowChoreographer.setPaused(true)
        val pager = activity.findViewById<ViewPager2>(R.id.shops_map_pager_view_pager)
        val pages = (top() as StartShopsController).shopsPageListHelper
        AppRun.waitFor("the partner pages") { pages.pages.isNotEmpty() }
        val first = pages.pages.first().partner.partner.title
        val shops = mapOf("Urban Wear" to (LatLng(55.752, 37.592) to "Arbat 10, Moscow"), "Gadget Point" to (LatLng(55.76, 37.61) to "Tverskaya 5, Moscow"), "Green Basket" to (LatLng(55.805, 37.515) to "Leningradsky 70, Moscow"))
        activity.findViewById<ViewGroup>(R.id.shops_map_map).getChildAt(markers().indexOf(shops.getValue(first).first)).performClick()
        AppRun.waitFor("$first's page") { pager.isShown && pager.currentItem == 0 && AppRun.describe((pager.getChildAt(0) as RecyclerView).getChildAt(0)).contains("\"$first\"") }
        AppRun.show(activity, "walk-start-map-page")
        activity.tapIcon(R.id.partner_list_item_trip_button)
        waitTop("AddressListScreenController")
        AppRun.waitFor("its address") { AppRun.describe(top().view!!).contains("\"${shops.getValue(first).second}\"") }
        activity.onBackPressed()
        waitTop("StartShopsController")
        // The map's cluster tap pushes this route with the cluster's shops (ShopClusterRenderer draws no clusters, so it is pushed here).
        val map = (top() as StartShopsController).mapController
        (activity as MainActivity).router.navigate(SwitipsRoute.ClusterMapShopsScreen(listOf("103", "105")), RouteContext(map.screenScope.name as String))()
        waitTop("ClusterMapShopListController")
        waitShows("\"Gadget Point\"", "\"Tverskaya 5, Moscow\"", "\"Green Basket\"", "\"Leningradsky 70, Moscow\"")
    }

    @Test
    fun theMapTabOfACategoryListsTheShopsInView() {
        activity = signInToStartShops()
        openFirstCategory()
        tap(R.id.filter_panel_on_map)
        // The map at the filter city shows its shops, and the list under it the partners in view (with Switplanet
        // on, as the start screen may have set it by now, these two; Urban Wear too without).
        AppRun.waitFor("the shops in view") { markers().containsAll(listOf(LatLng(55.76, 37.61), LatLng(55.805, 37.515))) }
        AppRun.show(activity, "walk-by-category-map")
        val list = activity.findViewById<RecyclerView>(R.id.shops_by_category_list_map)
        AppRun.waitFor("the partners in view") { (0 until list.childCount).map { AppRun.describe(list.getChildAt(it)) }.let { rows -> rows.any { "\"Gadget Point\"" in it } && rows.any { "\"Green Basket\"" in it } } }
    }

    @Test
    fun nearbyMovesTheCategoryMapToTheDeviceLocation() {
        // The device knows it is in Kazan, and the app may read it.
        AppRun.deviceAt(55.79, 49.115)
        activity = signInToStartShops()
        openFirstCategory()
        tap(R.id.filter_panel_on_map)
        AppRun.waitFor("the shops in view") { LatLng(55.76, 37.61) in markers() }
        activity.findViewById<View>(R.id.filter_panel_nearby_icon).touch()
        AppRun.waitFor("the shop at the device location") { LatLng(55.79, 49.115) in markers() }
    }

    /** Where the markers of the map on top stand. */
    private fun markers() = activity.findViewById<ViewGroup>(R.id.shops_map_map).let { map -> (0 until map.childCount).map { (map.getChildAt(it).tag as Marker).position } }

    @Test
    fun searchFindsShopsByNameAndNoneForNonsense() {
        activity = signInToStartShops()
        tap(R.id.partner_search_partner_button)
        activity.findViewById<EditText>(R.id.partner_search_edit_text).setText("gadget")
        tap(R.id.partner_search_text_send)
        waitTop("SearchController")
        activity.findViewById<EditText>(R.id.search_query).setText("Gadget")
        waitShows("Gadget Point")
        AppRun.show(activity, "walk-search")
        tapRow(R.id.search_results, "Gadget Point")
        waitTop("ShopController")
        waitShows("Gadget Point", "Electronics", "Cashback except gift cards.")
        val tabs = activity.findViewById<TabLayout>(R.id.shop_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Contacts" }.select()
        waitShows("Tverskaya 5, Moscow")
        AppRun.show(activity, "walk-search-shop")

        activity.onBackPressed()
        waitTop("SearchController")
        activity.findViewById<EditText>(R.id.search_query).setText("zzqx")
        AppRun.waitFor("no results") { !shows("Gadget Point") && activity.findViewById<View>(R.id.search_empty_result).isShown }
        // a query after the empty one finds again
        activity.findViewById<EditText>(R.id.search_query).setText("basket")
        waitShows("Green Basket")
    }

    @Test
    fun theStartPanelShowsACategorysOwnSubcategoriesAndNoneForOneWithout() {
        // Gifts, a category with no subcategories, after the seed's four
        AppRun.server.addIndustry("Gifts")
        activity = signInToStartShops()
        val panel = activity.findViewById<View>(R.id.categories_panel)
        val subcategories = { AppRun.describe(activity.findViewById(R.id.subcategories_filter_list)) }
        val second = activity.findViewById<View>(R.id.categories_filter_next_step_layout)
        activity.touch("Clothes and shoes", panel)
        AppRun.waitFor("its Clothes") { second.isShown && "\"Clothes\"" in subcategories() }
        AppRun.idle(2000) // the map filter, saved with the category, comes back
        assertTrue("\"Clothes\"" in subcategories())
        activity.findViewById<View>(R.id.categories_filter_bg_back_bg).touch()
        activity.touch("Gifts", panel)
        AppRun.waitFor("Gifts' own row, with none of Clothes and shoes' in it") { second.isShown && "\"Clothes\"" !in subcategories() }
        AppRun.idle(2000)
        AppRun.show(activity, "walk-start-panel-gifts")
        assertEquals("", subcategories().lines().drop(1).joinToString(""))
    }

    @Test
    fun theFilterSheetsSwitchIsAppliedByShowAndSwitplanetStaysOff() {
        activity = signInToStartShops()
        val checked = { id: Int -> activity.findViewById<CompoundButton>(id).isChecked }
        tap(R.id.partner_filter_partner_button)
        // of the seed only Step Shoes takes the Switips card, and it has no shop on the map
        tap(R.id.filter_co_brand)
        waitShows("\"No shops found\"")
        activity.click(R.id.filter_show)
        // the applied filter is no longer the default one: the filter button shows its mark
        AppRun.waitFor("the filter mark") { activity.findViewById<View>(R.id.partner_filter_partner_button_indicator).isShown }
        AppRun.waitFor("no shops on the map") { markers().isEmpty() && shows("\"0 shops found\"") }
        AppRun.show(activity, "walk-filter-sheet")
        assertTrue(checked(R.id.filter_co_brand))
        assertFalse(checked(R.id.filter_switplanet_icon))
    }

    @Test
    fun aPromotionOpensFromTheList() {
        activity = signInToStartShops()
        // The tab's route, as its bottom navigation item opens it (see HomeTabsTest for the tab bar's first tap).
        (activity as MainActivity).router.navigate(SwitipsRoute.PromotionsScreen)()
        waitTop("PromotionsController")
        waitShows("Spring sale 20%")
        val rows = activity.findViewById<RecyclerView>(R.id.actions_list)
        activity.touch("Spring sale 20%", rows)
        waitTop("PromotionController")
        AppRun.show(activity, "walk-promotion")
        waitShows("Twenty percent off the spring collection.")
    }
}
