/*
 * Wires four preferences-layer interfaces to implementations for the Toothpick dependency
 * injector: two repository bindings and two model bindings. A scope gets these bindings only after
 * it installs this module.
 */
package ru.ralvodex.switips.domain.preferences.di

import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.domain.preferences.TranslateModelImpl
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepositoryImpl
import ru.ralvodex.switips.repositories.preferences.TranslateRepository
import ru.ralvodex.switips.repositories.preferences.TranslateRepositoryImpl

import toothpick.config.Module

/**
 * Subclassing Toothpick's Module lets a scope install it, and because the bindings are registered
 * in init they exist as soon as the module is constructed.
 */
class DomainAppPreferencesModule : Module() {

    init {
        // All bindings are singletons, so every injection from a scope installing this module
        // shares one instance of each.
        bind(AppPreferencesRepository::class.java).to(AppPreferencesRepositoryImpl::class.java).singletonInScope()
        bind(AppPreferencesModel::class.java).to(AppPreferencesModelImpl::class.java).singletonInScope()
        bind(TranslateRepository::class.java).to(TranslateRepositoryImpl::class.java).singletonInScope()
        bind(TranslateModel::class.java).to(TranslateModelImpl::class.java).singletonInScope()
    }
}
