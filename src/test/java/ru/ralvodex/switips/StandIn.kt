/*
 * Starts the test server with Main.start(0), points the "switips.server" system property at its
 * URL, and opens a Toothpick scope with the app's root bindings plus the caller's modules. Server
 * configs are seeded last, so they are built while the property already names this server. Tests
 * log in through the scope and wait on LceStateGeneric streams with finished, after and load,
 * which idle Robolectric's main looper while they poll. close must run after each test to close
 * the scope, stop the server and restore the property.
 */
package ru.ralvodex.switips

import android.app.Application
import android.content.Context
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.data.DataSourcesModule
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/** The stand-in server and a scope wired as the app's root scope plus [modules]; [close] ends both. */
class StandIn(private val name: String, vararg modules: Module) {
    /**
     * Kept so close can put back an earlier value, or clear the property if none was set, and
     * later tests do not see this server's URL.
     */
    private val previous = System.getProperty("switips.server")
    /**
     * The property has to be set before the scope below is built, because seeding at the end of
     * that block reads it to move the production URLs.
     */
    val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    val scope: Scope = Toothpick.openScope(name).apply {
        val app = RuntimeEnvironment.getApplication()
        installModules(object : Module() {
            init {
                // Application and Context are bound both under the ApplicationContext name and,
                // for Context, without a name, so either kind of injection gets the Robolectric
                // application.
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainAuthenticationModule(), DomainProfileModule(), *modules)
        // Runs after every module is installed, so the active server is already stored when
        // repositories from this scope first read it.
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }

    fun login(login: String, password: String) {
        val model = scope.getInstance(AuthenticationModel::class.java)
        // A failed login fails the test at once, including from a test's field initializer, as in
        // MoneyTest.
        assertTrue(finished(model.authenticationState) { model.login(LoginCredentials(login, password, "robolectric"), "captcha") }.isSuccess)
    }

    fun close() {
        Toothpick.closeScope(name)
        server.stop()
        // If there was no earlier value, the elvis branch clears the property instead of leaving
        // this server's URL behind.
        previous?.let { System.setProperty("switips.server", it) } ?: System.clearProperty("switips.server")
    }
}

/** The first finished state after [action] has started a request. */
fun <T> finished(state: Observable<LceStateGeneric<T, Throwable>>, action: () -> Unit) = state.test().after(action)

/** The first finished state that this observer sees after [action] has started a request. */
fun <T> TestObserver<LceStateGeneric<T, Throwable>>.after(action: () -> Unit): LceStateGeneric<T, Throwable> {
    // States the observer already holds, such as one replayed when it subscribed, are skipped so
    // an old finished state is not taken for this request's result.
    val from = values().size
    action()
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        // Idling runs work posted to the paused main looper, which would otherwise never deliver
        // its states.
        shadowOf(Looper.getMainLooper()).idle()
        // The first state after from that is not loading, whether success or error.
        values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
        // The 20 ms pause gives other threads time to finish before the next check, until the 15 s
        // deadline.
        Thread.sleep(20)
    }
    throw AssertionError("no result: " + values())
}

/** What [items] emits for the request [action] starts, once [state] has finished without error. */
fun <T> load(items: Observable<T>, state: Observable<LceStateGeneric<Unit, Throwable>>, action: () -> Unit): T {
    // Subscribing before the action means an emission that comes quickly is not missed.
    val emitted = items.test()
    finished(state, action).let { assertTrue("failed: " + it.error, it.isSuccess) }
    // single() fails if items emitted nothing or more than one value, counting any value replayed
    // on subscription.
    return emitted.values().single()
}
