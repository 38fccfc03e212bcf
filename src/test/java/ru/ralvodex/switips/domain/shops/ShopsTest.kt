/*
 * Drives ShopModel, ShopsFilterModel, CategoryModel, PromotionModel, PromocodeModel and the
 * location models from one Toothpick scope built with the shop, category, location, promotion and
 * promocode modules. One test goes through ShopsByCategoryPresenter itself. Each request starts
 * inside finished, which returns its first completed state. Result streams such as pageResults,
 * popularCategories or observeFilter are subscribed with test() beforehand and read afterwards.
 * Where a result stream may lag behind its state stream, until pumps the main looper and polls it.
 * Tests that touch favourites or promocodes log in first; the rest run with no session.
 */
package ru.ralvodex.switips.domain.shops

import android.app.Application
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.domain.promocode.di.DomainPromocodeModule
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.domain.promotions.di.DomainPromotionsModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.finished
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.routing.ShopsByCategoryState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.shops.LoadNextPageStart
import ru.ralvodex.switips.ui.shops.shops.LoadPageResult
import ru.ralvodex.switips.ui.shops.shops.NullableCameraPositionWrapper
import ru.ralvodex.switips.ui.shops.shops.ShopByCategoryStart
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryPresenter
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers

/** The shops and promotions jobs through their models against the stand-in server, wired as the shop screens' scopes are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopsTest {
    /**
     * Registers Picasso's content provider, through which Picasso gets its context, so Picasso
     * calls during these tests have one.
     */
    private val standIn = StandIn("shops-test", DomainShopsModule(), DomainCategoriesModule(), DomainLocationModule(),
        DomainPromotionsModule(), DomainPromocodeModule()).also { Robolectric.setupContentProvider(PicassoProvider::class.java) }
    private val scope = standIn.scope
    private val shops = scope.getInstance(ShopModel::class.java)

    @After fun tearDown() = standIn.close()

    /** Waits (idling the main looper) until [done] holds for the values from index [from] on, after [action]. */
    private fun <T> TestObserver<T>.until(action: () -> Unit = {}, from: Int = values().size, done: (List<T>) -> Boolean): List<T> {
        action()
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val fresh = values().drop(from)
            if (done(fresh)) return fresh
            Thread.sleep(20)
        }
        // Errors are printed too, because a stream that failed yields no values to explain the
        // timeout.
        throw AssertionError("no result: " + values() + " " + errors())
    }

    /**
     * Lets a state stream call the shared finished helper in postfix form.
     */
    private fun <T> Observable<LceStateGeneric<T, Throwable>>.finished(action: () -> Unit) = finished(this, action)

    private fun login() = standIn.login("alice", "alice123")

    @Test fun theShopListComesInPagesWithTheirPromotions() {
        // Subscribed before the first load so the page is captured; values().last() is always the
        // newest page.
        val pages = shops.pageResults().test()
        assertTrue(shops.loadPageWithPromoState().finished { shops.loadPageWithPromo(3, 0, ShopsFilter()) }.isSuccess)
        val first = pages.values().last().map { it.partner.id }
        assertEquals(3, first.size)
        // The second page arrives through pageResults without waiting on a state, so until polls
        // for it. With size 3, page 1 shares no ids with page 0.
        pages.until({ shops.loadPageWithPromo(3, 1, ShopsFilter()) }) { it.isNotEmpty() }
        val second = pages.values().last().map { it.partner.id }
        assertTrue(second.isNotEmpty() && second.none { it in first })
    }

    @Test fun theShopsByCategoryListAsksForTheNextPageAndTheMapDoesNot() {
        // A Router proxy whose every method returns null, since only the presenter's reducers are
        // exercised and nothing navigates.
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Router::class.java)) { _, _, _ -> null } as Router<SwitipsRoute, RouteContext>
        // Built as the list screen starts, in the LIST state with no camera position.
        val presenter = ShopsByCategoryPresenter(scope, router, scope.getInstance(ShopsFilterModel::class.java), shops,
            scope.getInstance(AppPreferencesModel::class.java), AndroidResourceReader(RuntimeEnvironment.getApplication()), ShopByCategoryStart(ShopsByCategoryState.LIST),
            NullableCameraPositionWrapper(null), DefaultAppSchedulers)
        val list = presenter.initialState.copy(filter = ShopsFilter())
        val next = LoadNextPageStart(PagingAdapter.Page(3, 0))
        val pages = shops.pageResults().test()
        // commandReducer turns the next-page request, 3 items at page 0, into a command. Invoking
        // that command starts the load whose state finished waits on.
        assertTrue(shops.loadPageWithPromoState().finished { presenter.commandReducer(list, list, next)!!.invoke() }.isSuccess)
        // Feeding the loaded page back through reduce puts its 3 items into the state's page.
        assertEquals(3, presenter.reduce(list, LoadPageResult(pages.values().last())).page!!.size)
        val map = list.copy(visibleState = ShopsByCategoryScreen.VisibleState.MAP)
        // In the MAP state the same request yields no command, so the map never asks for another
        // page.
        assertNull(presenter.commandReducer(map, map, next))
    }

    @Test fun aCategoryListsItsPartnersWithOrWithoutASubcategory() {
        val categories = scope.getInstance(CategoryModel::class.java)
        val popular = categories.popularCategories().test()
        assertTrue(categories.categoriesStateChange().finished { categories.refreshCategories() }.isSuccess)
        // from = 0 because the popular list may already have arrived before until is called.
        val food = popular.until(from = 0) { it.isNotEmpty() }.last().single { it.title == "Food" }
        val pages = shops.pageResults().test()
        // For both filters, the category alone and the category with its first subcategory, the
        // partner set is 4, 5 and 7.
        for (filter in listOf(ShopsFilter(category = food), ShopsFilter(category = food, subcategory = food.subcategories.first()))) {
            assertTrue(shops.loadPageWithPromoState().finished { shops.loadPageWithPromo(10, 0, filter) }.isSuccess)
            assertEquals(setOf("4", "5", "7"), pages.values().last().map { it.partner.id }.toSet())
        }
    }

    @Test fun theFilterScreenSavesTheFilterTheListsReadAndClearsIt() {
        val filters = scope.getInstance(ShopsFilterModel::class.java)
        val saved = filters.observeFilter().test()
        // isVip marks the applied filter, so until can tell it apart from any filter that was
        // there before.
        val chosen = ShopsFilter(order = ShopsFilter.Order.BY_CASHBACK, type = ShopsFilter.Type.ONLINE, isVip = true)
        assertTrue(filters.observeFilterState().finished { filters.applyFilter(chosen) }.isSuccess)
        val back = saved.until(from = 0) { it.lastOrNull()?.isVip == true }.last()
        assertEquals(listOf(chosen.order, chosen.type), listOf(back.order, back.type))
        assertTrue(filters.observeFilterState().finished { filters.resetFilter() }.isSuccess)
        // After reset, the values must include the VIP filter and end on a default one.
        saved.until(from = 0) { it.any { f -> f.isVip } && it.last().isDefault() }
    }

    @Test fun theFilterScreenCountsTheMatchingPartners() {
        val filters = scope.getInstance(ShopsFilterModel::class.java)
        val count = filters.observeCount().test()
        // With only isVip and FROM_PARTNER, the count is 2.
        assertTrue(filters.countState().finished { filters.updateCount(ShopsFilter(isVip = true), FilterQueryType.FROM_PARTNER) }.isSuccess)
        assertEquals(2, count.values().last())
    }

    @Test fun searchFindsPartnersByName() {
        val pages = shops.pageResults().test()
        // searchPage reports through loadPageState, not the promo state. The query gadget finds
        // Gadget Point despite the different case.
        assertTrue(shops.loadPageState().finished { shops.searchPage(10, 0, "gadget") }.isSuccess)
        assertEquals(listOf("Gadget Point"), pages.values().last().map { it.partner.title })
    }

    @Test fun categoriesAreLoaded() {
        val categories = scope.getInstance(CategoryModel::class.java)
        val popular = categories.popularCategories().test()
        assertTrue(categories.categoriesStateChange().finished { categories.refreshCategories() }.isSuccess)
        assertTrue(popular.until(from = 0) { it.any { list -> list.any { c -> c.title == "Electronics" } } }.isNotEmpty())
    }

    @Test fun aShopsCardLoadsAndBecomesAFavourite() {
        login()
        // updateShop fetches the card; getShop then reads it, and until waits for its first value.
        assertTrue(shops.updateShopState().finished { shops.updateShop("2") }.isSuccess)
        val shop = shops.getShop("2").test().until(from = 0) { it.isNotEmpty() }.first()
        assertEquals("Step Shoes", shop.title)
        assertFalse(shop.favorite)
        val favourites = shops.getFavorites().test()
        // changeFavoriteState wraps its state, hence map { it.state }. getFavorites, subscribed
        // beforehand, then holds exactly one emission with favorite true.
        assertTrue(shops.changeFavoriteState().map { it.state }.finished { shops.changeFavorite(shop) }.isSuccess)
        assertTrue(favourites.values().single().favorite)
        val pages = shops.pageResults().test()
        assertTrue(shops.loadPageWithPromoState().finished { shops.loadPageWithPromo(10, 0, ShopsFilter(isFavorite = true)) }.isSuccess)
        // The favourite filter returns 1, 2 and 3, so the toggled shop 2 now appears alongside the
        // others.
        assertEquals(setOf("1", "2", "3"), pages.values().last().map { it.partner.id }.toSet())
    }

    @Test fun promotionsListAndFilter() {
        val promotions = scope.getInstance(PromotionModel::class.java)
        val pages = promotions.pages.test()
        // With no filter the page holds 5 promotions; isVip narrows it to two titles.
        assertTrue(promotions.loadPageState.finished { promotions.loadPage(10, 0, PromotionsFilter()) }.isSuccess)
        assertEquals(5, pages.values().last().size)
        assertTrue(promotions.loadPageState.finished { promotions.loadPage(10, 0, PromotionsFilter(isVip = true)) }.isSuccess)
        assertEquals(setOf("Double cashback", "Lunch deal"), pages.values().last().map { it.title }.toSet())
    }

    @Test fun promotionsAreSearchedByNameAndAShopListsItsOwn() {
        val promotions = scope.getInstance(PromotionModel::class.java)
        val pages = promotions.pages.test()
        // searchPage reports through the same loadPageState and pages as loadPage.
        assertTrue(promotions.loadPageState.finished { promotions.searchPage(10, 0, "summer") }.isSuccess)
        assertEquals(listOf("Summer trips"), pages.values().last().map { it.title })
        val actions = promotions.shopActions().test()
        // shopActions holds only the promotions of shop 1.
        assertTrue(promotions.loadShopActionsState.finished { promotions.loadShopActions("1") }.isSuccess)
        assertEquals(listOf("Spring sale 20%"), actions.values().last().map { it.title })
    }

    @Test fun aPromotionsPromocodeIsShown() {
        login()
        val promocodes = scope.getInstance(PromocodeModel::class.java)
        val text = promocodes.textPromocode().test()
        // Promotion 1 has a promocode, and textPromocode emits it after the load.
        assertTrue(promocodes.loadPromocodesState().finished { promocodes.loadGetPromocode("1") }.isSuccess)
        assertEquals("SPRING20", text.until(from = 0) { it.isNotEmpty() }.first().promocode)
    }

    @Test fun aPromotionWithoutAPromocodeFails() {
        login()
        val promocodes = scope.getInstance(PromocodeModel::class.java)
        // For promotion 2 the load state ends in error.
        assertTrue(promocodes.loadPromocodesState().finished { promocodes.loadGetPromocode("2") }.isError)
    }

    @Test fun favouritesNeedASignedInUser() {
        assertTrue(shops.updateShopState().finished { shops.updateShop("2") }.isSuccess)
        val shop = shops.getShop("2").test().until(from = 0) { it.isNotEmpty() }.first()
        // With no login the toggle ends in error, and a fresh read of the shop still shows it as
        // not a favourite.
        assertTrue(shops.changeFavoriteState().map { it.state }.finished { shops.changeFavorite(shop) }.isError)
        assertFalse(shops.getShop("2").test().until(from = 0) { it.isNotEmpty() }.first().favorite)
    }

    @Test fun aPartnersPhonesAreItsShopsPhoneContactsOnly() {
        // Partner 1 yields one phone; partner 3 yields an empty list, not null.
        assertEquals(listOf("+70000000101"), shops.phones().finished { shops.getPhonesById("1") }.content!!.map { it.phone })
        assertEquals(emptyList<Any>(), shops.phones().finished { shops.getPhonesById("3") }.content)
    }

    @Test fun aCityFoundBySearchBecomesTheSelectedLocation() {
        val locations = scope.getInstance(LocationModel::class.java) as LocationModelImpl
        // Cities are loaded first, and refresh then searches them; the query Alm finds Almaty
        // among its results.
        assertTrue(locations.citiesState().finished { locations.request(LocationModelImpl.Request.LoadCities()) }.isSuccess)
        val found = locations.locations().finished { locations.refresh("Alm") }.content!!
        val almaty = found.single { it.name == "Almaty" }
        val selected = scope.getInstance(SelectedLocationModel::class.java) as SelectedLocationModelImpl
        val chosen = selected.getSelectedLocation().test()
        // After the update, the selected-location stream carries a City named Almaty.
        assertTrue(selected.updateSelectedLocationAndNearOffState().finished { selected.updateLocation(almaty) }.isSuccess)
        assertTrue(chosen.until(from = 0) { it.any { l -> l is FullLocation.City && l.name == "Almaty" } }.isNotEmpty())
    }
}
