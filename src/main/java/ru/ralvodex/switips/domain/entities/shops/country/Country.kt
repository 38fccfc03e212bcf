/*
 * Holds a country id and name, with coordinates that default to null when absent.
 */
package ru.ralvodex.switips.domain.entities.shops.country

data class Country(
    val id: String,
    val name: String,
    val lat: Double? = null,
    val lng: Double? = null
)
