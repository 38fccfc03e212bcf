/*
 * Toothpick factory that builds a SelectedCountryPersistenceImpl from the AppPreferences instance
 * in the scope it receives. It resolves in that scope as given and reports neither a singleton nor
 * a scope annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `SelectedCountryPersistenceImpl$$Factory` : Factory<SelectedCountryPersistenceImpl> {

    override fun createInstance(scope: Scope): SelectedCountryPersistenceImpl {
        val preferences = (getTargetScope(scope) as ScopeImpl).getInstance(AppPreferences::class.java, null)
        return SelectedCountryPersistenceImpl(preferences)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
