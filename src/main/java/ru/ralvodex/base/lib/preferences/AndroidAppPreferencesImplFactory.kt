/*
 * Toothpick factory that builds AndroidAppPreferencesImpl by looking up the Context bound under
 * the ApplicationContext annotation name in the requesting scope.
 */
package ru.ralvodex.base.lib.preferences

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AndroidAppPreferencesImpl$$Factory` : Factory<AndroidAppPreferencesImpl> {
  override fun createInstance(scope: Scope): AndroidAppPreferencesImpl {
    return AndroidAppPreferencesImpl(
            context = (getTargetScope(scope) as ScopeImpl).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Neither scope flag is set, so each createInstance call constructs a new instance rather than
   * reusing one.
   */
  override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
