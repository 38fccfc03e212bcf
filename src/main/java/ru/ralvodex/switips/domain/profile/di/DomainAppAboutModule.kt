/*
 * Toothpick module for the app-about screen. It binds four repository interfaces to their
 * implementations, each as a single instance per scope the module is installed in. It then binds
 * AppAboutModel to AppAboutModelImpl, so anything resolved from that scope, the model included,
 * shares those repository instances.
 */
package ru.ralvodex.switips.domain.profile.di

import ru.ralvodex.switips.domain.profile.AppAboutModel
import ru.ralvodex.switips.domain.profile.AppAboutModelImpl
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

import toothpick.config.Module

class DomainAppAboutModule : Module() {
    init {
        bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java).singletonInScope()
        bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java).singletonInScope()
        bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java).singletonInScope()
        bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singletonInScope()

        // Unlike the repositories, this binding has no singletonInScope, so it does not cache one
        // model per scope.
        bind(AppAboutModel::class.java).to(AppAboutModelImpl::class.java)
    }
}
