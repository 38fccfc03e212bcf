/*
 * Toothpick factory that creates TranslatePersistenceImpl, passing it the AppPreferences instance
 * resolved from the scope supplied to createInstance.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `TranslatePersistenceImpl$$Factory` : Factory<TranslatePersistenceImpl> {
    override fun createInstance(scope: Scope): TranslatePersistenceImpl {
        val targetScope = getTargetScope(scope)
        val preferences: AppPreferences = targetScope.getInstance(AppPreferences::class.java)
        return TranslatePersistenceImpl(preferences)
    }

    /**
     * Lookup happens in the caller's scope as passed, and the two false flags report no scope or
     * singleton annotation for the class.
     */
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
