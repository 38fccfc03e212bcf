/*
 * Builds a ChangePasswordSmsPresenter for the toothpick dependency container by resolving each
 * constructor argument from the scope it is given. The router is cast without a check to the typed
 * router the presenter expects. Both annotation queries return false, so the scope that is passed
 * in is the one used as the target scope.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ChangePasswordSmsPresenter$$Factory` : Factory<ChangePasswordSmsPresenter> {
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ChangePasswordSmsPresenter {
        return ChangePasswordSmsPresenter(
            authenticationModel = scope.getInstance(AuthenticationModel::class.java),
            resourceReader = scope.getInstance(ResourceReader::class.java),
            scope = scope.getInstance(Scope::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
    override fun getTargetScope(scope: Scope): Scope? = scope
}
