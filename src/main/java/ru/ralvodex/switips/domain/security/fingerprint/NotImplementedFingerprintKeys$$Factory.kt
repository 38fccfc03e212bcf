/*
 * Toothpick factory for NotImplementedFingerprintKeys: each createInstance call builds a new
 * instance with no dependencies, in the given scope, with no scope annotation.
 */
package ru.ralvodex.switips.domain.security.fingerprint

import toothpick.Factory
import toothpick.Scope

class `NotImplementedFingerprintKeys$$Factory` : Factory<Any> {
    fun create(): NotImplementedFingerprintKeys = NotImplementedFingerprintKeys()
    override fun createInstance(scope: Scope?): Any = create()
    override fun getTargetScope(scope: Scope?): Scope? = scope
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
