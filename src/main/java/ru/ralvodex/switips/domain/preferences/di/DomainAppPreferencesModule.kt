package ru.ralvodex.switips.domain.preferences.di

import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepositoryImpl

import toothpick.config.Module

class DomainAppPreferencesModule : Module() {

    init {
        // Both bindings are singletons, so every injection from a scope installing this module
        // shares one repository and one model.
        bind(AppPreferencesRepository::class.java).to(AppPreferencesRepositoryImpl::class.java).singletonInScope()
        bind(AppPreferencesModel::class.java).to(AppPreferencesModelImpl::class.java).singletonInScope()
    }
}
