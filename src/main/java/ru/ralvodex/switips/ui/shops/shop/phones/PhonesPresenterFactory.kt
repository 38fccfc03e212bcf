/*
 * Creates PhonesPresenter for Toothpick without scope or singleton annotations. Each call
 * therefore builds a new presenter in the scope it is given, resolving every dependency by class
 * with no name qualifier.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManager
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `PhonesPresenter$$Factory` : Factory<PhonesPresenter> {

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun createInstance(scope: Scope): PhonesPresenter {
    val realScope = getTargetScope(scope)
    return PhonesPresenter(
        router = realScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
        phoneCallManager = realScope.getInstance(PhoneCallManager::class.java, null),
        schedulers = realScope.getInstance(AppSchedulers::class.java, null)
    )
  }
}
