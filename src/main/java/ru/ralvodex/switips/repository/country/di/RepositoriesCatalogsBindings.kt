/*
 * Registers one Toothpick binding so that any request for CatalogsRepository is served by
 * CatalogsRepositoryImpl once bindInto runs on a module.
 */
package ru.ralvodex.switips.repository.country.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.country.CatalogsRepository
import ru.ralvodex.switips.repository.country.CatalogsRepositoryImpl
import toothpick.config.Module

object RepositoriesCatalogsBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        module.bind(CatalogsRepository::class.java).to(CatalogsRepositoryImpl::class.java)
    }
}
