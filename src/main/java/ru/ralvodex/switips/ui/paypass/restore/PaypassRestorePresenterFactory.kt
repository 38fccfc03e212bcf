/*
 * Builds PaypassRestorePresenter for Toothpick, taking the scope, router and schedulers from the
 * scope it is asked to create in, which is also its target scope.
 */
package ru.ralvodex.switips.ui.paypass.restore

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PaypassRestorePresenter$$Factory` : Factory<PaypassRestorePresenter> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): PaypassRestorePresenter {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The router is fetched by its raw class, so the cast to Router<SwitipsRoute, RouteContext>
    // cannot check the type arguments at runtime.
    return PaypassRestorePresenter(
      scope = targetScope.getInstance(Scope::class.java, null),
      router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
      schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    )
  }

  /**
   * Both flags are false, so the factory declares no scope annotation and no singleton-in-scope
   * binding.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
