/*
 * Builds AllPurchasesPresenter for Toothpick. It pulls each constructor dependency from the scope
 * it is asked to create in, and it reports neither a scope annotation nor a singleton annotation.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `AllPurchasesPresenter$$Factory`: Factory<AllPurchasesPresenter> {
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    /**
     * Returns the requesting scope unchanged, so every dependency is resolved there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun createInstance(s: Scope): AllPurchasesPresenter  {
        val targetScope = getTargetScope(s)
        // The Scope itself is resolved as a dependency, and the presenter later uses its name as
        // the route context when navigating.
        val scope = targetScope.getInstance(Scope::class.java, null)
        val balanceModel = targetScope.getInstance(BalanceModel::class.java, null)
        val resourceReader = targetScope.getInstance(ResourceReader::class.java, null)
        // Router is fetched by its raw class and cast to the generic type. Type arguments are
        // erased at runtime, so this cast cannot check SwitipsRoute or RouteContext.
        val router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
        val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        return AllPurchasesPresenter(scope, balanceModel, resourceReader, router, schedulers)
    }
}
