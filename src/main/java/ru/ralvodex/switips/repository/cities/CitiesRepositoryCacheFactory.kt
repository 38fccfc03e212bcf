/*
 * Toothpick factory for CitiesRepositoryCache: it resolves the target scope once, which is the
 * given scope, then takes a CitiesRepositoryImpl and a CityCoordinatesPersistence from it for the
 * constructor.
 */
package ru.ralvodex.switips.repository.cities

import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `CitiesRepositoryCache$$Factory` : Factory<CitiesRepositoryCache> {

    override fun createInstance(scope: Scope): CitiesRepositoryCache {
        val impl: CitiesRepositoryImpl
        val coordinatesPersistence: CityCoordinatesPersistence
        val scope1 = getTargetScope(scope)
        // Asking for the concrete CitiesRepositoryImpl class gives the cache the network
        // implementation to wrap.
        impl = (scope1 as ScopeImpl).getInstance(CitiesRepositoryImpl::class.java, null)
        // scope1 is already smart-cast to ScopeImpl by the cast above.
        coordinatesPersistence = scope1.getInstance(CityCoordinatesPersistence::class.java, null)
        return CitiesRepositoryCache(impl, coordinatesPersistence)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
