/*
 * Toothpick factory that creates a PinCodeCipher, taking both persistence dependencies from the
 * scope that requests it.
 */
package ru.ralvodex.switips.repository.authentication.cipher

import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence

import toothpick.Factory
import toothpick.Scope

class `PinCodeCipher$$Factory` : Factory<PinCodeCipher> {
    /**
     * No scope annotation is reported, so the instance is built in the requesting scope. Bindings
     * decide whether the instance is shared.
     */
    override fun hasScopeAnnotation() = false
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Each call builds a new instance, and dependency lookups fail if the scope cannot supply
     * them.
     */
    override fun createInstance(scope: Scope): PinCodeCipher {
        val targetScope = getTargetScope(scope)
        return PinCodeCipher(
                pinCodePersistence = targetScope.getInstance(PinCodePersistence::class.java),
                authTokensPersistence = targetScope.getInstance(AuthTokensPersistence::class.java)
        )
    }
}
