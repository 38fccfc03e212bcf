package ru.ralvodex.switips.repository.geo.di

import ru.ralvodex.switips.repository.geo.GeoRepository
import toothpick.config.Module

/**
 * One GeoRepository instance is shared per scope, created by GeoRepositoryImplProvider.
 */
class RepositoriesGeoBindings : Module() {
    init {
        bind(GeoRepository::class.java)
            .toProviderClass(GeoRepositoryImplProvider::class.java)
            .providesSingletonInScope()
    }
}
