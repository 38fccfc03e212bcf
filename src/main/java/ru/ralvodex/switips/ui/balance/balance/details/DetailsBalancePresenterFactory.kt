/*
 * Builds DetailsBalancePresenter for Toothpick by resolving each of its seven constructor
 * dependencies from the scope passed to createInstance and then calling the constructor directly.
 */
package ru.ralvodex.switips.ui.balance.balance.details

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

class `DetailsBalancePresenter$$Factory`: Factory<DetailsBalancePresenter> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * getTargetScope returns its argument, so every dependency comes from the caller's scope. The
     * Router is cast to its generic type unchecked, since erasure leaves nothing to check at
     * runtime.
     */
    override fun createInstance(scope: Scope): DetailsBalancePresenter {
        val scope = getTargetScope(scope)
        return DetailsBalancePresenter(
                scope.getInstance(BalanceModel::class.java),
                scope.getInstance(WithdrawModel::class.java),
                scope.getInstance(PurchaseCountryModel::class.java),
                scope.getInstance(ResourceReader::class.java),
                scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                scope.getInstance(Scope::class.java),
                scope.getInstance(AppSchedulers::class.java))
    }

    /**
     * With no scope or singleton annotation reported, Toothpick does not keep this presenter as a
     * scoped singleton.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
