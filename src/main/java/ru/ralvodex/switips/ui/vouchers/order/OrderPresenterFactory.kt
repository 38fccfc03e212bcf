/*
 * Builds OrderPresenter instances for the Toothpick scope it is given. It looks up the balance
 * model, router, resource reader and schedulers in that scope by class, with no name qualifier.
 * Both annotation flags are false, so instances are tied to no scope and are not kept as
 * singletons.
 */
package ru.ralvodex.switips.ui.vouchers.order

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `OrderPresenter$$Factory` : Factory<OrderPresenter> {
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): OrderPresenter {
    val targetScope = getTargetScope(scope)
    // The router lookup returns a raw Router, so it is cast to the screen's route types.
    return OrderPresenter(
        balanceModel = targetScope.getInstance(BalanceModel::class.java, null),
        router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
        resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
        schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope
}
