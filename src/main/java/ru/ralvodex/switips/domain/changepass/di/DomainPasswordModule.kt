/*
 * Toothpick module that binds the password repository and model interfaces to their
 * implementations, each created once per scope where this module is installed.
 */
package ru.ralvodex.switips.domain.changepass.di

import ru.ralvodex.switips.domain.changepass.PasswordModelImpl
import ru.ralvodex.switips.domain.changepass.PasswordModel
import ru.ralvodex.switips.repository.changepassword.PasswordRepository
import ru.ralvodex.switips.repository.changepassword.PasswordRepositoryImpl
import toothpick.config.Module

class DomainPasswordModule : Module() {
    init {
        // Later lookups in the same scope reuse this one instance.
        bind(PasswordRepository::class.java).to(PasswordRepositoryImpl::class.java).singletonInScope()

        bind(PasswordModel::class.java).to(PasswordModelImpl::class.java).singletonInScope()
    }
}
