/*
 * Builds ProductsFavoritePresenter for Toothpick by resolving each constructor argument from the
 * given scope. The arguments are requested in the presenter's constructor order. The factory
 * declares no scope or singleton annotation, so Toothpick does not cache the presenter and builds
 * it in the requesting scope.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.market.ProductFilterModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `ProductsFavoritePresenter$$Factory`: Factory<ProductsFavoritePresenter> {

    /**
     * The suppression covers the Router cast, because getInstance on the raw Router class yields
     * no type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ProductsFavoritePresenter {
        // The argument order must match the presenter constructor exactly, since the parameters
        // are positional.
        return ProductsFavoritePresenter(
            scope.getInstance(ProductCategory::class.java),
            scope.getInstance(Scope::class.java),
            scope.getInstance(MarketModel::class.java),
            scope.getInstance(ProductFilterModel::class.java),
            scope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            scope.getInstance(ResourceReader::class.java),
            scope.getInstance(TranslateModel::class.java),
            scope.getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Returns the requesting scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * False here means Toothpick creates a new presenter on each request.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation() = false
}
