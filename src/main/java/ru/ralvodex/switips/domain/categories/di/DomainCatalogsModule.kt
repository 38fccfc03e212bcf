/*
 * Toothpick module that binds the catalogs repository and model interfaces to their
 * implementations, each created once and shared within whatever scope installs this module.
 */
package ru.ralvodex.switips.domain.categories.di

import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.categories.CatalogsModelImpl
import ru.ralvodex.switips.repository.country.CatalogsRepository
import ru.ralvodex.switips.repository.country.CatalogsRepositoryImpl

import toothpick.config.Module

class DomainCatalogsModule: Module() {
    init {
        bind(CatalogsRepository::class.java).to(CatalogsRepositoryImpl::class.java).singletonInScope()
        bind(CatalogsModel::class.java).to(CatalogsModelImpl::class.java).singletonInScope()
    }
}
