/*
 * Builds SelectWithdrawCurrencyPresenter for Toothpick by reading each dependency out of the scope
 * it is given. With no scope or singleton annotation, every createInstance call makes a new
 * presenter.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `SelectWithdrawCurrencyPresenter$$Factory` : Factory<SelectWithdrawCurrencyPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Erasure makes the Router cast unchecked, so a router with other type arguments fails only
     * when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SelectWithdrawCurrencyPresenter {
        val targetScope = getTargetScope(scope)
        // The presenter gets the Scope bound inside targetScope, not targetScope itself.
        val parentScope = targetScope.getInstance(Scope::class.java)
        return SelectWithdrawCurrencyPresenter(
            scope = parentScope,
            balanceModel = targetScope.getInstance(BalanceModel::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }
}
