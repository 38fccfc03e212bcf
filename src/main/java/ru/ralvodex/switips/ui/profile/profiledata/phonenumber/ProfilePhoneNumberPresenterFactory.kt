/*
 * Builds ProfilePhoneNumberPresenter for Toothpick by resolving each constructor dependency from
 * the scope it is given, reporting neither a scope nor a singleton annotation.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProfilePhoneNumberPresenter$$Factory` : Factory<ProfilePhoneNumberPresenter> {
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): ProfilePhoneNumberPresenter {
        // The target scope is the passed scope itself, so screenScope and every other dependency
        // are looked up in that same scope.
        val targetScope = getTargetScope(scope)
        val profileModel = targetScope.getInstance(ProfileModel::class.java, null)
        val screenScope = targetScope.getInstance(Scope::class.java, null)
        // A class token cannot carry type arguments, so the Router instance is cast to the route
        // and context types the presenter expects.
        val router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
        val resourceReader = targetScope.getInstance(ResourceReader::class.java, null)
        val appSchedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        return ProfilePhoneNumberPresenter(profileModel, screenScope, router, resourceReader, appSchedulers)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
