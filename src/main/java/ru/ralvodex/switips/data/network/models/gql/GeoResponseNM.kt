/*
 * Models a nested geo response: a data wrapper holding a geo object that pairs one city with one
 * country.
 */
package ru.ralvodex.switips.data.network.models.gql

data class GeoResponseNM(
    val data: GeoDataNM
) {
    data class GeoDataNM(
        val geo: GeoDataGeoNM
    ) {
        data class GeoDataGeoNM(
            val city: CityNM,
            val country: CountryNM
        ) {
            /**
             * Coordinates and country_id are nullable, so a city can arrive without a position or
             * a country link, while id and name are always required.
             */
            data class CityNM(
                val id: Int,
                val lat: Double?,
                val lng: Double?,
                val name: String,
                val country_id: String?
            )

            data class CountryNM(
                val id: Int,
                val code: String,
                val currency: String?,
                val name: String?
            )
        }
    }
}
