/*
 * A Toothpick factory that builds ProductDetailPresenter by resolving each constructor argument
 * from the given scope by its class. It declares no scope or singleton annotation, so the scope
 * passed in is used as-is as the target scope.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.market.MarketModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `ProductDetailPresenter$$Factory`: Factory<ProductDetailPresenter> {

    override fun createInstance(scope: Scope): ProductDetailPresenter = with(scope) {
        ProductDetailPresenter(
            product = getInstance(Product::class.java),
            scope = getInstance(Scope::class.java),
            marketModel = getInstance(MarketModel::class.java),
            router = getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = getInstance(ResourceReader::class.java),
            translateModel = getInstance(TranslateModel::class.java),
            schedulers = getInstance(AppSchedulers::class.java)
        )
    }

    /**
     * Returning false means the presenter is not cached in the scope, so each call creates a new
     * one.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
}
