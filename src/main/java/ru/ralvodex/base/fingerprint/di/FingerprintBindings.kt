/*
 * Registers RxFingerprintImpl as the RxFingerprint implementation in a Toothpick module, so the
 * scope shares one instance of it.
 */
package ru.ralvodex.base.fingerprint.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.fingerprint.RxFingerprint
import ru.ralvodex.base.fingerprint.RxFingerprintImpl
import toothpick.config.Module

object FingerprintBindings: ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(RxFingerprint::class.java).to(RxFingerprintImpl::class.java).singletonInScope()
    }
}
