/*
 * Holds a country list inside nested wrappers where every level and field is nullable, so absent
 * response parts simply stay null.
 */
package ru.ralvodex.switips.data.network.models

data class CountriesNM(
    val data: CountryDataNM?
) {
    data class CountryDataNM(
        val countries: List<CountryNM>?
    ) {
        data class CountryNM(
            val id: String?,
            val name: String?,
            val lat: String?,
            val lng: String?,
            val code: String?
        )
    }
}
