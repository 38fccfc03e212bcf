/*
 * Stores a city's latitude and longitude with its name and the id of its country.
 */
package ru.ralvodex.switips.data.storage.entities

data class CityCoordinatesSM(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val countryId: String
)
