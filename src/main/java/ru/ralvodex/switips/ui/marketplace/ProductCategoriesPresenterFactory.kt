/*
 * Builds a ProductCategoriesPresenter for the Toothpick injector by reading each constructor
 * argument from the given scope and passing it by name. It reports neither a scope annotation nor
 * a singleton annotation, and createInstance builds a new presenter on every call.
 */
package ru.ralvodex.switips.ui.marketplace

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

class `ProductCategoriesPresenter$$Factory` : Factory<ProductCategoriesPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ProductCategoriesPresenter {
        // Comes from the scope bindings; the presenter accepts null here and treats it as the top
        // level.
        val productCategory = scope.getInstance(ProductCategory::class.java)
        // The Scope is itself read from the bindings, and the presenter casts its name to String
        // for every route context.
        val productCategoriesScope = scope.getInstance(Scope::class.java)
        val marketModel = scope.getInstance(MarketModel::class.java)
        // Fetched by raw class, then cast at the constructor call to the route and context types
        // the presenter expects.
        val router = scope.getInstance(Router::class.java)
        val resourceReader = scope.getInstance(ResourceReader::class.java)
        val translateModel = scope.getInstance(TranslateModel::class.java)
        val schedulers = scope.getInstance(AppSchedulers::class.java)
        return ProductCategoriesPresenter(
            productCategory = productCategory,
            scope = productCategoriesScope,
            marketModel = marketModel,
            router = router as Router<SwitipsRoute, RouteContext>,
            resourceReader = resourceReader,
            translateModel = translateModel,
            schedulers = schedulers
        )
    }
}
