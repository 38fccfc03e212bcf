/*
 * Builds ShopPersistenceWrapperImpl for the Toothpick injector by fetching ShopPersistence from
 * the scope it is given and passing it to the constructor. Both annotation checks return false, so
 * the factory declares no scope of its own.
 */
package ru.ralvodex.switips.data.storage.persistence

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * Factory class for [ShopPersistenceWrapperImpl]
 */
class `ShopPersistenceWrapperImpl$$Factory` : Factory<ShopPersistenceWrapperImpl> {

  override fun createInstance(scope: Scope): ShopPersistenceWrapperImpl {
    val targetScope = getTargetScope(scope)
    val persistence = (targetScope as ScopeImpl).getInstance(ShopPersistence::class.java, null)
    return ShopPersistenceWrapperImpl(persistence)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
