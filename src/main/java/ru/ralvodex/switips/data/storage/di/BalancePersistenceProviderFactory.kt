/*
 * Toothpick factory for BalancePersistenceProvider that keeps the scope it is given and reports no
 * scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `BalancePersistenceProvider$$Factory` : Factory<BalancePersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): BalancePersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Reads the unnamed AppDatabase binding; the cast throws ClassCastException for a Scope that
    // is not a ScopeImpl.
    return BalancePersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
