/*
 * Builds a BalancePresenter for the Toothpick injector by pulling its seven dependencies from the
 * scope it is given. createInstance first resolves the target scope, which getTargetScope returns
 * unchanged. It then asks that scope for the three models, the resource reader, the router, the
 * scope itself and the schedulers, in the order the BalancePresenter constructor takes them.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

class `BalancePresenter$$Factory` : Factory<BalancePresenter> {

    @Suppress("NAME_SHADOWING")
    override fun createInstance(scope: Scope): BalancePresenter {
        val scope = getTargetScope(scope)
        // The Router is looked up by its raw class, so the cast to Router of SwitipsRoute and
        // RouteContext is unchecked.
        return BalancePresenter(
            scope.getInstance(BalanceModel::class.java),
            scope.getInstance(WithdrawModel::class.java),
            scope.getInstance(PurchaseCountryModel::class.java),
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            scope.getInstance(Scope::class.java),
            scope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Returning false here and below marks the presenter as unscoped and not a singleton within
     * any scope.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
