/*
 * Toothpick factory that builds OrderPersistenceProvider by fetching the unnamed AppDatabase from
 * the scope it is given and passing it to the constructor. Both annotation flags return false, so
 * the provider is bound to no specific scope and is not cached.
 */
package ru.ralvodex.switips.data.storage.di

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ru.ralvodex.switips.data.storage.di.OrderPersistenceProvider]
 */
public class `OrderPersistenceProvider$$Factory` : Factory<ru.ralvodex.switips.data.storage.di.OrderPersistenceProvider> {

  public override fun createInstance(scope: Scope): ru.ralvodex.switips.data.storage.di.OrderPersistenceProvider {
    // The cast throws ClassCastException if the scope is not a ScopeImpl.
    val targetScope = getTargetScope(scope) as ScopeImpl
    val database: ru.ralvodex.switips.data.storage.db.AppDatabase = targetScope.getInstance(ru.ralvodex.switips.data.storage.db.AppDatabase::class.java, null)
    return ru.ralvodex.switips.data.storage.di.OrderPersistenceProvider(database)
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
