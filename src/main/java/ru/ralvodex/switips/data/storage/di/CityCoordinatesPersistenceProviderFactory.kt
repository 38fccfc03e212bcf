/*
 * Makes CityCoordinatesPersistenceProvider for Toothpick in the same scope it is asked from, with
 * no scope annotation and no singleton-in-scope flag.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CityCoordinatesPersistenceProvider$$Factory` : Factory<CityCoordinatesPersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): CityCoordinatesPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Looks up the AppDatabase bound without a name; the ScopeImpl cast throws ClassCastException
    // for any other kind of Scope.
    return CityCoordinatesPersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
