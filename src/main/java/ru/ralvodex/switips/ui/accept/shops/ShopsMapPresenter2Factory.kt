/*
 * Toothpick factory that builds ShopsMapPresenter2 by fetching each constructor dependency from
 * the scope it is given, in constructor order. It reports neither a scope annotation nor a
 * singleton annotation.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ShopsMapPresenter2$$Factory` : Factory<ShopsMapPresenter2> {
  /**
   * Router is looked up by its raw class, so the generic cast is unchecked. Because of erasure, a
   * router of other type arguments would only fail when used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShopsMapPresenter2 {
    val it = getTargetScope(scope)
      return ShopsMapPresenter2(
        it.getInstance(Scope::class.java, null),
        it.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
        it.getInstance(ShopModel::class.java, null),
        it.getInstance(ShopsFilterModel::class.java, null),
        it.getInstance(ResourceReader::class.java, null),
        it.getInstance(AppSchedulers::class.java, null)
      )
  }

  /**
   * Returns the given scope unchanged, so dependencies resolve from the injecting scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
