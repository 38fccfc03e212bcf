package ru.ralvodex.base.ui.mvi.core.routing

import com.bluelinelabs.conductor.RouterTransaction

/**
 * Every command returns a thunk; the navigation happens when it is invoked (on the main thread).
 */
interface Router<R : Route, C> {

  fun navigate(route: R, routeContext: C? = null): () -> Unit

  fun push(route: R, routeContext: C? = null): () -> Unit

  /** Replaces the top screen. */
  fun pushReplacement(route: R, routeContext: C? = null): () -> Unit

  /** Pops screens from the top until [predicate] is true for the top one's path, then pushes [route]. */
  fun pushAndRemoveUntil(route: R, routeContext: C? = null, predicate: (String) -> Boolean): () -> Unit

  /** Pops back to the topmost screen with the route's path; with none, to the root. */
  fun backTo(route: R): () -> Unit

  /** Pops the top screen; with only one left, finishes the activity. */
  fun back(): () -> Unit

  fun popToRootThunk(): () -> Unit

  fun backstack(): List<RouterTransaction>

  fun resetTo(route: R, until: (String) -> Boolean): () -> Unit = pushAndRemoveUntil(route, null, until)
  fun setRoot(route: R, routeContext: C?, until: (String) -> Boolean): () -> Unit = pushAndRemoveUntil(route, routeContext, until)
  fun newRootCommand(route: R, routeContext: C?): () -> Unit = setRoot(route, routeContext) { false }

  // Other names the callers use
  fun navigateTo(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun routeTo(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun command(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun route(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun open(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun openScreen(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun showScreen(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun start(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun to(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun goTo(route: R, routeContext: C? = null) = navigate(route, routeContext)
  fun doPush(route: R, routeContext: C? = null) = push(route, routeContext)
  fun pushRoute(route: R, routeContext: C? = null) = push(route, routeContext)
  fun replace(route: R, routeContext: C? = null) = pushReplacement(route, routeContext)
  fun replaceWith(route: R, routeContext: C? = null) = pushReplacement(route, routeContext)
  fun replaceTop(route: R, routeContext: C? = null) = pushReplacement(route, routeContext)
  fun popToThunk(route: R) = backTo(route)
  fun backCommand() = back()
  fun pop() = back()
  fun goBack() = back()
  fun backAction() = back()
  fun backPress() = back()
  fun closeRoute() = back()
  fun popCurrentScreen() = back()
  fun navigateBack() = back()
  fun currentRoutes() = backstack()
  fun allRoutes() = backstack()
}
