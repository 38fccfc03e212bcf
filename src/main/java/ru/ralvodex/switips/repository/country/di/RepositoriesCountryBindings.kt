/*
 * Registers two Toothpick bindings on the given module: SelectedCountryRepository resolves to
 * SelectedCountryRepositoryImpl and CountryRepository resolves to CountryRepositoryImpl. Nothing
 * is bound until bindInto is called with a module.
 */
package ru.ralvodex.switips.repository.country.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import toothpick.config.Module

object RepositoriesCountryBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java)
        module.bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java)
    }
}
