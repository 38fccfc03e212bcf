/*
 * Builds an AcceptSearchPresenter for Toothpick by resolving each constructor dependency, unnamed,
 * from the scope it is given, in the constructor's parameter order. Every createInstance call
 * constructs a new presenter, and the scope passed in is used unchanged as the target scope.
 */
package ru.ralvodex.switips.ui.accept.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpener
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `AcceptSearchPresenter$$Factory` : Factory<AcceptSearchPresenter> {
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): AcceptSearchPresenter {
    val targetScope = getTargetScope(scope)
    return AcceptSearchPresenter(
        targetScope.getInstance(Scope::class.java, null) /* scope */,
        targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext> /* appRouter */,
        targetScope.getInstance(ResourceReader::class.java, null) /* resourceReader */,
        targetScope.getInstance(AcceptSearchModel::class.java, null) /* acceptSearchModel */,
        targetScope.getInstance(PurchaseScanOpener::class.java, null) /* purchaseScanOpener */,
        targetScope.getInstance(AppSchedulers::class.java, null) /* schedulers */
    )
  }

  /**
   * Both flags are false: the class has no scope annotation and is not provided as a singleton in
   * a scope.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

  /**
   * Dependencies are looked up in the calling scope itself.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
