package ru.ralvodex.switips.domain.shops

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Toothpick
import toothpick.config.Module

/** The shops of a map cluster, asked by their ids from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClusterShopsTest {
    private val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    private val app = RuntimeEnvironment.getApplication()
    private val scope = Toothpick.openScope("cluster-test").apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainProfileModule(), DomainShopsModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }

    @After fun tearDown() {
        Toothpick.closeScope("cluster-test")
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

    @Test fun aClusterGetsExactlyTheShopsOfItsIds() {
        val model = scope.getInstance(ClusterShopModel::class.java)
        val shops = finished(model.clusterShopState) { model.updateClusterShops(listOf("105", "103")) }.content!!
        assertEquals(listOf("103" to "Gadget Point", "105" to "Green Basket"), shops.map { it.id to it.name })
    }
}
