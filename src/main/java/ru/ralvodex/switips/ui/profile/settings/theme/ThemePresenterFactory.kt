/*
 * Builds a ThemePresenter for the Toothpick scope that requests it. Both annotation checks return
 * false and the target scope is the one passed in, so each createInstance call resolves the
 * router, preferences model and schedulers from that scope and returns a new presenter.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ThemePresenter$$Factory` : Factory<ThemePresenter> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ThemePresenter {
        val targetScope = getTargetScope(scope)
        return ThemePresenter(
                targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                targetScope.getInstance(AppPreferencesModel::class.java),
                targetScope.getInstance(AppSchedulers::class.java),
        )
    }
}
