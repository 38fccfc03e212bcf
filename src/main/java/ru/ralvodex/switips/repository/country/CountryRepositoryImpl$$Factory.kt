/*
 * Builds a CountryRepositoryImpl for Toothpick by resolving its five constructor dependencies from
 * the given scope. There is no scope annotation, so each call creates a new instance.
 */
package ru.ralvodex.switips.repository.country

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence

import toothpick.Factory
import toothpick.Scope

class `CountryRepositoryImpl$$Factory` : Factory<CountryRepositoryImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
  /**
   * Dependencies are fetched in constructor order: shops filter persistence, country persistence,
   * selected-country repository, API, then schedulers. getTargetScope returns the scope passed in.
   */
  override fun createInstance(scope: Scope): CountryRepositoryImpl {
    return CountryRepositoryImpl(
        getTargetScope(scope).getInstance(ShopsFilterPersistence::class.java),
        getTargetScope(scope).getInstance(CountryPersistence::class.java),
        getTargetScope(scope).getInstance(SelectedCountryRepository::class.java),
        getTargetScope(scope).getInstance(SwitipsApi::class.java),
        getTargetScope(scope).getInstance(AppSchedulers::class.java)
    )
  }
}
