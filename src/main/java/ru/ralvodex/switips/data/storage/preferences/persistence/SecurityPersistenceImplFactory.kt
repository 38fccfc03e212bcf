/*
 * Toothpick factory that builds a SecurityPersistenceImpl from the AppPreferences instance it gets
 * from the scope it is given. It uses that scope unchanged and reports neither a singleton nor a
 * scope annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `SecurityPersistenceImpl$$Factory` : Factory<SecurityPersistenceImpl> {

    override fun createInstance(scope: Scope): SecurityPersistenceImpl {
        val preferences = (getTargetScope(scope) as ScopeImpl).getInstance(AppPreferences::class.java, null)
        return SecurityPersistenceImpl(preferences)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
