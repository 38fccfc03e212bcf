/*
 * UI row for one country or city; coordinates may be absent.
 */
package ru.ralvodex.switips.ui.location

import ru.ralvodex.switips.domain.entities.location.LocationType

data class CityItem(
    val name: String,
    val type: LocationType,
    val id: String,
    val countryId:String,
    val lat:Double?,
    val lng:Double?
)
