/*
 * Declares city access: a Flowable of cities filtered by name, a one-shot Single load by name, and
 * a Single of coordinates for a city id and name.
 */
package ru.ralvodex.switips.repository.cities

import io.reactivex.Flowable
import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.location.LocationCity

interface CitiesRepository {

    fun getLive(name: String?): Flowable<List<LocationCity>>

    fun loadCities(name: String?): Single<List<LocationCity>>

    fun findCoordinates(id: String, name: String?): Single<Coordinates>
}
