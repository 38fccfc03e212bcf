/*
 * Turns a shops filter into the coordinates to search around. A city location is looked up by its
 * id and name in the cities repository, and any other location uses its own latitude and
 * longitude.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal class ShopsFilterCoordinatesFunction(
        private val repository: ShopsFilterRepositoryImpl
) : Function<ShopsFilter, Single<Coordinates>> {
    override fun apply(filter: ShopsFilter): Single<Coordinates> {
        val location = filter.location
        val coordinates = if (location.type == LocationType.CITY) {
            repository.citiesRepository.findCoordinates(location.id, location.name)
        } else {
            Single.just(Coordinates(location.lat, location.lng))
        }
        // If the lookup fails, the error is replaced by the coordinates
        // FilterCoordinatesErrorFallback returns, so the Single never ends in an error.
        return coordinates.onErrorReturn(FilterCoordinatesErrorFallback)
    }
}
