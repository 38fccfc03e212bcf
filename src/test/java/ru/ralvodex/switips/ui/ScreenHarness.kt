package ru.ralvodex.switips.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import com.squareup.picasso.PicassoProvider
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.data.DataSourcesModule
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.notifications.di.DomainNotificationsModule
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/** Waits (idling the main looper, where presenters reduce) until [check] gives a value. */
fun <T : Any> await(what: () -> Any?, check: () -> T?): T {
    val end = System.currentTimeMillis() + 15000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("not reached: " + what())
}

/**
 * The stand-in server, the app's root scope (as SwitipsApplication installs it) and screen scopes under it
 * (as ScopedMviController opens them), with a router that records the calls the presenters make.
 */
class ScreenHarness(private val name: String) {
    val server = Main.start(0).also { System.setProperty("switips.server", it.url()) }
    val app: Application = RuntimeEnvironment.getApplication()
    // Picasso takes its context from its provider, which Robolectric does not start for a plain Application.
    private val picasso = Robolectric.setupContentProvider(PicassoProvider::class.java)
    val routes = mutableListOf<Pair<String, List<Any?>>>()
    @Suppress("UNCHECKED_CAST")
    val router = Proxy.newProxyInstance(Router::class.java.classLoader, arrayOf(Router::class.java)) { _, m, args ->
        routes += m.name to args.orEmpty().toList()
        if (m.returnType == Function0::class.java) ({ }) else null
    } as Router<SwitipsRoute, RouteContext>
    val root: Scope = Toothpick.openScope(name).apply {
        installModules(object : Module() {
            init {
                bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(app)
                bind(Context::class.java).toInstance(app)
                bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
                bind(ResourceReader::class.java).toInstance(AndroidResourceReader(app))
            }
        }, DataSourcesModule(), RepositoriesGeoBindings(), DomainAppPreferencesModule(), DomainServerConfigModule(),
            DomainNotificationsModule(), DomainAuthenticationModule(), DomainProfileModule())
        getInstance(ServerConfigurationModel::class.java).seedServerConfigs()
    }

    /** A screen scope (as ScopedMviController opens it) with the screen's modules, the router and [bindings]. */
    fun screen(vararg modules: Module, bindings: Module.() -> Unit = {}): Scope =
        Toothpick.openScopes(name, "$name-screen").apply {
            installModules(object : Module() {
                init {
                    bind(Router::class.java).toInstance(router)
                    bindings()
                }
            }, *modules)
        }

    /** The presenter as the screen's Config names it: built by its Toothpick factory from the screen scope. */
    fun <P> presenter(presenterClass: Class<P>, vararg modules: Module, bindings: Module.() -> Unit = {}): P =
        screen(*modules) { bind(presenterClass); bindings() }.getInstance(presenterClass)

    fun login(login: String = "alice", password: String = "alice123") {
        val model = root.getInstance(AuthenticationModel::class.java)
        val states = model.authenticationState.test()
        model.login(LoginCredentials(login, password, "robolectric"), "captcha")
        await({ states.values() }) { states.values().firstOrNull { it.isSuccess } }
    }

    fun close() {
        Toothpick.closeScope(name)
        server.stop()
        System.clearProperty("switips.server")
    }
}

/** A screen's view: each intent method answers its own subject; rendered states are kept. */
class ViewDouble<V : MvpView, S>(type: Class<V>) {
    private val intents = mutableMapOf<String, PublishSubject<Any>>()
    val states = mutableListOf<S>()
    private var mark = 0
    @Suppress("UNCHECKED_CAST")
    val view = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
        when {
            m.name == "renderState" -> { states += args[0] as S; null }
            m.returnType == Observable::class.java -> intents.getOrPut(m.name) { PublishSubject.create() }
            m.name == "hashCode" -> System.identityHashCode(self)
            m.name == "equals" -> self === args[0]
            else -> null
        }
    } as V

    /** Models start listening for requests on the main looper, so it runs before the first attach asks them. */
    fun attachTo(presenter: MviPresenter<V, *>) {
        shadowOf(Looper.getMainLooper()).idle()
        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun emit(intent: String, value: Any) {
        mark = states.size
        intents.getValue(intent).onNext(value)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The latest state rendered since the last [emit] that passes [check], waiting for one. */
    fun awaitState(check: (S) -> Boolean): S = await({ states.lastOrNull() }) { states.drop(mark).lastOrNull(check) }
}
