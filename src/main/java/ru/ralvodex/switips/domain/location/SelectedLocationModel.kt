package ru.ralvodex.switips.domain.location

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.location.Location

/**
 * The location the user chose for shops: a city or country, or coordinates.
 */
interface SelectedLocationModel {
    fun getLocation()
    fun updateLocation(location: Location)
    fun updateLatLng(latitude: Double, longitude: Double)
    fun getSelectedLocation(): Observable<FullLocation>
    fun refreshLocationState(): Observable<LceStateGeneric<Unit, Throwable>>
}
