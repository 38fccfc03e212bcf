/*
 * Runs MarketModel against the StandIn server as a signed-in user, starting each request inside
 * load or finished and reading back the content that follows. One test opens a second Toothpick
 * scope under the test scope with its own DomainMarketModule. Reading favourites from that scope
 * shows a toggle made in the first model reached the server, not just the first model's
 * repository.
 */
package ru.ralvodex.switips.domain.market

import android.app.Application
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.finished
import ru.ralvodex.switips.load
import toothpick.Toothpick

/** The marketplace against the stand-in server: a category's product pages, a favourite toggled from them, the
 * category tree, a product's details and the filter's count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketTest {
    private val standIn = StandIn("market-test", DomainMarketModule())

    @After fun tearDown() = standIn.close()

    /**
     * Logs in before the model is taken from the scope, so the model is created once the session
     * exists.
     */
    private fun loggedInModel(): MarketModel {
        standIn.login("alice", "alice123")
        return standIn.scope.getInstance(MarketModel::class.java)
    }

    @Test fun aCategoryIsPagedAndAToggledFavouriteReachesTheServer() {
        val model = loggedInModel()
        // Page index 0 with size 2 gives the first two products of category c1, and index 1 gives
        // the third, so this page index starts at 0.
        val first = load(model.products(), model.observeCategoryState()) { model.reloadProducts(null, "c1", 0, 2, null) }
        assertEquals(listOf("Phone X" to false, "Buds Pro" to true), first.map { it.name to it.isFavorite })
        assertEquals(listOf("Phone Lite"), load(model.products(), model.observeCategoryState()) { model.reloadProducts(null, "c1", 1, 2, null) }.map { it.name })

        // selectProduct on a product that was not a favourite flips it. The first finished state
        // carries the product with isFavorite now true.
        val toggled = finished(model.observeFavoriteState().map { it.state }) { model.selectProduct(first[0]) }
        assertEquals(true, toggled.content?.isFavorite)
        // A second scope has its own repository, so its favourites come from the server.
        val fresh = Toothpick.openScopes("market-test", "market-fresh").apply { installModules(DomainMarketModule()) }.getInstance(MarketModel::class.java)
        // After a product load in the new scope, the favourites hold both the toggled product and
        // the one that was already a favourite.
        val favourites = load(fresh.observeFavoriteProducts(), fresh.observeAddToCartState()) { fresh.loadProducts(null, "c1", 0, 10, null) }
        assertEquals(listOf("Phone X", "Buds Pro"), favourites.map { it.name })
    }

    @Test fun theCategoryTreeAProductWithItsOffersAndTheFilterCount() {
        val model = loggedInModel()
        // An empty category id returns the root tree, with counts 3 and 1 and the phone and
        // headphone categories nested under the first.
        val tree = load(model.observeCategories(), model.observeLoadState()) { model.selectCategory("") }
        assertEquals(listOf("Electronics" to 3, "Home" to 1), tree.map { it.name to it.count })
        assertEquals(listOf("Phones", "Headphones"), tree[0].children?.map { it.name })
        // setSearchQuery with a product id fills the details stream with that product's offers and
        // attribute values.
        val phone = load(model.observeDetails(), model.observeDetailsState()) { model.setSearchQuery("p1") }
        assertEquals(listOf("o1", "o2"), phone.offers?.map { it.id })
        assertEquals(listOf("Color" to listOf("Black")), phone.attributes?.map { it.key to it.values })
        // Only one product is on sale at a sum of at most 20000.
        assertEquals(1, load(model.observeProductCount(), model.observeFilterState()) {
            model.updateFilterOrder(ProductFilter(onlySale = true, maxSum = BigDecimal(20000)), null) })
    }
}
