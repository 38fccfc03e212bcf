/*
 * Builds a ShopPromotionsListPresenter for Toothpick by looking up each constructor argument by
 * its class in the scope passed in. Both annotation checks return false, so this factory asks
 * Toothpick for no scope binding or singleton caching of the presenter.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.promotions.PromotionModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name.
class `ShopPromotionsListPresenter$$Factory` : Factory<ShopPromotionsListPresenter> {
  override fun hasScopeAnnotation() = false
  override fun hasProvidesSingletonInScopeAnnotation() = false
  /**
   * Only the Router class can be checked at runtime, because its type arguments are erased, so the
   * cast below is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ShopPromotionsListPresenter {
    val targetScope = getTargetScope(scope)
    // shopId is whichever String is bound in the scope, and the scope itself is handed over as
    // screenScope.
    return ShopPromotionsListPresenter(
        shopId = targetScope.getInstance(String::class.java),
        screenScope = targetScope.getInstance(Scope::class.java),
        promotionModel = targetScope.getInstance(PromotionModel::class.java),
        appRouter = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
        resourceReader = targetScope.getInstance(ResourceReader::class.java),
        schedulers = targetScope.getInstance(AppSchedulers::class.java)
    )
  }
  /**
   * Arguments are resolved in the given scope itself, with no move to another scope first.
   */
  override fun getTargetScope(scope: Scope) = scope
}
