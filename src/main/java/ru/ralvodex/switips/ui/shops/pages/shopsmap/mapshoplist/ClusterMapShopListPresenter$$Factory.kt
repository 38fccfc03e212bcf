/*
 * Creates a ClusterMapShopListPresenter from six bindings of the requesting scope. Among them are
 * the ShopsIds of the cluster to list, so that scope must bind a ClusterMapShopListScreen.ShopsIds
 * before the presenter is requested.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ClusterShopModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `ClusterMapShopListPresenter$$Factory` : Factory<ClusterMapShopListPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ClusterMapShopListPresenter {
        val targetScope = getTargetScope(scope)
        // Arguments are named. The presenter's scope parameter is resolved as a Scope binding
        // rather than being targetScope passed directly, and shopModel comes from the
        // ClusterShopModel binding, not ShopModel.
        return ClusterMapShopListPresenter(
            shopModel = targetScope.getInstance(ClusterShopModel::class.java),
            shopsIds = targetScope.getInstance(ClusterMapShopListScreen.ShopsIds::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            scope = targetScope.getInstance(Scope::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Returns the scope it is given, so instances are created in the requesting scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope
}
