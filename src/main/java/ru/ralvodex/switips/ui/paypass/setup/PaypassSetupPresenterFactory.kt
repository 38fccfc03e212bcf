/*
 * Builds PaypassSetupPresenter for Toothpick by fetching each constructor argument from the given
 * scope, by class and without a name. restartAfterSave therefore takes whatever String has an
 * unnamed binding in that scope. getTargetScope returns the scope it receives, so lookups run
 * there.
 */
package ru.ralvodex.switips.ui.paypass.setup

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.paypass.PaypassModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick resolves this factory by the "$$Factory" suffixed class name
class `PaypassSetupPresenter$$Factory` : Factory<PaypassSetupPresenter> {
    public override fun createInstance(scope: Scope): PaypassSetupPresenter {
        val targetScope: Scope = getTargetScope(scope)
        // The router is fetched as a raw Router and cast to Router<SwitipsRoute, RouteContext>
        // without a check, so the type arguments are not verified at runtime.
        return PaypassSetupPresenter(
            restartAfterSave = (targetScope as ScopeImpl).getInstance(String::class.java, null),
            paypassModel = targetScope.getInstance(PaypassModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Both annotation checks return false, so this factory marks the presenter as neither scoped
     * nor a singleton in its scope.
     */
    public override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun getTargetScope(scope: Scope) = scope
}
