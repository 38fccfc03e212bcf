/*
 * Builds ProfileBirthdayPresenter for Toothpick by pulling its four dependencies from the scope it
 * is given. The scope is used as it is, and the factory reports no scope or singleton annotation,
 * so it does not mark the presenter for reuse.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProfileBirthdayPresenter$$Factory` : Factory<ProfileBirthdayPresenter> {
    /**
     * The Router is fetched by its raw class and cast without a check to Router<SwitipsRoute,
     * RouteContext>, because generic arguments are erased at runtime. This suppression covers that
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ProfileBirthdayPresenter {
        val targetScope = getTargetScope(scope)
        return ProfileBirthdayPresenter(
                profileModel = targetScope.getInstance(ProfileModel::class.java, null),
                router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
                resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
                schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
