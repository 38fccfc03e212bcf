/*
 * Extension forms of four ConductorAppRouter commands for callers that hold only the Router
 * interface; each casts and forwards, returning the thunk untouched, so nothing navigates until it
 * is invoked.
 */
package ru.ralvodex.base.ui.core.util

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

// Each throws ClassCastException unless the router is a ConductorAppRouter.

fun <R : Route> Router<R, in RouteContext>.push(route: R, routeContext: RouteContext? = null): () -> Unit =
    (this as ConductorAppRouter<R>).push(route, routeContext)

fun <R : Route> Router<R, in RouteContext>.pushReplacement(route: R, routeContext: RouteContext? = null): () -> Unit =
    (this as ConductorAppRouter<R>).pushReplacement(route, routeContext)

/**
 * The predicate gets each top screen's tag, or an empty string when it has none, and screens go
 * while it returns false.
 */
fun <R : Route> Router<R, in RouteContext>.pushAndRemoveUntil(
    route: R,
    routeContext: RouteContext? = null,
    predicate: (String) -> Boolean
): () -> Unit = (this as ConductorAppRouter<R>).pushAndRemoveUntil(route, routeContext, predicate)

/**
 * No route context is passed, so the new screen gets the default Horizontal transition.
 */
fun <R : Route> Router<R, in RouteContext>.resetTo(route: R, until: (String) -> Boolean): () -> Unit =
    (this as ConductorAppRouter<R>).resetTo(route, until)
