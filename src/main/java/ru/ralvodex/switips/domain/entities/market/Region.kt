/*
 * Holds a location as a nullable address with latitude and longitude.
 */
package ru.ralvodex.switips.domain.entities.market

data class Region(
    val address: String?,
    val latitude: Double?,
    val longitude: Double?
)
