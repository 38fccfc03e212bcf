/*
 * Registers this module's repository bindings in Toothpick, mapping each of five interfaces to its
 * implementation as a singleton in the scope that installs the module. PaypassRepositoryImpl gets
 * its ProfileRepository from the binding made in this same module.
 */
package ru.ralvodex.switips.repository.paypass.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.paypass.PaypassRepository
import ru.ralvodex.switips.repository.paypass.PaypassRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

import toothpick.config.Module

object RepositoriesPaypassBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // singletonInScope keeps one instance per scope, so every injection point in that scope
        // receives the same repository object.
        module.bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java).singletonInScope()
        module.bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java).singletonInScope()
        module.bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java).singletonInScope()
        // setupPaypass casts its injected ProfileRepository to ProfileRepositoryImpl, so binding
        // this interface to any other class would make that cast throw at runtime.
        module.bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singletonInScope()
        module.bind(PaypassRepository::class.java).to(PaypassRepositoryImpl::class.java).singletonInScope()
    }
}
