/*
 * Models a city list payload in which data wraps a nullable list of cities with nullable ids and
 * names.
 */
package ru.ralvodex.switips.data.network.models

data class CitiesNM(val data: CitiesDataNM) {
    data class CitiesDataNM(val cities: List<CityNM>?) {
        data class CityNM(
            val id: String?,
            val name: String?
        )
    }
}
