/*
 * Toothpick factory that builds AndroidAppPreferencesImpl in the given scope from the Context
 * bound under the ApplicationContext name, with no scope or singleton annotation.
 */
package ru.ralvodex.switips.data.storage.preferences

import android.content.Context

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `AndroidAppPreferencesImpl$$Factory` : Factory<AndroidAppPreferencesImpl> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): AndroidAppPreferencesImpl {
        // Only the context is passed, so settingsName keeps its null default and the instance uses
        // the default shared preferences.
        return AndroidAppPreferencesImpl(
            (getTargetScope(scope) as ScopeImpl).getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext")
        )
    }

}
