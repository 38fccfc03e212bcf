/*
 * Registers three repository interfaces with a Toothpick module, so that any injection point
 * asking for the preferences, translation or config repository interface receives the matching
 * implementation class.
 */
package ru.ralvodex.switips.repositories.preferences.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepositoryImpl
import ru.ralvodex.switips.repositories.preferences.ConfigRepository
import ru.ralvodex.switips.repositories.preferences.ConfigRepositoryImpl
import ru.ralvodex.switips.repositories.preferences.TranslateRepository
import ru.ralvodex.switips.repositories.preferences.TranslateRepositoryImpl
import toothpick.config.Module

object RepositoriesAppPreferencesBindings : ToothpickModuleBindings {
    /**
     * Each bind call maps one interface to its implementation; nothing is bound until a caller
     * passes a module in.
     */
    override fun bindInto(module: Module) {
        module.bind(AppPreferencesRepository::class.java).to(AppPreferencesRepositoryImpl::class.java)
        module.bind(TranslateRepository::class.java).to(TranslateRepositoryImpl::class.java)
        module.bind(ConfigRepository::class.java).to(ConfigRepositoryImpl::class.java)
    }
}
