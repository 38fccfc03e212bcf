/*
 * Contract for changing, re-announcing and observing the selected location. Changes are
 * Completables, and new selections arrive through an Observable.
 */
package ru.ralvodex.switips.repository.location

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.location.Location

interface SelectedLocationRepository {
    fun selectLocation(location: Location): Completable

    fun updateSelectedLocation(location: Location): Completable

    fun refreshSelectedLocation(): Completable

    fun getNewSelectedLocation(): Observable<Location>
}
