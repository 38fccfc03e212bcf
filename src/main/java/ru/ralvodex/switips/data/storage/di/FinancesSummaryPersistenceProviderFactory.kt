/*
 * Toothpick factory for FinancesSummaryPersistenceProvider: createInstance uses the scope it
 * receives as the target, fetches the unnamed AppDatabase from it and builds the provider around
 * that database. Both annotation flags return false, so the provider is tied to no scope and is
 * not cached.
 */
package ru.ralvodex.switips.data.storage.di

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ru.ralvodex.switips.data.storage.di.FinancesSummaryPersistenceProvider]
 */
public class `FinancesSummaryPersistenceProvider$$Factory` : Factory<ru.ralvodex.switips.data.storage.di.FinancesSummaryPersistenceProvider> {

  public override fun createInstance(scope: Scope): ru.ralvodex.switips.data.storage.di.FinancesSummaryPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The lookup fails at injection time if no AppDatabase binding is reachable from this scope.
    val database: ru.ralvodex.switips.data.storage.db.AppDatabase = targetScope.getInstance(ru.ralvodex.switips.data.storage.db.AppDatabase::class.java, null)
    return ru.ralvodex.switips.data.storage.di.FinancesSummaryPersistenceProvider(database)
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
