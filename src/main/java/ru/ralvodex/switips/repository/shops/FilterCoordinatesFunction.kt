/*
 * Resolves a shops filter's location to coordinates as a Single. City locations are looked up
 * through the repository's citiesRepository by id and name, and every other location type uses the
 * lat and lng already stored on it.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class FilterCoordinatesFunction constructor(
  private val repository: ShopsMapFilterRepositoryImpl
) : Function<ShopsFilter, Single<Coordinates>> {

  override fun apply(filter: ShopsFilter): Single<Coordinates> {
    val location = filter.location
    // onErrorReturn covers both branches, so a failed city lookup emits the fallback value instead
    // of failing the Single.
    return (when (location.type) {
      LocationType.CITY -> repository.citiesRepository.findCoordinates(location.id, location.name)
      else -> Single.just( Coordinates(location.lat, location.lng) )
    })
    .onErrorReturn( EmptyCoordinatesOnError )
  }

}
