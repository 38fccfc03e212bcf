/*
 * Builds a VoucherPersistenceProvider for the Toothpick injector, passing in the AppDatabase that
 * the requesting scope resolves.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [VoucherPersistenceProvider]
 */
class `VoucherPersistenceProvider$$Factory` : Factory<VoucherPersistenceProvider> {
  override fun createInstance(scope: Scope): VoucherPersistenceProvider {
    val targetScope = getTargetScope(scope)
    return VoucherPersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * The AppDatabase is looked up in the scope passed to createInstance, with no switch to another
   * scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * These two false flags declare no scope or singleton annotation, so the factory itself keeps no
   * provider instance between calls.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
