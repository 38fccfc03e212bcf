/*
 * Builds ShopsPresenter for the Toothpick injector. createInstance takes the scope returned by
 * getTargetScope and asks it for a Scope, a Router, a ShopsFilterModel and AppSchedulers, all
 * without a name qualifier. It then passes them to the constructor in that order, narrowing the
 * Router to the SwitipsRoute and RouteContext types.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by its class name
class `ShopsPresenter$$Factory` : Factory<ShopsPresenter> {
    override fun createInstance(scope: Scope): ShopsPresenter {
        val targetScope = getTargetScope(scope)
        return ShopsPresenter(
            targetScope.getInstance(Scope::class.java, null),
            targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(ShopsFilterModel::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Dependencies are looked up in the scope passed in, which is returned unchanged; both
     * annotation checks below report false.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
