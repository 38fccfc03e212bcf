/*
 * Registers the authentication repositories and PinCodeCipher in a Toothpick module. Each
 * interface is mapped to its implementation, and PinCodeCipher is mapped to itself. Every binding
 * is singletonInScope, so all consumers in a scope share one instance.
 */
package ru.ralvodex.switips.repository.authentication.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.switips.repository.authentication.CityInFilterRepository
import ru.ralvodex.switips.repository.authentication.CityInFilterRepositoryImpl
import ru.ralvodex.switips.repository.authentication.FingerprintRepository
import ru.ralvodex.switips.repository.authentication.FingerprintRepositoryImpl
import ru.ralvodex.switips.repository.authentication.PinCodeRepository
import ru.ralvodex.switips.repository.authentication.PinCodeRepositoryImpl
import ru.ralvodex.switips.repository.authentication.cipher.PinCodeCipher

import toothpick.config.Module

object RepositoriesAuthenticationBindings : ToothpickModuleBindings {

    override fun bindInto(module: Module) {
        // Sharing one PinCodeCipher per scope means keys cached by unlock or enablePinCode are
        // visible to every consumer that injects it. A non-singleton binding would give each
        // consumer a separate cache that starts empty.
        module.bind(PinCodeCipher::class.java)
                .to(PinCodeCipher::class.java)
                .singletonInScope()
        module.bind(AuthenticationRepository::class.java)
                .to(AuthenticationRepositoryImpl::class.java)
                .singletonInScope()
        module.bind(PinCodeRepository::class.java)
                .to(PinCodeRepositoryImpl::class.java)
                .singletonInScope()
        module.bind(FingerprintRepository::class.java)
                .to(FingerprintRepositoryImpl::class.java)
                .singletonInScope()
        module.bind(CityInFilterRepository::class.java)
                .to(CityInFilterRepositoryImpl::class.java)
                .singletonInScope()
    }
}
