/*
 * Builds a VoucherPresenter for the Toothpick scope it is asked from. It pulls the balance model,
 * router, resource reader and schedulers out of that scope and passes them in constructor order.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `VoucherPresenter$$Factory` : Factory<VoucherPresenter> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * Returns the given scope unchanged, so every dependency below is resolved from that same
     * scope.
     */
    override fun getTargetScope(scope: Scope?): Scope? = scope

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope?): VoucherPresenter {
        // Both casts to ScopeImpl throw if the scope is null or a different Scope implementation;
        // the unchecked router cast assumes the bound Router uses SwitipsRoute and RouteContext.
        return VoucherPresenter(
                (getTargetScope(scope) as ScopeImpl).getInstance(BalanceModel::class.java, null),
                (scope as ScopeImpl).getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
                scope.getInstance(ResourceReader::class.java, null),
                scope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
