/*
 * Binds CitiesRepository to CitiesRepositoryCache rather than to an Impl class, so Toothpick
 * injects that class wherever the interface is requested.
 */
package ru.ralvodex.switips.repository.cities.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.cities.CitiesRepositoryCache
import toothpick.config.Module

object RepositoriesCitiesBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(CitiesRepository::class.java).to(CitiesRepositoryCache::class.java)
    }
}
