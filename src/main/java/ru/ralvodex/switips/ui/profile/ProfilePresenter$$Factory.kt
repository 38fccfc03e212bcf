/*
 * Builds a ProfilePresenter from a Toothpick scope by fetching each constructor dependency from
 * that same scope, including the scope itself. The factory reports no scope annotation and no
 * singleton provision, and createInstance constructs a new presenter every time it is called.
 */
package ru.ralvodex.switips.ui.profile

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProfilePresenter$$Factory` : Factory<ProfilePresenter> {

    override fun createInstance(scope: Scope): ProfilePresenter {
        // getTargetScope returns its argument unchanged, so every lookup below runs against the
        // scope passed in.
        val realScope = getTargetScope(scope)
        // The scope is asked for Scope itself; the presenter later uses only this scope's name for
        // its route contexts.
        val parentScope = realScope.getInstance(Scope::class.java)
        val profileModel = realScope.getInstance(ProfileModel::class.java)
        val appPreferencesModel = realScope.getInstance(AppPreferencesModel::class.java)
        // Generic type arguments are erased at runtime, so this cast is unchecked and cannot
        // verify the route and context types.
        val router = realScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val resourceReader = realScope.getInstance(ResourceReader::class.java)
        val scheduler = realScope.getInstance(AppSchedulers::class.java)
        return ProfilePresenter(parentScope, profileModel, appPreferencesModel, router, resourceReader, scheduler)
    }

    /**
     * Both annotation checks return false, so the binding is not tied to a scope and is not cached
     * as a singleton.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

}
