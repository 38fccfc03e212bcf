/*
 * Toothpick factory for CategoryPersistenceProvider; the target scope is the scope passed in, and
 * neither annotation flag is set.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CategoryPersistenceProvider$$Factory` : Factory<CategoryPersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): CategoryPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Each call builds a new provider around the unnamed AppDatabase binding; a Scope that is not
    // a ScopeImpl fails at the cast.
    return CategoryPersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
