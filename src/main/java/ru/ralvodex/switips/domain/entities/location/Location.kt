/*
 * Describes a country or city by name, id and country id, with optional coordinates and a few
 * shared presets.
 */
package ru.ralvodex.switips.domain.entities.location

data class Location(
    val name: String,
    val id: String,
    val countryId: String,
    val type: LocationType,
    val lat: Double? = null,
    val lng: Double? = null
) {
    companion object {
        /**
         * Placeholder marked as a country, with "-1" for both ids.
         */
        val EMPTY = Location("EMPTY", "-1", "-1", LocationType.COUNTRY, null, null)

        val moscow = Location("Москва", "524901", "2017370", LocationType.CITY, null, null)

        val allCountries = Location("Все страны", "", "", LocationType.COUNTRY, null, null)

        /**
         * Always returns the allCountries preset; no lookup is done.
         */
        fun currentLocation() = allCountries
    }
}
