/*
 * Lets Toothpick build AppDatabaseProvider in the very scope it is asked from; with no scope or
 * singleton flags set, each createInstance call yields a new provider.
 */
package ru.ralvodex.switips.data.storage.di

import android.content.Context

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AppDatabaseProvider$$Factory` : Factory<AppDatabaseProvider> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): AppDatabaseProvider {
    val targetScope = getTargetScope(scope) as ScopeImpl
    // The qualifier becomes this full class-name string, which must match the name the Context was
    // bound under.
    return AppDatabaseProvider(targetScope.getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

}
