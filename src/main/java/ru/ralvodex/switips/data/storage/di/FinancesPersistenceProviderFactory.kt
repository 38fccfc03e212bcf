/*
 * Toothpick factory that creates FinancesPersistenceProvider by resolving the unnamed AppDatabase
 * from the given scope and handing it to the constructor. Both annotation flags return false, so
 * the provider is bound to no specific scope and is not held as a singleton.
 */
package ru.ralvodex.switips.data.storage.di

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ru.ralvodex.switips.data.storage.di.FinancesPersistenceProvider]
 */
public class `FinancesPersistenceProvider$$Factory` : Factory<ru.ralvodex.switips.data.storage.di.FinancesPersistenceProvider> {

  public override fun createInstance(scope: Scope): ru.ralvodex.switips.data.storage.di.FinancesPersistenceProvider {
    // Throws ClassCastException if the scope passed in is not a ScopeImpl.
    val targetScope = getTargetScope(scope) as ScopeImpl
    val database: ru.ralvodex.switips.data.storage.db.AppDatabase = targetScope.getInstance(ru.ralvodex.switips.data.storage.db.AppDatabase::class.java, null)
    return ru.ralvodex.switips.data.storage.di.FinancesPersistenceProvider(database)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }
}
