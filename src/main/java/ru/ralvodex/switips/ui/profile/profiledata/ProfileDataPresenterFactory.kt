/*
 * Builds ProfileDataPresenter for Toothpick without annotation processing. createInstance takes
 * ProfileModel and Scope through getTargetScope, which returns the given scope unchanged, and
 * takes Router and AppSchedulers directly from that scope. Both annotation flags are false, so the
 * presenter is unscoped.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick locates the factory by the "$$Factory" class name suffix.
class `ProfileDataPresenter$$Factory` : Factory<ProfileDataPresenter> {

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    /**
     * Router is looked up by its raw class. The cast to Router<SwitipsRoute, RouteContext> is
     * unchecked at runtime, so mismatched type arguments only fail later, where the router is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope) =
        ProfileDataPresenter(
            profileModel = getTargetScope(scope).getInstance(ProfileModel::class.java),
            scope = getTargetScope(scope).getInstance(Scope::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )

    /**
     * Returning the passed scope means all four dependencies resolve from the same scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
