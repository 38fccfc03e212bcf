/*
 * Toothpick factory that builds a PreferenceBasedCacheHelper from the AppPreferences bound in the
 * requesting scope; both annotation checks return false, so the helper is not bound to a scope.
 */
package ru.ralvodex.switips.data.storage.util.cache

import ru.ralvodex.switips.data.storage.preferences.AppPreferences

import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `PreferenceBasedCacheHelper$$Factory` : Factory<PreferenceBasedCacheHelper> {
    override fun createInstance(scope: Scope): PreferenceBasedCacheHelper {
        val targetScope = getTargetScope(scope)
        // A null name asks for the unnamed AppPreferences binding, resolved in the scope passed
        // in, since getTargetScope returns its argument.
        var preferences = (targetScope as ScopeImpl).getInstance<AppPreferences>(AppPreferences::class.java, null)
        return PreferenceBasedCacheHelper(preferences)
    }

    override fun getTargetScope(scope: Scope?): Scope? {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
