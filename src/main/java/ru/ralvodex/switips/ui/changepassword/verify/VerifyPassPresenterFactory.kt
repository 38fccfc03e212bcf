/*
 * Builds VerifyPassPresenter for the Toothpick container, resolving each constructor argument from
 * the given scope by its class with no name qualifier.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `VerifyPassPresenter$$Factory` : Factory<VerifyPassPresenter> {

    /**
     * Returns the scope passed in, so every dependency is looked up in the caller's scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Router is requested by its raw class, so its type arguments are only asserted by this
     * unchecked cast. A binding that does not route SwitipsRoute values fails later, at use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): VerifyPassPresenter {
        val targetScope = getTargetScope(scope)
        return VerifyPassPresenter(
            profileModel = targetScope.getInstance(ProfileModel::class.java, null),
            resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
            preferencesModel = targetScope.getInstance(AppPreferencesModel::class.java, null),
            router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    /**
     * Both flags are false, so neither a scope annotation nor a provides-singleton annotation is
     * reported for the presenter.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
