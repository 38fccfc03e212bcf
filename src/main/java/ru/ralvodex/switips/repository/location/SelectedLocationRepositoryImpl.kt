/*
 * Keeps the selected location in step across the shop list filter and the shop map filter, and
 * broadcasts each change through an in-memory relay. Writes go through updateSelectedLocation,
 * which saves to both persistences before emitting. selectLocation also resets the list sort
 * order, and refreshSelectedLocation re-emits the stored value without writing.
 * UpdateSelectedLocationFunction turns a geo lookup response into a city Location and saves it the
 * same way.
 */
package ru.ralvodex.switips.repository.location

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationCity
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import timber.log.Timber

class SelectedLocationRepositoryImpl(
    val shopsFilterPersistence: ShopsFilterPersistence,
    val shopsMapFilterSPersistence: ShopsMapFilterPersistence,
    val api: SwitipsApi,
) : SelectedLocationRepository {

    // emits every selected location update
    val locationRelay: PublishRelay<Location> = PublishRelay.create()


    /**
     * The sort reset runs only after both saves and the emission succeed. It reads the current
     * filter once, and it errors if filter() ends without a value.
     */
    override fun selectLocation(location: Location): Completable {
        // after updating the location, the filter order is switched back to sorting by popularity
        return updateSelectedLocation(location)
            .andThen(
                shopsFilterPersistence.filter().firstOrError().flatMapCompletable {
                    // Only the order changes; every other filter field is copied as it was.
                    shopsFilterPersistence.updateFilter(
                        it.copy(
                            order = ShopsFilter.Order.BY_POPULARITY
                        )
                    )
                }
            )
    }


    override fun updateSelectedLocation(location: Location): Completable {
        // Order matters: the list filter is saved first, then the map filter, and only then is the
        // change emitted. An error in either save skips the emission, so subscribers are not told
        // about a location that a store failed to save.
        return shopsFilterPersistence.updateSelectedLocationCompletable(location)
            .andThen(shopsMapFilterSPersistence.updateSelectedLocationCompletable(location))
            .andThen(Completable.fromCallable {
                Timber.tag("LOCATION_STATE").d("update location $location")
                // PublishRelay delivers only to current subscribers, so one that subscribes later
                // through getNewSelectedLocation does not receive this value.
                locationRelay.accept(location)
            })
    }


    override fun refreshSelectedLocation(): Completable {
        // This log line runs when the method is called, not when the returned Completable is
        // subscribed.
        Timber.tag("LOCATION_STATE").d("start refresh")
        return shopsFilterPersistence.selectedLocationSingle()
            .flatMapCompletable { location ->
                Timber.tag("LOCATION_STATE").d("refresh")
                // Re-emits the location already stored in the list filter persistence and writes
                // nothing, so observers can reload for the same location.
                locationRelay.accept(location)
                Completable.complete() }
    }

    override fun getNewSelectedLocation(): Observable<Location> = locationRelay
}

/**
 * Used as an Rx mapping step. Given a geo query response, it saves the resolved city as the
 * selected location, using the coordinates supplied at construction.
 */
class UpdateSelectedLocationFunction(
    private val repository: SelectedLocationRepositoryImpl,
    private val latitude: Double,
    private val longitude: Double
) : Function<GeoResponseNM, Completable> {
    /**
     * Nothing is saved until the returned Completable is subscribed.
     */
    override fun apply(nm: GeoResponseNM): Completable {
        // A missing city name becomes an empty string, and both ids are turned into strings.
        val city = LocationCity(
            id = nm.data.geo.city.id.toString(),
            name = nm.data.geo.city.name ?: "",
            countryId = nm.data.geo.country.id.toString(),
            latitude = nm.data.geo.city.lat,
            longitude = nm.data.geo.city.lng
        )

        // The saved Location takes its name, id and country id from the city and is marked as a
        // CITY. Its latitude and longitude come from the constructor, not from the city's own lat
        // and lng.
        return Single.just(city).flatMapCompletable {
            repository.updateSelectedLocation(
                Location(
                    name = it.name,
                    id = it.id,
                    countryId = it.countryId,
                    type = LocationType.CITY,
                    lat = latitude,
                    lng = longitude
                )
            )
        }
    }
}
