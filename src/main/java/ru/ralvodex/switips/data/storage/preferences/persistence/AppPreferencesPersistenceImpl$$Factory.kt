/*
 * Toothpick factory that builds AppPreferencesPersistenceImpl from the given scope. It passes the
 * Context bound under the ApplicationContext name and the unnamed AppPreferences binding.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import android.content.Context

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AppPreferencesPersistenceImpl$$Factory` : Factory<AppPreferencesPersistenceImpl> {
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): AppPreferencesPersistenceImpl {
    // The target scope is the given scope itself, cast once so both lookups use
    // ScopeImpl.getInstance.
    val scope = getTargetScope(scope) as ScopeImpl
    return AppPreferencesPersistenceImpl(scope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"), scope.getInstance(AppPreferences::class.java, null))
  }
}
