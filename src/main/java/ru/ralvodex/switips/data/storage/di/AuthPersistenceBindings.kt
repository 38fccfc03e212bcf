package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence
import ru.ralvodex.switips.data.storage.preferences.persistence.AuthTokensPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.FingerprintPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PinCodePersistenceImpl

import toothpick.config.Module

/**
 * Binds the three auth persistence interfaces to their preferences-backed implementations.
 */
object AuthPersistenceBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // Bound to a ready instance
        // AuthTokensPersistenceImpl is constructed right here, once per bindInto call, not
        // lazily on first injection.
        module.bind(AuthTokensPersistence::class.java).toInstance(AuthTokensPersistenceImpl())

        // Bound to the implementation class, with both binding flags set
        module.bind(PinCodePersistence::class.java).to(PinCodePersistenceImpl::class.java).singletonInScope()

        // Same shape as the PinCodePersistence binding: the implementation class is set here and
        // instantiated later, not here.
        module.bind(FingerprintPersistence::class.java).to(FingerprintPersistenceImpl::class.java).singletonInScope()
    }
}
