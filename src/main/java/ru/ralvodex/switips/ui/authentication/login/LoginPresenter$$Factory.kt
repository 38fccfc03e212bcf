/*
 * Builds a LoginPresenter for Toothpick by resolving the router, resource reader, authentication
 * model and schedulers from the scope it is given, and reports that the presenter carries neither
 * a scope annotation nor a singleton-in-scope annotation.
 */
package ru.ralvodex.switips.ui.authentication.login

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `LoginPresenter$$Factory` : Factory<LoginPresenter> {

    /**
     * The scope passed in is used unchanged, so dependencies come from whichever scope asks for
     * the presenter.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LoginPresenter {
        val targetScope = getTargetScope(scope)
        // Lookup by class cannot carry generic arguments, so the router is cast to its
        // parameterised type.
        return LoginPresenter(
                targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                targetScope.getInstance(ResourceReader::class.java),
                targetScope.getInstance(AuthenticationModel::class.java),
                schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

}
