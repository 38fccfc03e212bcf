package ru.ralvodex.switips.ui.marketplace

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.products.favorite.ProductsFavoritePresenter
import ru.ralvodex.switips.ui.marketplace.products.favorite.ProductsFavoriteScreen
import ru.ralvodex.switips.ui.marketplace.products.productdetails.ProductDetailPresenter
import ru.ralvodex.switips.ui.marketplace.products.productdetails.ProductDetailsScreen
import ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchPresenter
import ru.ralvodex.switips.ui.marketplace.products.search.ProductsSearchScreen

/** The product search, product details and favourites screens' presenters as their controllers build them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketScreensTest {
    private val h = ScreenHarness("market-screens-test")
    private val scope = h.screen(DomainMarketModule())
    private val market = scope.getInstance(MarketModel::class.java)
    private val rr = scope.getInstance(ResourceReader::class.java)
    private val tm = scope.getInstance(TranslateModel::class.java)
    private val schedulers = scope.getInstance(AppSchedulers::class.java)

    @After fun tearDown() = h.close()

    @Test fun aQueryFindsProductsAndTheFoundProductShowsItsOffersAndBecomesAFavourite() {
        h.login()
        val search = ViewDouble<ProductsSearchScreen.View, ProductsSearchScreen.ViewState>(ProductsSearchScreen.View::class.java)
        search.attachTo(ProductsSearchPresenter(null, scope, market, h.router, rr, tm, schedulers))
        search.emit("changeSearchQueryIntent", "phone")
        assertEquals("phone", search.states.last().search)
        val found = search.awaitState { it.productsSearch != null }.productsSearch!!
        assertEquals(listOf("Phone X", "Phone Lite"), found.map { it.name })

        val details = ViewDouble<ProductDetailsScreen.View, ProductDetailsScreen.ViewState>(ProductDetailsScreen.View::class.java)
        details.attachTo(ProductDetailPresenter(found[0], scope, market, h.router, rr, tm, schedulers))
        val shown = details.awaitState { it.productDetails != null }.productDetails!!
        assertEquals("Phone X" to listOf("o1", "o2"), shown.name to shown.offers!!.map { it.id })
        details.emit("changeFavoriteClicks", Unit)
        assertEquals(true, details.awaitState { it.changeFavorite != null }.changeFavorite)
    }

    @Test fun theFavouritesScreenListsTheUsersFavouritesAndUnfavouritesOne() {
        h.login()
        val v = ViewDouble<ProductsFavoriteScreen.View, ProductsFavoriteScreen.ViewState>(ProductsFavoriteScreen.View::class.java)
        v.attachTo(ProductsFavoritePresenter(null, scope, market, scope.getInstance(ProductFilterModel::class.java), h.router, rr, tm, schedulers))
        v.emit("observePagingRequests", PagingAdapter.Page(20, 0))
        val favourites = v.awaitState { it.products != null }.products!!
        assertEquals(listOf("Buds Pro"), favourites.map { it.name })
        v.emit("adapterEvents", ProductAdapterEvent.FavoriteProductClick(favourites[0]))
        assertEquals(false, v.awaitState { it.changeFavoriteState?.state?.isSuccess == true }.changeFavoriteState!!.state.content!!.isFavorite)
    }
}
