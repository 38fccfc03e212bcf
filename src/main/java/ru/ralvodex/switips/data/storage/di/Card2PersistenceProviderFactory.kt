/*
 * Creates Card2PersistenceProvider for Toothpick in the caller's own scope, flagging neither a
 * scope annotation nor singleton-in-scope.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `Card2PersistenceProvider$$Factory` : Factory<Card2PersistenceProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): Card2PersistenceProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The AppDatabase comes from the scope's binding that has no name; a scope that is not a
    // ScopeImpl makes the cast throw.
    return Card2PersistenceProvider(targetScope.getInstance(AppDatabase::class.java, null))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
