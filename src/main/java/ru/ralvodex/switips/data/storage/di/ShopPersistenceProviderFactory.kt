/*
 * Creates a ShopPersistenceProvider for Toothpick, taking its AppDatabase from the scope that asks
 * for it.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [ShopPersistenceProvider]
 */
class `ShopPersistenceProvider$$Factory` : Factory<ShopPersistenceProvider> {
  override fun createInstance(scope: Scope): ShopPersistenceProvider {
    val targetScope = getTargetScope(scope)
    return ShopPersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * The requesting scope is used as is, so it must be able to supply an AppDatabase or creation
   * fails at getInstance.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Neither scope nor singleton reuse is declared, so createInstance builds a new provider on
   * every call.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
