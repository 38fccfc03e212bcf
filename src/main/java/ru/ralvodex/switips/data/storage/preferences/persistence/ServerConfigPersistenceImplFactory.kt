/*
 * Toothpick factory that builds a ServerConfigPersistenceImpl from the AppPreferences resolved in
 * the given scope.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `ServerConfigPersistenceImpl$$Factory` : Factory<ServerConfigPersistenceImpl> {

    /**
     * Both annotation checks return false, so Toothpick neither binds this class to a scope nor
     * keeps a singleton of it.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun createInstance(scope: Scope): ServerConfigPersistenceImpl {
        val appScopeImpl = getTargetScope(scope) as ScopeImpl
        val params = null
        // Resolves the dependency from the scope passed in, with no qualifier name.
        var preferences: AppPreferences = appScopeImpl.getInstance(AppPreferences::class.java, params) as AppPreferences

        return ru.ralvodex.switips.data.storage.preferences.persistence.ServerConfigPersistenceImpl(
                preferences
        )
    }
}
