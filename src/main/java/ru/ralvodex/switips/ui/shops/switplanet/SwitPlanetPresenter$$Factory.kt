/*
 * Makes a SwitPlanetPresenter from the requesting scope's Scope binding, router and schedulers.
 */
package ru.ralvodex.switips.ui.shops.switplanet

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `SwitPlanetPresenter$$Factory` : Factory<SwitPlanetPresenter> {
    /**
     * This flag and the singleton flag below are both false, so no presenter is kept and each
     * request builds another.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SwitPlanetPresenter {
        val targetScope = getTargetScope(scope)
        // Named arguments are matched by parameter name, so only renaming a constructor parameter
        // requires an edit here.
        return SwitPlanetPresenter(
            scope = targetScope.getInstance(Scope::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Creation happens in the scope that asked.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
