/*
 * Implements Router on a Conductor router attached to an activity's container: each command
 * returns a thunk that, when invoked, builds RouterTransactions from the screen key factory and
 * edits the Conductor back stack. attach must run before anything touches conductorRouter, which
 * is lateinit. A change listener counts the controller changes in progress and reports each start
 * and completion to the RouteObservers. While any change is in progress, invoked thunks are
 * queued, and they run oldest first once the count is back to zero. navigate matches screens by
 * scope name and by the route each controller was built from.
 */
package ru.ralvodex.base.ui.mvi.core.routing

import android.app.Activity
import android.view.ViewGroup
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import core.routing.RouteObserver
import java.util.WeakHashMap
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Router over a Conductor router. Each transaction is tagged with its route's path.
 */
class ConductorAppRouter<R : Route> : Router<R, RouteContext> {

  /**
   * Set only by attach; reading it before that throws UninitializedPropertyAccessException.
   */
  lateinit var conductorRouter: com.bluelinelabs.conductor.Router
    private set

  private var activity: Activity? = null
  private lateinit var screenKeyFactory: (R) -> ScreenKey
  private val observers = ArrayList<RouteObserver>()
  private val waiting = ArrayList<() -> Unit>()
  /**
   * The route each controller was built from, so navigate can tell a return to a screen from a
   * replacement; weak keys let collected controllers drop out.
   */
  private val routes = WeakHashMap<Controller, R>()
  /**
   * Changes started but not yet completed; later queues navigations while this is above zero.
   */
  private var changes = 0

  fun attach(
    activity: Activity,
    containerId: Int,
    screenKeyFactory: (R) -> ScreenKey,
    initialRoute: R,
    initialRouteContext: RouteContext?
  ) {
    this.activity = activity
    this.screenKeyFactory = screenKeyFactory
    // The container must exist in the activity's layout, or the !! throws NullPointerException.
    conductorRouter = Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(containerId)!!, null)
    conductorRouter.addChangeListener(changeListener)
    // The root is set only when the Conductor router has none, so a stack it already holds is
    // kept.
    if (!conductorRouter.hasRootController()) {
      conductorRouter.setRoot(transaction(initialRoute, initialRouteContext))
    }
  }

  fun addRouteObserver(observer: RouteObserver) {
    observers.add(observer)
  }

  fun getRouterBackStack(): List<RouterTransaction> = conductorRouter.backstack

  override fun backstack(): List<RouterTransaction> = conductorRouter.backstack

  /**
   * One live screen a scope: a screen whose scope is already in the back stack is returned to for the same
   * route, and replaced (with the screens above it) for another.
   */
  override fun navigate(route: R, routeContext: RouteContext?): () -> Unit = later {
    val transaction = transaction(route, routeContext)
    // Topmost screen sharing the new screen's scope name; for a stack A(x), B(y), C(z) and a new
    // screen of scope y, the index is 1.
    val index = conductorRouter.backstack.indexOfLast { scopeName(it) == scopeName(transaction) }
    when {
      index < 0 -> conductorRouter.pushController(transaction)
      // With that example, if B was built for an equal route the stack becomes A, B, animated with
      // the pop handler; otherwise A is kept and the new screen replaces B and C.
      routes[conductorRouter.backstack[index].controller()] == route ->
        conductorRouter.setBackstack(conductorRouter.backstack.take(index + 1), transaction.popChangeHandler())
      else -> replace(conductorRouter.backstack.take(index), transaction)
    }
  }

  override fun push(route: R, routeContext: RouteContext?): () -> Unit = navigate(route, routeContext)

  /**
   * Keeps all but the top screen; on an empty stack nothing is kept and the new screen is the only
   * one.
   */
  override fun pushReplacement(route: R, routeContext: RouteContext?): () -> Unit =
    later { replace(conductorRouter.backstack.dropLast(1), transaction(route, routeContext)) }

  /**
   * If the predicate is never true, as with newRootCommand's { false }, the whole stack goes and
   * the new screen is left alone.
   */
  override fun pushAndRemoveUntil(route: R, routeContext: RouteContext?, predicate: (String) -> Boolean): () -> Unit =
    later { replace(conductorRouter.backstack.dropLastWhile { !predicate(it.tag() ?: "") }, transaction(route, routeContext)) }

  /** A screen that no route names in the stack goes back to the root. */
  override fun backTo(route: R): () -> Unit =
    later { if (route.path?.let { conductorRouter.popToTag(it) } != true) conductorRouter.popToRoot() }

  override fun back(): () -> Unit = later {
    if (conductorRouter.backstackSize > 1) conductorRouter.popCurrentController() else activity?.finish()
  }

  override fun popToRootThunk(): () -> Unit = later { conductorRouter.popToRoot() }

  /** The screens above [kept] go; one of the new screen's scope is destroyed (its scope closed) before that opens. */
  private fun replace(kept: List<RouterTransaction>, transaction: RouterTransaction) {
    // Only when a dropped screen shares the new one's scope is the stack first cut to kept;
    // otherwise one setBackstack does the whole change.
    if (conductorRouter.backstack.drop(kept.size).any { scopeName(it) == scopeName(transaction) }) conductorRouter.setBackstack(kept, null)
    conductorRouter.setBackstack(kept + transaction, transaction.pushChangeHandler())
  }

  /** The scope a screen opens: its config's name, else its class's (ScopedMviController.onContextAvailable). */
  private fun scopeName(transaction: RouterTransaction): String = transaction.controller().let {
    ((it as? ScopedMviController<*, *, *>)?.config as? ScopedMviController.Config)?.scopeName ?: it.javaClass.simpleName
  }

  /** A screen taken off closes its scope when its change ends: navigation asked for meanwhile waits for that. */
  private fun later(navigation: () -> Unit): () -> Unit = { if (changes > 0) waiting.add(navigation) else navigation() }

  private fun transaction(route: R, routeContext: RouteContext?): RouterTransaction {
    // The route context's scopeName is handed to the new controller as its parent scope, null
    // included.
    val controller = screenKeyFactory(route).newController(routeContext?.scopeName)
    routes[controller] = route
    // Without a route context the transition is RouteContext's default, Horizontal.
    val changeHandler = when (routeContext?.transitionType ?: RouteContext(null).transitionType) {
      RouterTransitionType.Fade -> FadeChangeHandler()
      RouterTransitionType.Horizontal -> HorizontalChangeHandler()
      RouterTransitionType.Vertical -> VerticalChangeHandler()
      // None passes null as both the push and the pop handler.
      RouterTransitionType.None -> null
    }
    // One handler serves both push and pop; the tag is the route's path, which may be null.
    return RouterTransaction.with(controller)
      .pushChangeHandler(changeHandler)
      .popChangeHandler(changeHandler)
      .tag(route.path)
  }

  private val changeListener = object : ControllerChangeHandler.ControllerChangeListener {

    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
      // Counted before observers hear of the change, so a thunk they invoke is queued.
      changes++
      val (path, scopeName) = describe(to ?: from)
      observers.forEach { if (isPush) it.onPushStarted(path, scopeName) else it.onPopStarted(path, scopeName) }
    }

    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
      val (path, scopeName) = describe(to ?: from)
      observers.forEach { if (isPush) it.onPushCompleted(path, scopeName) else it.onPopCompleted(path, scopeName) }
      // Decremented only after observers are told; the loop re-checks the count before each queued
      // thunk, so draining stops as soon as one starts a new change.
      changes--
      while (changes == 0 && waiting.isNotEmpty()) waiting.removeAt(0)()
    }
  }

  /**
   * The path comes from the matching stack entry's tag, so a controller no longer in the stack, or
   * null, gives an empty path; the scope is the controller's parent_scope argument, else empty.
   */
  private fun describe(controller: Controller?): Pair<String, String> =
    (conductorRouter.backstack.find { it.controller() == controller }?.tag() ?: "") to (controller?.args?.getString("parent_scope") ?: "")
}
