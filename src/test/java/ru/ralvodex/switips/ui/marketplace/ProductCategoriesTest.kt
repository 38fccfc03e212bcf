/*
 * Drives the category screen's presenter through a view double and checks the routes it pushes.
 * Each presenter is built on a fresh harness screen scope that holds the market domain module. The
 * view double attaches to the presenter, keeps every emitted view state and fires intents by name.
 * Navigation lands in the harness route log: the test reads the first route of the latest entry's
 * second element, and the harness is closed after each test.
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
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The category screen's presenter as ProductCategoriesController builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductCategoriesTest {
    private val h = ScreenHarness("categories-test")
    private val v = ViewDouble<ProductCategoriesScreen.View, ProductCategoriesScreen.ViewState>(ProductCategoriesScreen.View::class.java)

    /**
     * Builds a new presenter on a new screen scope; the category may be null, and every dependency
     * except the harness router is taken from that scope's injector.
     */
    private fun presenter(category: ProductCategory?) = h.screen(DomainMarketModule()).let {
        ProductCategoriesPresenter(category, it, it.getInstance(MarketModel::class.java), h.router,
            it.getInstance(ResourceReader::class.java), it.getInstance(TranslateModel::class.java), it.getInstance(AppSchedulers::class.java))
    }

    @After fun tearDown() = h.close()

    /**
     * Phones has an empty child list and counts as a leaf, so choosing it opens its products.
     * Audio has one child, so choosing it opens another categories level. Opening all products on
     * the parent routes to the parent's own products.
     */
    @Test fun aNestedLevelListsItsChildrenAndALeafOpensItsProductsWhileABranchOpensAnotherLevel() {
        val leaf = ProductCategory("11", 4, null, "Phones", emptyList())
        val branch = ProductCategory("12", 9, null, "Audio", listOf(ProductCategory("121", 9, null, "Headphones", null)))
        val parent = ProductCategory("1", 13, null, "Electronics", listOf(leaf, branch))
        v.attachTo(presenter(parent))
        // The latest state lists exactly the parent's two children, in their given order.
        assertEquals(listOf(leaf, branch), v.states.last().productCategories)

        v.emit("choiceProductCategoryIntent", leaf)
        assertEquals(SwitipsRoute.ProductsScreen(leaf), h.routes.last().second[0])
        v.emit("choiceProductCategoryIntent", branch)
        assertEquals(SwitipsRoute.ProductCategoriesScreen(branch), h.routes.last().second[0])
        v.emit("openAllProductsIntent", parent)
        assertEquals(SwitipsRoute.ProductsScreen(parent), h.routes.last().second[0])
    }
}
