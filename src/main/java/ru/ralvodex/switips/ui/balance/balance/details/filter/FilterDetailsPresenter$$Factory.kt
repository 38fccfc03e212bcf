/*
 * Builds FilterDetailsPresenter for the Toothpick injector: createInstance looks up each
 * constructor argument by class in the scope given by getTargetScope, which is the caller's own
 * scope, and both flag methods return false, so no scope binding or singleton caching is declared
 * for the presenter.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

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

class `FilterDetailsPresenter$$Factory` : Factory<FilterDetailsPresenter> {
    /**
     * The scope returns a raw Router, so the cast to Router<SwitipsRoute, RouteContext> can't be
     * checked at runtime because generic arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): FilterDetailsPresenter {
        // Every dependency is looked up by class with a null name, so only unnamed bindings are
        // used.
        val targetScope = getTargetScope(scope)
        return FilterDetailsPresenter(
            balanceModel = targetScope.getInstance(BalanceModel::class.java, null),
            withdrawModel = targetScope.getInstance(WithdrawModel::class.java, null),
            purchaseCountryModel = targetScope.getInstance(PurchaseCountryModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            scope = targetScope.getInstance(Scope::class.java, null),
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
