/*
 * Builds the favourites presenter by hand from instances taken out of a scope made with
 * DomainMarketModule, and drives it through a ViewDouble of the screen's view. The test signs in,
 * emits a page request, waits for a state holding products and checks that only Buds Pro is
 * listed. It then emits a favourite click on that product and waits for the change to succeed with
 * isFavorite false. The fields are resolved when the class is constructed, before the test signs
 * in.
 */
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

/** The favourites screen's presenter as its controller builds it, against the stand-in server (search and details are walked in MarketWalkTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketScreensTest {
    private val h = ScreenHarness("market-screens-test")
    private val scope = h.screen(DomainMarketModule())
    private val market = scope.getInstance(MarketModel::class.java)
    private val rr = scope.getInstance(ResourceReader::class.java)
    private val tm = scope.getInstance(TranslateModel::class.java)
    private val schedulers = scope.getInstance(AppSchedulers::class.java)

    /**
     * Closes the harness after each test.
     */
    @After fun tearDown() = h.close()

    @Test fun theFavouritesScreenListsTheUsersFavouritesAndUnfavouritesOne() {
        h.login()
        val v = ViewDouble<ProductsFavoriteScreen.View, ProductsFavoriteScreen.ViewState>(ProductsFavoriteScreen.View::class.java)
        v.attachTo(ProductsFavoritePresenter(null, scope, market, scope.getInstance(ProductFilterModel::class.java), h.router, rr, tm, schedulers))
        v.emit("observePagingRequests", PagingAdapter.Page(20, 0))
        // Earlier states without products are skipped.
        val favourites = v.awaitState { it.products != null }.products!!
        assertEquals(listOf("Buds Pro"), favourites.map { it.name })
        // The click carries the product just listed, so the change concerns that one favourite.
        v.emit("adapterEvents", ProductAdapterEvent.FavoriteProductClick(favourites[0]))
        // Waiting on isSuccess skips the states in which the change has not yet succeeded.
        assertEquals(false, v.awaitState { it.changeFavoriteState?.state?.isSuccess == true }.changeFavoriteState!!.state.content!!.isFavorite)
    }
}
