/*
 * Builds FingerprintPersistenceImpl for Toothpick. It uses the unnamed AppPreferences binding from
 * the base preferences library in the given scope, and reports no scope annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.base.lib.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `FingerprintPersistenceImpl$$Factory` : Factory<FingerprintPersistenceImpl> {
    override fun createInstance(scope: Scope): FingerprintPersistenceImpl = getTargetScope(scope).let { scope: Scope ->
        FingerprintPersistenceImpl(scope.getInstance(AppPreferences::class.java, null))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
