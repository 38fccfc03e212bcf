/*
 * Toothpick factory that builds a SelectedLocationPersistenceImpl from three dependencies resolved
 * in the scope it receives: AppPreferences, AuthCurrentUserPersistence and ProfilePersistence. It
 * uses that scope unchanged and reports neither a singleton nor a scope annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.AuthCurrentUserPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `SelectedLocationPersistenceImpl$$Factory` : Factory<SelectedLocationPersistenceImpl> {

    override fun createInstance(scope: Scope): SelectedLocationPersistenceImpl {
        // The scope is cast to ScopeImpl once. All three getInstance calls use it with a null name
        // and are passed in constructor order.
        val targetScope = getTargetScope(scope) as ScopeImpl
        val preferences = targetScope.getInstance(AppPreferences::class.java, null)
        val authCurrentUserPersistence = targetScope.getInstance(AuthCurrentUserPersistence::class.java, null)
        val profilePersistence = targetScope.getInstance(ProfilePersistence::class.java, null)


        return SelectedLocationPersistenceImpl(
            preferences,
            authCurrentUserPersistence,
            profilePersistence
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
