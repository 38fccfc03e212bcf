/*
 * Builds an OrderTrackingPersistenceProvider for the Toothpick injector by taking the AppDatabase
 * from the scope it is asked in and passing it to the provider's constructor.
 */
package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.switips.data.storage.db.AppDatabase
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [OrderTrackingPersistenceProvider]
 */
class `OrderTrackingPersistenceProvider$$Factory` : Factory<OrderTrackingPersistenceProvider> {
  /**
   * Each call builds a new provider, so nothing is shared between two instances beyond the
   * AppDatabase the scope hands out.
   */
  override fun createInstance(scope: Scope): OrderTrackingPersistenceProvider {
    val targetScope = getTargetScope(scope)
    return OrderTrackingPersistenceProvider(
      targetScope.getInstance(AppDatabase::class.java)
    )
  }

  /**
   * Returning the given scope unchanged means the AppDatabase lookup happens in whatever scope
   * requested the provider.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
