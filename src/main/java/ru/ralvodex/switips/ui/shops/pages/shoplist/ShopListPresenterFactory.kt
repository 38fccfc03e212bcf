/*
 * Builds ShopListPresenter for Toothpick by resolving each constructor argument from the given
 * scope, always by class with a null name. Neither scope annotation is reported, so getTargetScope
 * returns the passed scope unchanged. Each createInstance call constructs a new presenter.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ShopListPresenter$$Factory` : Factory<ShopListPresenter> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  /**
   * The Router is looked up by its raw class, and generic arguments are erased at runtime. So the
   * cast to Router<SwitipsRoute, RouteContext> is unchecked and cannot fail here; a wrong route
   * type would surface only when the router is used.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShopListPresenter {
    val targetScope = getTargetScope(scope)
    return ShopListPresenter(
      targetScope.getInstance(Scope::class.java, null),
      targetScope.getInstance(ShopModel::class.java, null),
      targetScope.getInstance(ShopsFilterModel::class.java, null),
      targetScope.getInstance(CategoryModel::class.java, null),
      targetScope.getInstance(ResourceReader::class.java, null),
      targetScope.getInstance(AppPreferencesPersistence::class.java, null),
      targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(AppSchedulers::class.java, null)
    )
  }
}
