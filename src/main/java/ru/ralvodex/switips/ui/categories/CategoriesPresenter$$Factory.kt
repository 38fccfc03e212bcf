/*
 * Assembles CategoriesPresenter from eight lookups in the requesting scope, passed positionally in
 * constructor order.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CategoryModel
import ru.ralvodex.switips.domain.categories.ScreenCategoryModel
import ru.ralvodex.switips.ui.routing.CategoryNext
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `CategoriesPresenter$$Factory` : Factory<CategoriesPresenter> {

  /**
   * This is an identity target scope: all eight lookups, named ones included, go to the caller's
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * The cast on the raw Router lookup is unchecked, hence the suppression.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): CategoriesPresenter {
    val targetScope = getTargetScope(scope)
    // The String and CategoryNext.Next values are named bindings. "OwnerModel" and "NextScreen"
    // must match the names a module binds them under, since an unnamed String binding is a
    // different key.
    return CategoriesPresenter(
      targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
      targetScope.getInstance(Scope::class.java),
      targetScope.getInstance(CategoryModel::class.java),
      targetScope.getInstance(ScreenCategoryModel::class.java),
      targetScope.getInstance(ResourceReader::class.java),
      targetScope.getInstance(String::class.java, "OwnerModel"),
      targetScope.getInstance(CategoryNext.Next::class.java, "NextScreen"),
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
