/*
 * Toothpick module for the profile domain. It binds five repository interfaces, each as a single
 * instance per installing scope: the four from the app-about module plus push settings. It also
 * binds ProfileModel to ProfileModelImpl, so everything resolved from that scope, the model
 * included, receives the same repository instances.
 */
package ru.ralvodex.switips.domain.profile.di

import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepository
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepositoryImpl

import toothpick.config.Module

class DomainProfileModule : Module() {
    init {
        bind(CategoryRepository::class.java).to(CategoryRepositoryImpl::class.java).singletonInScope()
        bind(SelectedCountryRepository::class.java).to(SelectedCountryRepositoryImpl::class.java).singletonInScope()
        bind(CountryRepository::class.java).to(CountryRepositoryImpl::class.java).singletonInScope()
        bind(ProfileRepository::class.java).to(ProfileRepositoryImpl::class.java).singletonInScope()
        // Among these modules, only this one binds push settings.
        bind(PushSettingRepository::class.java).to(PushSettingRepositoryImpl::class.java).singletonInScope()

        // No singletonInScope here, so this binding is not cached per scope the way the
        // repositories are.
        bind(ProfileModel::class.java).to(ProfileModelImpl::class.java)
    }
}
