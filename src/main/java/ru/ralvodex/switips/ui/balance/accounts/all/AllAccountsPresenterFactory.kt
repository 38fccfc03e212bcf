/*
 * Builds AllAccountsPresenter for Toothpick by asking the given scope for its four dependencies.
 * getTargetScope returns that scope unchanged, and both annotation flags report false.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `AllAccountsPresenter$$Factory` : Factory<AllAccountsPresenter> {
    override fun getTargetScope(scopeProvider: Scope): Scope {
        return scopeProvider
    }

    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false

    /**
     * The scope returns Router without its type arguments, so it is cast to the presenter's
     * generic type, and the suppression covers that unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scopeProvider: Scope): AllAccountsPresenter {
        return AllAccountsPresenter(
            getTargetScope(scopeProvider).getInstance(BalanceModel::class.java),
            getTargetScope(scopeProvider).getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            getTargetScope(scopeProvider).getInstance(Scope::class.java),
            getTargetScope(scopeProvider).getInstance(AppSchedulers::class.java))
    }
}
