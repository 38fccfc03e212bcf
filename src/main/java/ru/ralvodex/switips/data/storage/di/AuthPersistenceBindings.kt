package ru.ralvodex.switips.data.storage.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.data.storage.persistence.AuthTokensPersistence
import ru.ralvodex.switips.data.storage.persistence.PinCodePersistence
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence
import ru.ralvodex.switips.data.storage.preferences.persistence.AuthTokensPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.FingerprintPersistenceImpl
import ru.ralvodex.switips.data.storage.preferences.persistence.PinCodePersistenceImpl

import toothpick.config.Binding
import toothpick.config.Module

/**
 * Binds the three auth persistence interfaces to their preferences-backed implementations.
 */
object AuthPersistenceBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // Bound to a ready instance
        module.a(AuthTokensPersistence::class.java).apply {
            // AuthTokensPersistenceImpl is constructed right here, once per bindInto call, not
            // lazily on first injection.
            g = AuthTokensPersistenceImpl()
            e = Binding.Mode.INSTANCE
        }

        // Bound to the implementation class, with both binding flags set
        module.a(PinCodePersistence::class.java).apply {
            f = PinCodePersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }

        // Same shape as the PinCodePersistence binding: the implementation class is set here and
        // instantiated later, not here.
        module.a(FingerprintPersistence::class.java).apply {
            f = FingerprintPersistenceImpl::class.java
            e = Binding.Mode.CLASS
            a = true
            b = true
        }
    }
}
