/*
 * Toothpick factory that builds ShopsFilterRepositoryImpl by fetching each constructor dependency
 * from the target scope in constructor order. Every dependency is looked up by class with a null
 * name except Moshi. Moshi is looked up under the ApiV1 annotation's qualified name, so the
 * binding registered with that qualifier is injected.
 */
package ru.ralvodex.switips.repository.shops

import com.squareup.moshi.Moshi

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper

import toothpick.Factory
import toothpick.Scope

class `ShopsFilterRepositoryImpl$$Factory`: Factory<ShopsFilterRepositoryImpl> {
  override fun createInstance(scope: Scope): ShopsFilterRepositoryImpl {
    // getTargetScope returns the scope passed in, so dependencies resolve from the caller's scope.
    val targetScope = getTargetScope(scope)
    return ShopsFilterRepositoryImpl(
      targetScope.getInstance(SwitipsApi::class.java, null),
      targetScope.getInstance(ShopsFilterPersistence::class.java, null),
      targetScope.getInstance(NearCityRepository::class.java, null),
      targetScope.getInstance(SelectedLocationPersistence::class.java, null),
      targetScope.getInstance(ShopPersistenceWrapper::class.java, null),
      targetScope.getInstance(CategoryPersistence::class.java, null),
      targetScope.getInstance(ShopsFilterMapper::class.java, null),
      targetScope.getInstance(CitiesRepository::class.java, null),
      targetScope.getInstance(AppSchedulers::class.java, null),
      targetScope.getInstance(Moshi::class.java, "ru.ralvodex.base.core.annotations.ApiV1")
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * No scope annotation is reported, so the factory ties the instances it creates to no scope of
   * its own.
   */
  override fun hasScopeAnnotation(): Boolean = false

  /**
   * With this false as well, the factory does not ask Toothpick to keep one instance per scope.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
