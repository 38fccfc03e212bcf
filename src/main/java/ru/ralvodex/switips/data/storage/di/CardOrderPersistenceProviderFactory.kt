/*
 * Toothpick factory that makes CardOrderPersistenceProvider in whichever scope it receives, with
 * both annotation flags reporting false.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CardOrderPersistenceProvider$$Factory` : Factory<CardOrderPersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): CardOrderPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Pulls the AppDatabase bound under no name; the ScopeImpl cast above throws for any other
    // Scope implementation.
    return CardOrderPersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
