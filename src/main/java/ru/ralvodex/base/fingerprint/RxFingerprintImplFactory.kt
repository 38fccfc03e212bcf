/*
 * Toothpick factory that builds RxFingerprintImpl with the Context the given scope holds under the
 * ApplicationContext qualifier name, declaring no scope or singleton annotation.
 */
package ru.ralvodex.base.fingerprint

import android.content.Context
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `RxFingerprintImpl$$Factory` : Factory<RxFingerprintImpl> {
    override fun createInstance(scope: Scope) = RxFingerprintImpl((getTargetScope(scope) as ScopeImpl)
            .getInstance(Context::class.java, "ru.ralvodex.base.core.annotations.ApplicationContext"))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
