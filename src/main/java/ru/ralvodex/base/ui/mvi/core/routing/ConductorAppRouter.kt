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
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Router over a Conductor router. Each transaction is tagged with its route's path.
 */
class ConductorAppRouter<R : Route> : Router<R, RouteContext> {

  lateinit var conductorRouter: com.bluelinelabs.conductor.Router
    private set

  private var activity: Activity? = null
  private lateinit var screenKeyFactory: (R) -> ScreenKey
  private val observers = ArrayList<RouteObserver>()

  fun attach(
    activity: Activity,
    containerId: Int,
    screenKeyFactory: (R) -> ScreenKey,
    initialRoute: R,
    initialRouteContext: RouteContext?
  ) {
    this.activity = activity
    this.screenKeyFactory = screenKeyFactory
    conductorRouter = Conductor.attachRouter(activity, activity.findViewById<ViewGroup>(containerId)!!, null)
    conductorRouter.addChangeListener(changeListener)
    if (!conductorRouter.hasRootController()) {
      conductorRouter.setRoot(transaction(initialRoute, initialRouteContext))
    }
  }

  fun addRouteObserver(observer: RouteObserver) {
    observers.add(observer)
  }

  fun getRouterBackStack(): List<RouterTransaction> = conductorRouter.backstack

  override fun backstack(): List<RouterTransaction> = conductorRouter.backstack

  override fun navigate(route: R, routeContext: RouteContext?): () -> Unit =
    { conductorRouter.pushController(transaction(route, routeContext)) }

  override fun push(route: R, routeContext: RouteContext?): () -> Unit = navigate(route, routeContext)

  override fun pushReplacement(route: R, routeContext: RouteContext?): () -> Unit =
    { conductorRouter.replaceTopController(transaction(route, routeContext)) }

  override fun pushAndRemoveUntil(route: R, routeContext: RouteContext?, predicate: (String) -> Boolean): () -> Unit = {
    val kept = conductorRouter.backstack.dropLastWhile { !predicate(it.tag() ?: "") }
    val transaction = transaction(route, routeContext)
    conductorRouter.setBackstack(kept + transaction, transaction.pushChangeHandler())
  }

  override fun backTo(route: R): () -> Unit = { route.path?.let { conductorRouter.popToTag(it) } }

  override fun back(): () -> Unit = {
    if (conductorRouter.backstackSize > 1) conductorRouter.popCurrentController() else activity?.finish()
  }

  override fun popToRootThunk(): () -> Unit = { conductorRouter.popToRoot() }

  private fun transaction(route: R, routeContext: RouteContext?): RouterTransaction {
    val controller = screenKeyFactory(route).newController(routeContext?.scopeName)
    val changeHandler = when (routeContext?.transitionType ?: RouteContext(null).transitionType) {
      RouterTransitionType.Fade -> FadeChangeHandler()
      RouterTransitionType.Horizontal -> HorizontalChangeHandler()
      RouterTransitionType.Vertical -> VerticalChangeHandler()
      RouterTransitionType.None -> null
    }
    return RouterTransaction.with(controller)
      .pushChangeHandler(changeHandler)
      .popChangeHandler(changeHandler)
      .tag(route.path)
  }

  private val changeListener = object : ControllerChangeHandler.ControllerChangeListener {

    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
      val (path, scopeName) = describe(to ?: from)
      observers.forEach { if (isPush) it.onPushStarted(path, scopeName) else it.onPopStarted(path, scopeName) }
    }

    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup, handler: ControllerChangeHandler) {
      val (path, scopeName) = describe(to ?: from)
      observers.forEach { if (isPush) it.onPushCompleted(path, scopeName) else it.onPopCompleted(path, scopeName) }
    }
  }

  private fun describe(controller: Controller?): Pair<String, String> =
    (conductorRouter.backstack.find { it.controller() == controller }?.tag() ?: "") to (controller?.args?.getString("parent_scope") ?: "")
}
