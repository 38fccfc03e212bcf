/*
 * Puts a local store in front of CitiesRepositoryImpl. Network loads refill the store with cities
 * that have both coordinates, and getLive streams that store. findCoordinates answers from the
 * store first and asks the network only when the stored lookup fails, without writing network
 * coordinates back.
 */
package ru.ralvodex.switips.repository.cities

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import ru.ralvodex.switips.data.storage.entities.CityCoordinatesSM
import ru.ralvodex.switips.data.storage.persistence.CityCoordinatesPersistence
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.location.LocationCity

class CitiesRepositoryCache(
        val repository: CitiesRepositoryImpl,
        val cityCoordinatesPersistence: CityCoordinatesPersistence
) : CitiesRepository {

    override fun getLive(name: String?): Flowable<List<LocationCity>> {
        return cityCoordinatesPersistence.getCities()
                .map {
                    val mapped =
                            it.map { CityCoordinatesSM(it.id, it.latitude, it.longitude, it.name, it.countryId) }
                                    .map { LocationCity(id = it.id, name = it.name, countryId = it.countryId, latitude = it.latitude, longitude = it.longitude) }
                    // A null or empty name keeps every city; otherwise matching is a
                    // case-insensitive substring, so "mos" keeps "Moscow".
                    mapped.filter { name.isNullOrEmpty() || it.name.contains(name, true) }
                }
    }

    override fun loadCities(name: String?): Single<List<LocationCity>> {
        // Subscribers still receive the full network list, including cities without coordinates.
        return repository.loadCities(name)
                .doOnSuccess {
                    // Only cities with both coordinates are cached
                    val list = it.filter { it.latitude != null && it.longitude != null }
                            .map { CityCoordinatesSM(it.id, it.latitude!!, it.longitude!!, it.name, it.countryId) }
                    // An empty result leaves the store as it is; otherwise clearing first drops
                    // cities missing from the new response, so the store holds exactly the last
                    // non-empty load, even a name-filtered one.
                    if (list.isNotEmpty()) {
                        cityCoordinatesPersistence.clear()
                        cityCoordinatesPersistence.insertOrReplace(list)
                    }
                }
    }

    override fun findCoordinates(id: String, name: String?): Single<Coordinates> {
        // Any error from the stored lookup, such as an unknown id, switches to the network Single,
        // which is built at call time but subscribed only on that error.
        return cityCoordinatesPersistence.getById(id)
                .flatMap(fromStored)
                .onErrorResumeNext(repository.findCoordinates(id, name)
                        .flatMap(fromNetwork))
    }

    companion object {
        private val fromNetwork = Function<Coordinates, SingleSource<Coordinates>> { Single.just(it) }
        private val fromStored = Function<CityCoordinatesSM, SingleSource<Coordinates>> {
            Single.just(Coordinates(
                    lat = it.latitude,
                    lng = it.longitude
            ))
        }
    }
}
