/*
 * Toothpick factory that builds CountryPersistenceProvider by resolving the unnamed AppDatabase
 * binding from the scope it is given and passing that database to the constructor. Both annotation
 * flags return false, so the provider belongs to no particular scope and is not cached by this
 * factory.
 */
package ru.ralvodex.switips.data.storage.di

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ru.ralvodex.switips.data.storage.di.CountryPersistenceProvider]
 */
public class `CountryPersistenceProvider$$Factory` : Factory<ru.ralvodex.switips.data.storage.di.CountryPersistenceProvider> {

  public override fun createInstance(scope: Scope): ru.ralvodex.switips.data.storage.di.CountryPersistenceProvider {
    // The cast throws ClassCastException if the scope is not a ScopeImpl.
    val targetScope = getTargetScope(scope) as ScopeImpl
    val database: ru.ralvodex.switips.data.storage.db.AppDatabase = targetScope.getInstance(ru.ralvodex.switips.data.storage.db.AppDatabase::class.java, null)
    return ru.ralvodex.switips.data.storage.di.CountryPersistenceProvider(database)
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
