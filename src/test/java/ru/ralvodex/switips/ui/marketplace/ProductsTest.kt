package ru.ralvodex.switips.ui.marketplace

import android.app.Application
import android.os.Looper
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.entities.market.ProductFilter.Order
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.await
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.products.ProductsPresenter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The product list screen's presenter as ProductsController builds it, over the market module. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsTest {
    private val h = ScreenHarness("products-test")
    private val v = ViewDouble<ProductsScreen.View, ProductsScreen.ViewState>(ProductsScreen.View::class.java)

    private fun presenter(category: ProductCategory?) = h.screen(DomainMarketModule()).let {
        // The chosen filter lives as long as the process does: start each test from the default one.
        val filters = it.getInstance(ProductFilterModel::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        filters.updateFilter(ProductFilter())
        await({ "filter reset" }) { filters.filter().blockingFirst().takeIf { f -> f == ProductFilter() } }
        ProductsPresenter(category, it, it.getInstance(MarketModel::class.java), it.getInstance(ProductFilterModel::class.java), h.router,
            it.getInstance(ResourceReader::class.java), it.getInstance(TranslateModel::class.java), it.getInstance(AppSchedulers::class.java))
    }

    @After fun tearDown() = h.close()

    private fun filterBecomes(expected: ProductFilter) = assertEquals(expected, v.awaitState { it.filter == expected }.filter)

    @Test fun sortAndFilterSheetsStoreTheFilterAndEachResetKeepsTheOtherHalf() {
        v.attachTo(presenter(null))
        filterBecomes(ProductFilter())
        v.emit("resetFilterClicks", Unit)
        assertEquals(true to false, v.states.last().let { it.showBottomSheetSort to it.showBottomSheetFilter })
        v.emit("orderSelections", Order.BY_PRICE_ASCENDING)
        filterBecomes(ProductFilter(Order.BY_PRICE_ASCENDING))
        assertEquals(false, v.states.last().showBottomSheetSort)

        v.emit("productClicks", Unit)
        assertEquals(false to true, v.states.last().let { it.showBottomSheetSort to it.showBottomSheetFilter })
        v.emit("filterQueries", "100")
        v.emit("ecoToggles", true)
        v.emit("applyFilterClicks", Unit)
        filterBecomes(ProductFilter(Order.BY_PRICE_ASCENDING, minSum = BigDecimal("100"), onlyEco = true))
        assertEquals(false, v.states.last().showBottomSheetFilter)

        v.emit("resetSortClicks", Unit)
        filterBecomes(ProductFilter(Order.BY_POPULARITY, minSum = BigDecimal("100"), onlyEco = true))
        v.emit("orderSelections", Order.BY_CASHBACK)
        filterBecomes(ProductFilter(Order.BY_CASHBACK, minSum = BigDecimal("100"), onlyEco = true))
        v.emit("loadMoreRequests", Unit)
        filterBecomes(ProductFilter(Order.BY_CASHBACK))
    }

    @Test fun aCategoryIsPagedInTheChosenOrderAndAProductIsFavouritedAndOpened() {
        h.login()
        val electronics = ProductCategory("c1", null, null, "Electronics", null)
        v.attachTo(presenter(electronics))
        v.emit("pageRequests", PagingAdapter.Page(20, 0))
        val products = v.awaitState { it.products != null }.products!!
        assertEquals(listOf("Phone X", "Buds Pro", "Phone Lite"), products.map { it.name })

        v.emit("productAdapterEvents", ProductAdapterEvent.FavoriteProductClick(products[0]))
        assertEquals(true, v.awaitState { it.changeFavoriteState?.state?.isSuccess == true }.changeFavoriteState!!.state.content!!.isFavorite)
        v.emit("productAdapterEvents", ProductAdapterEvent.ProductClick(products[0]))
        assertEquals("navigate" to SwitipsRoute.ProductDetailScreen(products[0]), h.routes.last().let { it.first to it.second[0] })

        v.emit("orderSelections", Order.BY_PRICE_ASCENDING)
        v.awaitState { it.filter?.order == Order.BY_PRICE_ASCENDING && it.products == null }
        v.emit("pageRequests", PagingAdapter.Page(20, 0))
        assertEquals(listOf("Buds Pro", "Phone Lite", "Phone X"), v.awaitState { it.products != null }.products!!.map { it.name })
        v.emit("filterQueries", "10000")
        assertEquals(2, v.awaitState { it.countProducts != null }.countProducts)
    }
}
