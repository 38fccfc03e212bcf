/*
 * Builds a SelectedCountryRepositoryImpl for Toothpick from the given scope, resolving its single
 * SelectedCountryPersistence dependency. With no scope annotations, every call returns a new
 * instance.
 */
package ru.ralvodex.switips.repository.country

import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence

import toothpick.Factory
import toothpick.Scope

class `SelectedCountryRepositoryImpl$$Factory` : Factory<SelectedCountryRepositoryImpl> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
  override fun createInstance(scope: Scope): SelectedCountryRepositoryImpl {
    return SelectedCountryRepositoryImpl(
        getTargetScope(scope).getInstance(SelectedCountryPersistence::class.java),
    )
  }
}
