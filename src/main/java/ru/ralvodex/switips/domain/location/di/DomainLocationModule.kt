/*
 * Registers Toothpick bindings that map four location-domain interfaces (two repositories and two
 * models) to their implementation classes. Any injection of one of these interfaces in the scope
 * holding this module yields the bound class.
 */
package ru.ralvodex.switips.domain.location.di

import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.cities.CitiesRepositoryCache
import ru.ralvodex.switips.repository.location.SelectedLocationRepository
import ru.ralvodex.switips.repository.location.SelectedLocationRepositoryImpl
import toothpick.config.Module

class DomainLocationModule : Module() {
  init {
    // singletonInScope makes the scope create one instance and hand that same object to every
    // injection point.
    bind(SelectedLocationRepository::class.java)
      .to(SelectedLocationRepositoryImpl::class.java)
      .singletonInScope()
    bind(CitiesRepository::class.java)
      .to(CitiesRepositoryCache::class.java)
      .singletonInScope()
    bind(LocationModel::class.java)
      .to(LocationModelImpl::class.java)
      .singletonInScope()
    bind(SelectedLocationModel::class.java)
      .to(SelectedLocationModelImpl::class.java)
      .singletonInScope()
  }
}
