/*
 * Creates ShopsFilterPersistenceImpl for Toothpick. createInstance takes the target scope, which
 * is the asking scope itself, and fetches AppPreferences, SelectedLocationPersistence and
 * AppSchedulers from it in constructor order. Both annotation queries answer false.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

/**
 * Factory class for [ShopsFilterPersistenceImpl]
 */
class `ShopsFilterPersistenceImpl$$Factory` : Factory<ShopsFilterPersistenceImpl> {
  override fun createInstance(scope: Scope): ShopsFilterPersistenceImpl {
    val targetScope = getTargetScope(scope)
    // Each dependency is looked up by its class alone, with no qualifier name.
    return ShopsFilterPersistenceImpl(
      targetScope.getInstance(AppPreferences::class.java),
      targetScope.getInstance(SelectedLocationPersistence::class.java),
      targetScope.getInstance(AppSchedulers::class.java)
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
