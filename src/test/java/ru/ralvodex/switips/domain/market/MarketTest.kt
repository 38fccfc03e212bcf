package ru.ralvodex.switips.domain.market

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.data.DataSourcesModule
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.domain.market.di.DomainMarketModule
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Toothpick
import toothpick.config.Module

/** The marketplace against the stand-in server: a category's product pages, a favourite toggled from them, the
 * category tree, a product's details and the filter's count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketTest {
    private val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    private val app = RuntimeEnvironment.getApplication()
    private val scope = Toothpick.openScope("market-test").apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainAuthenticationModule(), DomainProfileModule(), DomainMarketModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }

    @After fun tearDown() {
        Toothpick.closeScope("market-test")
        server.stop()
        System.clearProperty("switips.server")
    }

    /** The first finished state after [action] has started a request. */
    private fun <T> finished(state: Observable<LceStateGeneric<T, Throwable>>, action: () -> Unit): LceStateGeneric<T, Throwable> {
        val states: TestObserver<LceStateGeneric<T, Throwable>> = state.test()
        val from = states.values().size
        action()
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            states.values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result: " + states.values())
    }

    /** The list [items] emits for the request [action] starts, once [state] has finished without error. */
    private fun <T> load(items: Observable<List<T>>, state: Observable<LceStateGeneric<Unit, Throwable>>, action: () -> Unit): List<T> {
        val lists = items.test()
        finished(state, action).let { assertTrue("failed: " + it.error, it.isSuccess) }
        return lists.values().single()
    }

    private fun loggedInModel(): MarketModel {
        val login = scope.getInstance(AuthenticationModel::class.java)
        assertTrue(finished(login.authenticationState) { login.login(LoginCredentials("alice", "alice123", "robolectric"), "captcha") }.isSuccess)
        return scope.getInstance(MarketModel::class.java)
    }

    @Test fun aCategoryIsPagedAndAToggledFavouriteReachesTheServer() {
        val model = loggedInModel()
        val first = load(model.products(), model.observeCategoryState()) { model.reloadProducts(null, "c1", 0, 2, null) }
        assertEquals(listOf("Phone X" to false, "Buds Pro" to true), first.map { it.name to it.isFavorite })
        assertEquals(listOf("Phone Lite"), load(model.products(), model.observeCategoryState()) { model.reloadProducts(null, "c1", 1, 2, null) }.map { it.name })

        val toggled = finished(model.observeFavoriteState().map { it.state }) { model.selectProduct(first[0]) }
        assertEquals(true, toggled.content?.isFavorite)
        // A second scope has its own repository, so its favourites come from the server.
        val fresh = Toothpick.openScopes("market-test", "market-fresh").apply { installModules(DomainMarketModule()) }.getInstance(MarketModel::class.java)
        val favourites = load(fresh.observeFavoriteProducts(), fresh.observeAddToCartState()) { fresh.loadProducts(null, "c1", 0, 10, null) }
        assertEquals(listOf("Phone X", "Buds Pro"), favourites.map { it.name })
    }

    @Test fun theCategoryTreeAProductWithItsOffersAndTheFilterCount() {
        val model = loggedInModel()
        val tree = load(model.observeCategories(), model.observeLoadState()) { model.selectCategory("") }
        assertEquals(listOf("Electronics" to 3, "Home" to 1), tree.map { it.name to it.count })
        assertEquals(listOf("Phones", "Headphones"), tree[0].children?.map { it.name })
        val details = model.observeDetails().test()
        assertTrue(finished(model.observeCategoryState()) { model.setSearchQuery("p1") }.isSuccess)
        val phone = details.values().single()
        assertEquals(listOf("o1", "o2"), phone.offers?.map { it.id })
        assertEquals(listOf("Color" to listOf("Black")), phone.attributes?.map { it.key to it.values })
        val count = model.observeProductCount().test()
        assertTrue(finished(model.observeFilterState()) { model.updateFilterOrder(ProductFilter(onlySale = true, maxSum = BigDecimal(20000)), null) }.isSuccess)
        assertEquals(listOf(1), count.values())
    }
}
