/*
 * Builds PinPaypassSuggestionPresenter for Toothpick from AppPreferencesModel, a Router and
 * AppSchedulers taken from the requesting scope. Unlike the fingerprint presenters, the
 * preferences model comes first, because that is the constructor's order.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PinPaypassSuggestionPresenter$$Factory` : Factory<PinPaypassSuggestionPresenter> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): PinPaypassSuggestionPresenter {
        val targetScope = getTargetScope(scope)
        // The cast to the SwitipsRoute and RouteContext type arguments is unchecked; only the raw
        // Router type is verified at run time.
        return PinPaypassSuggestionPresenter(
            targetScope.getInstance(AppPreferencesModel::class.java),
            targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
