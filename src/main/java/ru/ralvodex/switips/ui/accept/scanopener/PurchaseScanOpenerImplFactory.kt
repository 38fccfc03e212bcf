/*
 * Builds PurchaseScanOpenerImpl for Toothpick: createInstance takes the target scope, pulls the
 * unnamed Router and MainModel bindings from it and passes them to the constructor. Both
 * annotation flags return false, so each request creates a new instance that is not kept as a
 * singleton.
 */
package ru.ralvodex.switips.ui.accept.scanopener

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.main.MainModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds this factory by its class name.
class `PurchaseScanOpenerImpl$$Factory`: Factory<PurchaseScanOpenerImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): PurchaseScanOpenerImpl {
    val targetScope = getTargetScope(scope)
    val router: Router<SwitipsRoute, RouteContext>
    router = (targetScope as ScopeImpl).getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
    val mainModel: MainModel
    mainModel = targetScope.getInstance(MainModel::class.java, null) as MainModel
    val params =
      PurchaseScanOpenerImpl(router, mainModel)
    return params
  }

  /**
   * Bindings are looked up in the calling scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
