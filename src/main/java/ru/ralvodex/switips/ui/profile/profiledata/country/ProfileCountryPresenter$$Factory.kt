/*
 * Builds a ProfileCountryPresenter for Toothpick by taking its five constructor dependencies from
 * the scope it is asked in. It never moves to another scope and reports neither a scope annotation
 * nor a singleton-in-scope annotation.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProfileCountryPresenter$$Factory` : Factory<ProfileCountryPresenter> {

    /**
     * The suppression covers the Router lookup: a lookup by class carries no generic arguments, so
     * the cast supplies the route and context types the presenter takes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ProfileCountryPresenter {
        val targetScope = getTargetScope(scope)
        return ProfileCountryPresenter(
            targetScope.getInstance(CatalogsModel::class.java, null),
            targetScope.getInstance(ProfileModel::class.java, null),
            targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
            targetScope.getInstance(ResourceReader::class.java, null),
            targetScope.getInstance(AppSchedulers::class.java, null)
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
