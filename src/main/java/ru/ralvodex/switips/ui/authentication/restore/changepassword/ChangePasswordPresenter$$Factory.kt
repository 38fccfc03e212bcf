/*
 * Builds the change-password presenter for Toothpick by pulling its four collaborators from the
 * scope it is handed. Both scope flags return false, so the instance is not bound to an annotated
 * scope.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Factory
import toothpick.Scope

internal class `ChangePasswordPresenter$$Factory` : Factory<ChangePasswordPresenter> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * The router comes back from a raw class lookup and is cast to the generic type the
     * constructor expects.
     */
    override fun createInstance(scope: Scope): ChangePasswordPresenter {
        return getTargetScope(scope).run {
            ChangePasswordPresenter(
                    authenticationModel = getInstance(AuthenticationModel::class.java),
                    resourceReader = getInstance(ResourceReader::class.java),
                    router = getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
                    schedulers = getInstance(AppSchedulers::class.java)
            )
        }
    }

    /**
     * Returns the caller's scope unchanged, so every lookup in createInstance resolves there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
