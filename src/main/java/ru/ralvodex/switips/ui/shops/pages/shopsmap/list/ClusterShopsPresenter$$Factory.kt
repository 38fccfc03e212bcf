/*
 * Builds a ClusterShopsPresenter from a Toothpick scope by looking up each constructor argument by
 * its class, with no name qualifier.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this class name.
class `ClusterShopsPresenter$$Factory` : Factory<ClusterShopsPresenter> {
    /**
     * With both annotation flags false the presenter is not tied to a scope or cached, so each
     * request creates a new instance.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    /**
     * Returns the requesting scope unchanged, so every dependency comes from whichever scope asked
     * for the presenter.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * The lookup by class cannot carry Router's type arguments, so the result is cast to the exact
     * router type the presenter expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ClusterShopsPresenter = with(getTargetScope(scope)) {
        ClusterShopsPresenter(
            shopModel = getInstance(ShopModel::class.java, null),
            shopsIds = getInstance(ClusterShopsScreen.ShopsIds::class.java, null),
            router = getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
            resourceReader = getInstance(ResourceReader::class.java, null),
            scope = getInstance(Scope::class.java, null),
            schedulers = getInstance(AppSchedulers::class.java, null)
        )
    }

}
