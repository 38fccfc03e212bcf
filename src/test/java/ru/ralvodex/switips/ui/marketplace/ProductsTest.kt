/*
 * Checks the product list presenter's sort and filter sheets. The two sheets open one at a time,
 * the chosen order and filter are written to the shared filter model, and each reset clears only
 * its own half. Before each presenter is built, the filter model is set back to the default
 * filter. The view double attaches to the presenter and the test emits named intents.
 * filterBecomes then waits for a state that carries the expected filter.
 */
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
import ru.ralvodex.switips.ui.marketplace.products.ProductsPresenter
import ru.ralvodex.switips.ui.marketplace.products.ProductsScreen

/** The product list screen's sort and filter sheets at presenter level, as ProductsController builds it (the list itself is walked in MarketWalkTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductsTest {
    private val h = ScreenHarness("products-test")
    private val v = ViewDouble<ProductsScreen.View, ProductsScreen.ViewState>(ProductsScreen.View::class.java)

    private fun presenter(category: ProductCategory?) = h.screen(DomainMarketModule()).let {
        // The chosen filter lives as long as the process does: start each test from the default one.
        val filters = it.getInstance(ProductFilterModel::class.java)
        // Idles the main looper before the reset, so work already queued on it runs first and
        // cannot land after the reset.
        shadowOf(Looper.getMainLooper()).idle()
        filters.updateFilter(ProductFilter())
        // takeIf gives null until the filter read back equals the default, so the wait holds until
        // the reset has taken effect.
        await({ "filter reset" }) { filters.filter().blockingFirst().takeIf { f -> f == ProductFilter() } }
        ProductsPresenter(category, it, it.getInstance(MarketModel::class.java), it.getInstance(ProductFilterModel::class.java), h.router,
            it.getInstance(ResourceReader::class.java), it.getInstance(TranslateModel::class.java), it.getInstance(AppSchedulers::class.java))
    }

    @After fun tearDown() = h.close()

    /**
     * Waits for a state whose filter matches the predicate, then asserts on the filter of the
     * state returned.
     */
    private fun filterBecomes(expected: ProductFilter) = assertEquals(expected, v.awaitState { it.filter == expected }.filter)

    @Test fun sortAndFilterSheetsStoreTheFilterAndEachResetKeepsTheOtherHalf() {
        v.attachTo(presenter(null))
        filterBecomes(ProductFilter())
        v.emit("sortClicks", Unit)
        // Opening the sort sheet leaves the filter sheet closed.
        assertEquals(true to false, v.states.last().let { it.showBottomSheetSort to it.showBottomSheetFilter })
        v.emit("orderSelections", Order.BY_PRICE_ASCENDING)
        // Choosing an order stores it at once and closes the sort sheet.
        filterBecomes(ProductFilter(Order.BY_PRICE_ASCENDING))
        assertEquals(false, v.states.last().showBottomSheetSort)

        v.emit("filterClicks", Unit)
        // The filter sheet opens while the sort sheet is closed.
        assertEquals(false to true, v.states.last().let { it.showBottomSheetSort to it.showBottomSheetFilter })
        // The minimum sum arrives as text and is stored as a BigDecimal, together with the eco
        // toggle, only once apply is clicked.
        v.emit("minSumChanges", "100")
        v.emit("ecoToggles", true)
        v.emit("applyFilterClicks", Unit)
        filterBecomes(ProductFilter(Order.BY_PRICE_ASCENDING, minSum = BigDecimal("100"), onlyEco = true))
        assertEquals(false, v.states.last().showBottomSheetFilter)

        v.emit("resetSortClicks", Unit)
        // The sort reset puts the order back to BY_POPULARITY and keeps the minimum sum and the
        // eco flag.
        filterBecomes(ProductFilter(Order.BY_POPULARITY, minSum = BigDecimal("100"), onlyEco = true))
        v.emit("orderSelections", Order.BY_CASHBACK)
        filterBecomes(ProductFilter(Order.BY_CASHBACK, minSum = BigDecimal("100"), onlyEco = true))
        v.emit("resetFilterClicks", Unit)
        // The filter reset drops the minimum sum and the eco flag but keeps BY_CASHBACK.
        filterBecomes(ProductFilter(Order.BY_CASHBACK))
    }
}
