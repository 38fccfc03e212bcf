/*
 * Builds a RatePresenter for Toothpick from the requesting scope.
 */
package ru.ralvodex.switips.ui.profile.web

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `RatePresenter$$Factory` : Factory<RatePresenter> {

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): RatePresenter {
    val targetScope = getTargetScope(scope)
    // The first argument is targetScope itself, not a lookup, so the presenter receives the very
    // scope it was built in.
    return RatePresenter(
      targetScope,
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * Not a singleton: every request gets a new presenter.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
