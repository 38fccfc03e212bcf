/*
 * Builds a SearchPresenter for toothpick by resolving each constructor argument from the given
 * scope by its class alone, without names or qualifiers.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `SearchPresenter$$Factory` : Factory<SearchPresenter> {
    /**
     * With both flags false and getTargetScope returning its argument, the presenter is built in
     * the requesting scope and a new instance is made on each request.
     */
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

    override fun createInstance(_scope: Scope): SearchPresenter {
        val scope = getTargetScope(_scope)
        // The raw Router binding is cast back to the projected generic type; erasure leaves its
        // type arguments unchecked.
        return SearchPresenter(
                screenScopeName = scope.getInstance(String::class.java), // Search Screen scope's name
                shopModel = scope.getInstance(ShopModel::class.java),
                appRouter = scope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
                resourceReader = scope.getInstance(ResourceReader::class.java),
                scope = scope.getInstance(Scope::class.java),
                schedulers = scope.getInstance(AppSchedulers::class.java)
        )
    }
}
