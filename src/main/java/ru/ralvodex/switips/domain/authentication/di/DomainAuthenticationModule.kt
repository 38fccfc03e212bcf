/*
 * Toothpick module wiring the authentication domain: it first adds the repository-layer bindings
 * into itself, then maps the fingerprint helper and the authentication, fingerprint and PIN-code
 * model interfaces to their implementations.
 */
package ru.ralvodex.switips.domain.authentication.di

import ru.ralvodex.base.fingerprint.RxFingerprint
import ru.ralvodex.base.fingerprint.RxFingerprintImpl
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.FingerprintModelImpl
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.authentication.PinCodeModelImpl
import ru.ralvodex.switips.repository.authentication.di.RepositoriesAuthenticationBindings
import toothpick.config.Module

class DomainAuthenticationModule: Module() {
    init {
        // The repository bindings are registered into this same module, so installing this one
        // module also provides them.
        RepositoriesAuthenticationBindings.bindInto(this)
        // With singletonInScope, every injection point within the scope that installs this module
        // shares one instance.
        bind(RxFingerprint::class.java).to(RxFingerprintImpl::class.java).singletonInScope()
        bind(AuthenticationModel::class.java).to(AuthenticationModelImpl::class.java).singletonInScope()
        bind(FingerprintModel::class.java).to(FingerprintModelImpl::class.java).singletonInScope()
        bind(PinCodeModel::class.java).to(PinCodeModelImpl::class.java).singletonInScope()
    }
}
