/*
 * Builds PromotionsFilterPresenter for the Toothpick injector. createInstance looks up the model,
 * resource reader, router and schedulers in the scope it is given, with no name qualifier, and
 * passes them to the constructor in that order.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.promotions.filter.PromotionsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PromotionsFilterPresenter$$Factory` : Factory<PromotionsFilterPresenter> {
  override fun hasScopeAnnotation() = false

  override fun createInstance(scope: Scope): PromotionsFilterPresenter {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The router is looked up by its raw class, so it is cast to the generic router type that the
    // constructor expects.
    return PromotionsFilterPresenter(
        targetScope.getInstance(PromotionsFilterModel::class.java, null),
        targetScope.getInstance(ResourceReader::class.java, null),
        targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
        targetScope.getInstance(AppSchedulers::class.java, null)
    )
  }

  /**
   * Lookups happen in the scope passed to createInstance, with no redirection to a parent or named
   * scope.
   */
  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonInScopeAnnotation() = false
}
