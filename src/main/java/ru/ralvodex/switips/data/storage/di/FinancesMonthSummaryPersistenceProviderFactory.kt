/*
 * Toothpick factory for FinancesMonthSummaryPersistenceProvider: createInstance takes the scope
 * unchanged from getTargetScope, looks up the unnamed AppDatabase binding there and passes it to
 * the provider's constructor. Both annotation flags return false, so Toothpick neither ties the
 * provider to a specific scope nor caches it.
 */
package ru.ralvodex.switips.data.storage.di

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ru.ralvodex.switips.data.storage.di.FinancesMonthSummaryPersistenceProvider]
 */
public class `FinancesMonthSummaryPersistenceProvider$$Factory` : Factory<ru.ralvodex.switips.data.storage.di.FinancesMonthSummaryPersistenceProvider> {

  public override fun createInstance(scope: Scope): ru.ralvodex.switips.data.storage.di.FinancesMonthSummaryPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The null name selects the unnamed AppDatabase binding, which DataSourceStorageBindings
    // registers as a scope singleton.
    val database: ru.ralvodex.switips.data.storage.db.AppDatabase = targetScope.getInstance(ru.ralvodex.switips.data.storage.db.AppDatabase::class.java, null)
    return ru.ralvodex.switips.data.storage.di.FinancesMonthSummaryPersistenceProvider(database)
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
