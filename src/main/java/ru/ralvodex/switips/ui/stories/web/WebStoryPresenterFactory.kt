/*
 * Builds WebStoryPresenter for Toothpick by taking Scope, Router and AppSchedulers from the scope
 * it is given. It reports no scope or singleton annotations, so each call creates a new presenter.
 */
package ru.ralvodex.switips.ui.stories.web

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the "$$Factory" suffix of its class name.
class `WebStoryPresenter$$Factory` : Factory<WebStoryPresenter> {

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * The target scope is the scope passed in, unchanged.
   */
  override fun getTargetScope(scope: Scope?): Scope? = scope

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): WebStoryPresenter {
    // Router is looked up by its raw class, so its generic arguments come only from the cast
    // below.
    return WebStoryPresenter(
        scope = scope.getInstance(Scope::class.java),
        router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
        schedulers = scope.getInstance(AppSchedulers::class.java)
    )
  }
}
