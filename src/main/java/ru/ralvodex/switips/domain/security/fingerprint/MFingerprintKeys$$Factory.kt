/*
 * Toothpick factory for MFingerprintKeys: each createInstance call builds a new instance, the
 * given scope is used as is, and no scope annotation applies.
 */
package ru.ralvodex.switips.domain.security.fingerprint

import toothpick.Factory
import toothpick.Scope

class `MFingerprintKeys$$Factory` : Factory<Any> {
    fun create(): MFingerprintKeys = MFingerprintKeys()
    override fun createInstance(scope: Scope?): Any = create()
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
