package ru.ralvodex.base.ui.mvi.core.routing

/**
 * scopeName is the parent scope of the opened screen (null: FOREGROUND_APP_SCOPE).
 */
data class RouteContext(
  val scopeName: String?,
  val transitionType: RouterTransitionType = RouterTransitionType.Horizontal
)
