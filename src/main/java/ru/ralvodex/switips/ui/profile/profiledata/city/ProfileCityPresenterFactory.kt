/*
 * Builds a ProfileCityPresenter for Toothpick by resolving each constructor dependency from the
 * scope it is given.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * The Router taken from the scope has no type arguments, so casting it to the presenter's typed
 * router is unchecked.
 */
@Suppress("UNCHECKED_CAST", "unused")
class `ProfileCityPresenter$$Factory` : Factory<ProfileCityPresenter> {
  /**
   * Each dependency is looked up by its class alone; the null argument means no name qualifier is
   * used.
   */
  override fun createInstance(scope: Scope): ProfileCityPresenter { val targetScope = getTargetScope(scope) as ScopeImpl
 return ProfileCityPresenter(
    catalogsModel = targetScope.getInstance(CatalogsModel::class.java, null),
    profileModel = targetScope.getInstance(ProfileModel::class.java, null),
    resourceReader = targetScope.getInstance(ResourceReader::class.java, null),
    router = targetScope.getInstance(Router::class.java, null) as Router<SwitipsRoute, in RouteContext>,
    schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
  )
  }
  /**
   * Dependencies come straight from the scope passed in, not from a parent or other scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Returning false for both flags means the presenter is not cached in a scope, so each request
   * builds a new one.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean  = false
  override fun hasScopeAnnotation(): Boolean  = false
}
