/*
 * Builds SetupPaypassSuggestionPresenter for Toothpick injection. createInstance resolves the
 * preferences model, router and schedulers from the target scope, which is the scope passed in,
 * and passes them in constructor order. Both annotation checks return false, so Toothpick treats
 * the presenter as unscoped and not a singleton.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

internal class `SetupPaypassSuggestionPresenter$$Factory` : Factory<SetupPaypassSuggestionPresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): SetupPaypassSuggestionPresenter {
        // getTargetScope returns the given scope unchanged, so dependencies come from the caller's
        // scope.
        val targetScope = getTargetScope(scope) as ScopeImpl
        // Each lookup passes a null name to request the unnamed binding; the Router cast is
        // unchecked because generic type arguments are erased.
        return SetupPaypassSuggestionPresenter(
                targetScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModel,
                targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
                targetScope.getInstance(AppSchedulers::class.java, null) as AppSchedulers
        )
    }

    /**
     * No scope annotation exists, so there is no ancestor scope to search for.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
