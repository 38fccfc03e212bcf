/*
 * Toothpick factory that builds ShopsMapFilterRepositoryImpl by fetching each constructor argument
 * from the scope. Arguments are passed by position, so their order must match the constructor's
 * parameter order. The Moshi instance is requested under the ApiV1 qualifier name, so it must be
 * bound with that name. With no scope annotations, each request builds a new repository.
 */
package ru.ralvodex.switips.repository.shops

import toothpick.Factory
import toothpick.Scope

class `ShopsMapFilterRepositoryImpl$$Factory` : Factory<ru.ralvodex.switips.repository.shops.ShopsMapFilterRepositoryImpl> {

  override fun createInstance(scope: Scope): ru.ralvodex.switips.repository.shops.ShopsMapFilterRepositoryImpl {
    // Dependencies are resolved from the caller's scope itself, because getTargetScope returns it
    // unchanged.
    val targetScope = getTargetScope(scope)
    return ru.ralvodex.switips.repository.shops.ShopsMapFilterRepositoryImpl(
        targetScope.getInstance(ru.ralvodex.switips.data.network.SwitipsApi::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.repository.shops.NearCityRepository::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.data.storage.persistence.CategoryPersistence::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper::class.java, null),
        targetScope.getInstance(ru.ralvodex.switips.repository.cities.CitiesRepository::class.java, null),
        targetScope.getInstance(ru.ralvodex.base.core.util.AppSchedulers::class.java, null),
        targetScope.getInstance(com.squareup.moshi.Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1")
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * false: the instance is not kept as a singleton in any scope.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
