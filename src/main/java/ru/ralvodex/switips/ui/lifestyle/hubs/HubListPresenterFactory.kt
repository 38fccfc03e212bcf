/*
 * Creates HubListPresenter by resolving seven dependencies from the requesting scope and passing
 * them positionally, so their order must follow the constructor's parameters. They include the
 * lifestyle, preferences and translation models, a Scope and the router.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/**
 * Builds the presenter from the screen scope; each request creates a new presenter.
 */
class `HubListPresenter$$Factory` : Factory<HubListPresenter> {
    /**
     * The Router is fetched by its raw class; the unchecked cast types it with an in projection on
     * RouteContext.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): HubListPresenter {
        val targetScope = getTargetScope(scope)
        return HubListPresenter(
            targetScope.getInstance(LifestyleModel::class.java),
            targetScope.getInstance(Scope::class.java),
            targetScope.getInstance(AppPreferencesModel::class.java),
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            targetScope.getInstance(TranslateModel::class.java),
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * getTargetScope returns its argument, so createInstance looks up from the same scope it was
     * given.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
