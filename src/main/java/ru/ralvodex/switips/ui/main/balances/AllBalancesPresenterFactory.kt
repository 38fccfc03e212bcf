/*
 * Builds AllBalancesPresenter for Toothpick. createInstance resolves each constructor dependency
 * from the given scope by class, with no name qualifier. It returns a new presenter on every call,
 * because neither scope annotation is set.
 */
package ru.ralvodex.switips.ui.main.balances

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AllBalancesPresenter$$Factory` : Factory<AllBalancesPresenter> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    /**
     * The presenter is created in whatever scope is passed in.
     */
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun createInstance(scope: Scope?): AllBalancesPresenter {
        val targetScope = getTargetScope(scope)
        return AllBalancesPresenter(
            balanceModel = (targetScope as ScopeImpl).getInstance(BalanceModel::class.java, null),
            withdrawModel = targetScope.getInstance(WithdrawModel::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            scope = targetScope.getInstance(Scope::class.java, null),
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }
}
