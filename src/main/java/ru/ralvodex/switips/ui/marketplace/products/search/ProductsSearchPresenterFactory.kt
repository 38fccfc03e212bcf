/*
 * Builds ProductsSearchPresenter for Toothpick by resolving each constructor argument from the
 * scope passed to createInstance. Each call constructs a new presenter from whatever bindings that
 * scope holds at the time.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProductsSearchPresenter$$Factory` : Factory<ProductsSearchPresenter> {
    /**
     * Returns the given scope unchanged, so dependencies resolve in the scope that requested the
     * presenter.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Router is looked up by its raw class, and the cast to the generic type is unchecked because
     * type arguments are erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ProductsSearchPresenter =
        ProductsSearchPresenter(
            category = scope.getInstance(ProductCategory::class.java),
            scope = scope.getInstance(Scope::class.java),
            marketModel = scope.getInstance(MarketModel::class.java),
            router = scope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            resourceReader = scope.getInstance(ResourceReader::class.java),
            translateModel = scope.getInstance(TranslateModel::class.java),
            schedulers = scope.getInstance(AppSchedulers::class.java)
        )

    /**
     * Both flags are false, so the factory declares no scope or singleton annotation for the
     * presenter.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
