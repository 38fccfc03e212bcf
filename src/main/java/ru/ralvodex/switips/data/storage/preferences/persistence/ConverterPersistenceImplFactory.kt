/*
 * Builds a ConverterPersistenceImpl for Toothpick by fetching the unnamed AppPreferences binding
 * from the given scope. It declares no scope or singleton annotation and uses the caller's scope
 * as the target.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

/**
 * A factory class to inject dependencies in ConverterPersistenceImpl
 */
class `ConverterPersistenceImpl$$Factory` : Factory<ConverterPersistenceImpl> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope? {
    return scope
  }

  override fun createInstance(scope: Scope): ConverterPersistenceImpl {
    val targetScope = getTargetScope(scope)
    // The cast to ScopeImpl throws if the scope is null or of another implementation.
    var preferences : AppPreferences = (targetScope as ScopeImpl).getInstance(AppPreferences::class.java, null) as AppPreferences
    return ConverterPersistenceImpl(preferences)
  }
}
