/*
 * A sealed choice between a city, which also carries its country's id and name, and a country.
 */
package ru.ralvodex.switips.domain.entities.location

sealed class FullLocation {
    data class City(val name: String, val id: String, val countryId: String, val countryName: String) : FullLocation()
    data class Country(val name: String, val id: String) : FullLocation()
}
