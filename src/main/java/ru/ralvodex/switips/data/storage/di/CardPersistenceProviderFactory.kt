/*
 * Supplies CardPersistenceProvider instances to Toothpick in the scope it was called with,
 * reporting no scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CardPersistenceProvider$$Factory` : Factory<CardPersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): CardPersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // Resolves the unnamed AppDatabase binding, which must exist in this scope or above it.
    return CardPersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
