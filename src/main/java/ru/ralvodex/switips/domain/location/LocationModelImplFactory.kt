/*
 * Builds LocationModelImpl for Toothpick. With no scope annotation, getTargetScope returns the
 * scope passed in. createInstance casts that scope to ScopeImpl and asks it for AppSchedulers,
 * CountryRepository and CitiesRepository, each unnamed. Because
 * hasProvidesSingletonInScopeAnnotation is false, nothing here keeps the instance, and each call
 * constructs a new model.
 */
package ru.ralvodex.switips.domain.location

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.country.CountryRepository
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `LocationModelImpl$$Factory` : Factory<LocationModelImpl> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): LocationModelImpl {
        val targetScope = getTargetScope(scope) as ScopeImpl
        return ru.ralvodex.switips.domain.location.LocationModelImpl(
            schedulers = targetScope.getInstance(AppSchedulers::class.java, null),
            countryRepository = targetScope.getInstance(CountryRepository::class.java, null),
            citiesRepository = targetScope.getInstance(CitiesRepository::class.java, null)
        )
    }
}
