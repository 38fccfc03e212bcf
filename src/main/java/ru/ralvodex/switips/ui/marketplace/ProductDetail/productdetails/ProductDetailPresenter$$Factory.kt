/*
 * Builds a ProductDetailPresenter for Toothpick by fetching each constructor argument from the
 * given scope and passing them in constructor order. The router is cast to its SwitipsRoute and
 * RouteContext form. The factory reports neither a scope nor a singleton-in-scope annotation.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProductDetailPresenter$$Factory` : Factory<ProductDetailPresenter> {
    override fun createInstance(scope: Scope): ProductDetailPresenter {
        val targetScope = getTargetScope(scope)
        // The six getInstance calls must stay in the same order as the presenter's constructor
        // parameters, since they are passed positionally.
        return ProductDetailPresenter(
            targetScope.getInstance(Product::class.java),
            targetScope.getInstance(Scope::class.java),
            targetScope.getInstance(MarketModel::class.java),
            targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            targetScope.getInstance(ResourceReader::class.java),
            targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false

    /**
     * Dependencies are resolved in the scope the caller passed in, not in a parent or named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
