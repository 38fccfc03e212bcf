package ru.ralvodex.switips.repository.geo.di

import ru.ralvodex.switips.repository.geo.GeoRepository
import ru.ralvodex.switips.repository.geo.GeoRepositoryImpl
import toothpick.config.Module

/**
 * One GeoRepository instance is shared per scope, a GeoRepositoryImpl.
 */
class RepositoriesGeoBindings : Module() {
    init {
        bind(GeoRepository::class.java)
            .to(GeoRepositoryImpl::class.java)
            .singletonInScope()
    }
}
