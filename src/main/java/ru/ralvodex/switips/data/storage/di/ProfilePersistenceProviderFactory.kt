/*
 * Lets Toothpick create a ProfilePersistenceProvider by resolving AppDatabase in the requesting
 * scope and passing it to the provider's constructor.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [ProfilePersistenceProvider]
 */
class `ProfilePersistenceProvider$$Factory` : Factory<ProfilePersistenceProvider> {
  override fun createInstance(scope: Scope): ProfilePersistenceProvider {
    val targetScope = getTargetScope(scope)
    return ProfilePersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * The database is resolved in the same scope the request came from, so that scope must be able
   * to supply an AppDatabase.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * With this flag and the singleton flag both false, the factory asks Toothpick for no reuse, and
   * createInstance builds a fresh provider each time.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
