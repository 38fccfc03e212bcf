/*
 * Holds a city's id, name and country id, with optional latitude and longitude.
 */
package ru.ralvodex.switips.domain.entities.location

data class LocationCity(
    val id: String,
    val name: String,
    val countryId: String,
    val latitude: Double?,
    val longitude: Double?
)
