/*
 * Builds a ShopsMapPresenter for Toothpick by pulling each constructor argument from the given
 * scope. Neither annotation flag is set, so every createInstance call yields a new presenter
 * rather than a cached one.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ShopsMapPresenter$$Factory` : Factory<ShopsMapPresenter> {

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With no scope annotation, resolution uses the caller's scope unchanged.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ShopsMapPresenter {
    val targetScope = getTargetScope(scope)

    return ShopsMapPresenter(
      scope = targetScope.getInstance(Scope::class.java),
      appRouter = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      shopModel = targetScope.getInstance(ShopModel::class.java),
      shopsFilterModel = targetScope.getInstance(ShopsMapFilterModel::class.java),
      resourceReader = targetScope.getInstance(ResourceReader::class.java),
      schedulers = targetScope.getInstance(AppSchedulers::class.java))
  }
}
