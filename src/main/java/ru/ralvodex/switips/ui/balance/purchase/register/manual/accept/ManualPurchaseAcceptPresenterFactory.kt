/*
 * Builds ManualPurchaseAcceptPresenter for Toothpick by resolving its six constructor arguments
 * from a scope and passing them in constructor order.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ManualPurchaseAcceptPresenter$$Factory` : Factory<ManualPurchaseAcceptPresenter> {
  override fun createInstance(scope: Scope): ManualPurchaseAcceptPresenter {
    val targetScope = getTargetScope(scope)

    // The unchecked cast assumes the Router bound in the scope is typed with SwitipsRoute and
    // RouteContext. The scope itself is also resolved as a dependency.
    val arg_router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
    val arg_scope = targetScope.getInstance(Scope::class.java)
    val arg_purchaseModel = targetScope.getInstance(PurchaseModel::class.java)
    val arg_balanceModel = targetScope.getInstance(BalanceModel::class.java)
    val arg_resourceReader = targetScope.getInstance(ResourceReader::class.java)
    val arg_schedulers = targetScope.getInstance(AppSchedulers::class.java)

    return ManualPurchaseAcceptPresenter(arg_router, arg_scope, arg_purchaseModel, arg_balanceModel, arg_resourceReader, arg_schedulers)
  }

  /**
   * Dependencies resolve from the very scope passed in.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Both flags are false, so no singleton or scope annotation is declared, and each createInstance
   * call constructs a new presenter.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
