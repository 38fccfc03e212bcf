/*
 * Builds ProductsPresenter instances for Toothpick by pulling each constructor argument from the
 * given scope, in the constructor's order. The scope passes itself in as one of the arguments, and
 * the router it yields is cast to its route and context types. The factory declares no scope of
 * its own and no singleton annotation.
 */
package ru.ralvodex.switips.ui.marketplace.products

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

// Toothpick finds this factory by the "$$Factory" suffix of the class name.
class `ProductsPresenter$$Factory` : Factory<ProductsPresenter> {

  /**
   * The Router lookup yields a raw type, so the cast to Router<SwitipsRoute, RouteContext> is
   * unchecked and is not verified at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): ProductsPresenter {
    // The category is typed as nullable, and the presenter receives it as it is.
    val category: ProductCategory? = scope.getInstance(ProductCategory::class.java)
    return ProductsPresenter(
       category
      , scope.getInstance(Scope::class.java)
      , scope.getInstance(MarketModel::class.java)
      , scope.getInstance(ProductFilterModel::class.java)
      , scope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
      , scope.getInstance(ResourceReader::class.java)
      , scope.getInstance(TranslateModel::class.java)
      , scope.getInstance(AppSchedulers::class.java)
    )
  }

  /**
   * Creates the presenter in whichever scope asks for it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Reports no singleton annotation, so Toothpick does not keep one presenter per scope.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Reports no scope annotation, which matches getTargetScope returning the scope it is given.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
