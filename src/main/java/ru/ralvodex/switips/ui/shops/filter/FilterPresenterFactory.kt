/*
 * Toothpick factory that builds a FilterPresenter by taking each of its nine constructor
 * dependencies from the given scope. getTargetScope returns that scope unchanged, so
 * createInstance resolves everything in the caller's scope. Both annotation flags report false, so
 * the presenter is marked as neither scoped nor a singleton.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.country.CountryModel
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FilterPresenter$$Factory` : Factory<FilterPresenter> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): FilterPresenter {
    // getInstance is called with a null name, which asks for the unnamed binding of each class; a
    // scope that is not a ScopeImpl makes this cast throw ClassCastException.
    val finalScope = getTargetScope(scope) as ScopeImpl
    // Dependencies are passed in constructor order, and the scope itself is injected as one of
    // them. The Router cast is unchecked, so its generic arguments are not verified at runtime.
    return FilterPresenter(
        finalScope.getInstance(ShopsFilterModel::class.java, null) as ShopsFilterModel,
        finalScope.getInstance(CountryModel::class.java, null) as CountryModel,
        finalScope.getInstance(SelectedLocationModel::class.java, null) as SelectedLocationModel,
        finalScope.getInstance(CategoryModel::class.java, null) as CategoryModel,
        finalScope.getInstance(Params::class.java, null) as Params,
        finalScope.getInstance(ResourceReader::class.java, null) as ResourceReader,
        finalScope.getInstance(Scope::class.java, null) as Scope,
        finalScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>,
        finalScope.getInstance(AppSchedulers::class.java, null) as AppSchedulers
    )
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
