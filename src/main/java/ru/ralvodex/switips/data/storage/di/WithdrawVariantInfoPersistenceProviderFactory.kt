/*
 * Gives Toothpick a way to create a WithdrawVariantInfoPersistenceProvider, resolving AppDatabase
 * in the requesting scope and handing it to the constructor.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [WithdrawVariantInfoPersistenceProvider]
 */
class `WithdrawVariantInfoPersistenceProvider$$Factory` : Factory<WithdrawVariantInfoPersistenceProvider> {
  override fun createInstance(scope: Scope): WithdrawVariantInfoPersistenceProvider {
    val targetScope = getTargetScope(scope)
    return WithdrawVariantInfoPersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * Keeping the caller's scope means the AppDatabase used is whichever one that scope supplies.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Both flags are false, so the factory declares no scope or singleton reuse, and every
   * createInstance call returns a new provider.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
