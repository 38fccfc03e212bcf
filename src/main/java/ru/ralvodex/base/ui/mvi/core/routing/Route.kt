package ru.ralvodex.base.ui.mvi.core.routing

/**
 * A screen the router can open. The path tags its transaction and is what RouteObserver receives.
 */
interface Route {
  val path: String?
}
