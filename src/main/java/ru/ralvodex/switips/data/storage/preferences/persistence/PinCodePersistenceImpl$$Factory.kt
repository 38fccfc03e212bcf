/*
 * Builds PinCodePersistenceImpl for Toothpick. It takes the unnamed AppPreferences binding from
 * the base preferences library out of the given scope, and declares no scope or singleton
 * annotation.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.base.lib.preferences.AppPreferences
import toothpick.Factory
import toothpick.Scope

class `PinCodePersistenceImpl$$Factory` : Factory<PinCodePersistenceImpl> {
    override fun createInstance(scope: Scope): PinCodePersistenceImpl = getTargetScope(scope).let { scope: Scope ->
        PinCodePersistenceImpl(scope.getInstance(AppPreferences::class.java, null))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

}
