/*
 * Builds StartShopsPresenter instances for Toothpick. createInstance resolves the target scope
 * through getTargetScope, which returns the given scope unchanged. It then fetches each
 * constructor dependency from that scope by type with a null name, meaning no qualifier, and
 * passes them to the constructor by position. Both annotation queries answer false, so the factory
 * is bound to no particular scope and does not mark the presenter as a singleton within one.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.domain.shops.ShopsMapFilterModel
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

// Toothpick finds this factory by the "$$Factory" suffix of the class name.
class `StartShopsPresenter$$Factory` : Factory <StartShopsPresenter> {
  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  
  override fun createInstance(scope: Scope): StartShopsPresenter {
    // The cast to ScopeImpl throws if Toothpick hands over another Scope implementation.
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The presenter receives a Scope instance, looked up from the scope like any other dependency.
    val presenterScope = targetScope.getInstance(Scope::class.java, null)
    // The router is cast to the SwitipsRoute and RouteContext form; generic arguments are erased,
    // so a mismatch surfaces only when the router is used.
    val router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, RouteContext>
    val shopsMapFilterModel = targetScope.getInstance(ShopsMapFilterModel::class.java, null)
    val locationModel = targetScope.getInstance(LocationModel::class.java, null)
    val shopModel = targetScope.getInstance(ShopModel::class.java, null)
    val appPreferencesModel = targetScope.getInstance(AppPreferencesModel::class.java, null)
    val categoryModel = targetScope.getInstance(CategoryModel::class.java, null)
    val selectedLocationModel = targetScope.getInstance(SelectedLocationModel::class.java, null)
    val resourceReader = targetScope.getInstance(ResourceReader::class.java, null)
    val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
    // The arguments are positional and must follow the StartShopsPresenter constructor order,
    // because swapping two arguments of the same type would still compile.
    val targetInstance = StartShopsPresenter(presenterScope, router, shopsMapFilterModel, locationModel, shopModel,
        appPreferencesModel, categoryModel, selectedLocationModel, resourceReader, schedulers)
    
    return targetInstance
  }
  
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
