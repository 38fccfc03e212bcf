package ru.ralvodex.switips.domain.lifestyle

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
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
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.lifestyle.di.DomainLifestyleModule
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Toothpick
import toothpick.config.Module

/** The lifestyle feed against the stand-in server: hub pages, a hub's posts and mentors, a mentor's goods, the country filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifestyleTest {
    private val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    private val app = RuntimeEnvironment.getApplication()
    private val scope = Toothpick.openScope("lifestyle-test").apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainAuthenticationModule(), DomainProfileModule(), DomainLifestyleModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }
    private val model = scope.getInstance(LifestyleModel::class.java)

    @After fun tearDown() {
        Toothpick.closeScope("lifestyle-test")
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

    @Test fun hubsArePagedAndAHubOpensItsPostsMentorsAndAMentorsGoods() {
        assertEquals(listOf("Sport", "Cooking"), load(model.hubs, model.hubsState) { model.setPageOffset(2, 1) }.map { it.name })
        val travel = load(model.hubs, model.hubsState) { model.setPageOffset(2, 2) }.single()
        assertEquals("Travel", travel.name)
        val sport = load(model.hubs, model.hubsState) { model.setPageOffset(1, 1) }.single()

        assertEquals(listOf("Morning stretch", "First 10 km"), load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) }.map { it.title })
        val mentors = load(model.mentors, model.mentorsState) { model.updateHub(sport, 10, 1, null) }
        assertEquals(listOf("runner", "annafit"), mentors.map { it.nickname })
        val anna = mentors[1]
        assertEquals(listOf(2, 1), listOf(anna.productsCount, anna.channelsCount))

        val login = scope.getInstance(AuthenticationModel::class.java)
        assertTrue(finished(login.authenticationState) { login.login(LoginCredentials("alice", "alice123", "robolectric"), "captcha") }.isSuccess)
        val goods = load(model.featuredProductMentors, model.subscriptionState) { model.followMentor(anna, 10, 1) }
        assertEquals(listOf("Stretch course" to ProductMentor.UserProductStatus.READY, "Workout plan" to null), goods.map { it.name to it.status })
    }

    @Test fun theChosenCountriesNarrowThePosts() {
        val countries = load(model.countrySelections, model.countriesState) { model.clearSelection() }.map { it.first }
        assertEquals(listOf("RU", "KZ"), countries.map { it.code })
        val sport = load(model.hubs, model.hubsState) { model.setPageOffset(1, 1) }.single()
        model.setCountries(listOf(countries[1]))
        assertEquals(emptyList<String>(), load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) })
        model.setCountries(listOf(countries[0], Country("3", "Belarus", "BY")))
        assertEquals(2, load(model.posts, model.postsState) { model.selectHubMentor(sport, null, 10, 1) }.size)
    }
}
