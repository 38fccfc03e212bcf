/*
 * Builds a StoriesPersistenceImpl for Toothpick from the AppPreferences found in the caller's
 * scope. It reports no scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `StoriesPersistenceImpl$$Factory` : Factory<StoriesPersistenceImpl> {

  override fun createInstance(scope: Scope): StoriesPersistenceImpl {
    val targetScope = getTargetScope(scope)
    val appPreferences = targetScope.getInstance(AppPreferences::class.java, null)

    // Constructing the instance immediately runs its removal of old story keys.
    return StoriesPersistenceImpl(appPreferences)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

}
