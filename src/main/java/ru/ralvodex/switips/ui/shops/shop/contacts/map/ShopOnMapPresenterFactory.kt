/*
 * Builds ShopOnMapPresenter for Toothpick by looking up each constructor argument in the given
 * scope by type alone, with no qualifier name, and casting it to the expected type. It reports
 * neither a scope annotation nor a singleton annotation, so each createInstance call makes a new
 * presenter.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.utils.MapManager
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by the "$$Factory" class name suffix.
class `ShopOnMapPresenter$$Factory` : Factory<ShopOnMapPresenter> {
    /**
     * Dependencies are resolved in the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): ShopOnMapPresenter {
        val targetScope: Scope = getTargetScope(scope)
        // The lookup has no name, so shopId is whatever unnamed String binding the scope resolves.
        val param1: String = targetScope.getInstance(String::class.java, null as String?) as String
        return ShopOnMapPresenter(
            param1,
            targetScope.getInstance(ShopModel::class.java, null as String?) as ShopModel,
            targetScope.getInstance(ResourceReader::class.java, null as String?) as ResourceReader,
            targetScope.getInstance(Router::class.java, null as String?) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(Scope::class.java, null as String?) as Scope,
            targetScope.getInstance(MapManager::class.java, null as String?) as MapManager,
            targetScope.getInstance(AppSchedulers::class.java, null as String?) as AppSchedulers
        )
    }
}
