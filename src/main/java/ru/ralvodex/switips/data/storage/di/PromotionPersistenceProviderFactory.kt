/*
 * Supplies Toothpick with a PromotionPersistenceProvider built around the AppDatabase that the
 * requesting scope returns.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [PromotionPersistenceProvider]
 */
class `PromotionPersistenceProvider$$Factory` : Factory<PromotionPersistenceProvider> {
  override fun createInstance(scope: Scope): PromotionPersistenceProvider {
    val targetScope = getTargetScope(scope)
    return PromotionPersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * No other scope is chosen, so the AppDatabase comes from the scope passed in by the caller.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Both annotation flags are false, so the factory asks Toothpick to keep no instance, and each
   * createInstance call makes a new provider.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
