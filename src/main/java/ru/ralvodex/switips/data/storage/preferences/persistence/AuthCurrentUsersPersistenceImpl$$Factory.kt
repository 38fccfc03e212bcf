/*
 * Toothpick factory that builds AuthCurrentUsersPersistenceImpl from the given scope, injecting
 * the unnamed AppPreferences binding, with no scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AuthCurrentUsersPersistenceImpl$$Factory` : Factory<AuthCurrentUsersPersistenceImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): AuthCurrentUsersPersistenceImpl {
    // Creating the instance reads the stored user id at once, in its init block.
    return AuthCurrentUsersPersistenceImpl((getTargetScope(scope) as ScopeImpl).getInstance(AppPreferences::class.java, null))
  }
}
