/*
 * Lets Toothpick build CategoryRepositoryImpl by fetching each constructor dependency from the
 * requesting scope and passing them in the constructor's parameter order. Only the Moshi lookup
 * carries a name, the ApiV1 annotation's qualified name, so it resolves the binding tied to that
 * qualifier.
 */
package ru.ralvodex.switips.repository.categires

import com.squareup.moshi.Moshi
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import toothpick.Factory
import toothpick.Scope

class `CategoryRepositoryImpl$$Factory` : Factory<CategoryRepositoryImpl> {
  
  override fun createInstance(scope: Scope): CategoryRepositoryImpl {
    val scope = getTargetScope(scope)
    // Argument order must track the constructor, and the Moshi name string must stay equal to the
    // ApiV1 annotation's full name to match the @ApiV1 parameter.
    return CategoryRepositoryImpl(
     scope.getInstance(CategoryPersistence::class.java, null),
     scope.getInstance(ShopsFilterPersistence::class.java, null),
     scope.getInstance(ShopsMapFilterPersistence::class.java, null),
     scope.getInstance(PromotionsFilterPersistence::class.java, null),
     scope.getInstance(SwitipsApi::class.java, null),
     scope.getInstance(SelectedLocationPersistence::class.java, null),
    scope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1"),
     scope.getInstance(AppSchedulers::class.java, null))
}
  
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * Both checks report false, so the factory declares no scope or singleton annotation.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
  
  override fun hasScopeAnnotation(): Boolean = false
  
}
