package ru.ralvodex.switips.ui

import android.app.Application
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
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.StandIn
import ru.ralvodex.switips.domain.notifications.di.DomainNotificationsModule
import ru.ralvodex.switips.ui.routing.SwitipsRoute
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
    private val standIn = StandIn(name, DomainNotificationsModule())
    val server = standIn.server
    val app: Application = RuntimeEnvironment.getApplication()
    // Picasso takes its context from its provider, which Robolectric does not start for a plain Application.
    private val picasso = Robolectric.setupContentProvider(PicassoProvider::class.java)
    val routes = Calls()
    val router = routes.recorder<Router<SwitipsRoute, RouteContext>>()
    val root: Scope = standIn.scope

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

    fun login(login: String = "alice", password: String = "alice123") = standIn.login(login, password)

    fun close() = standIn.close()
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
