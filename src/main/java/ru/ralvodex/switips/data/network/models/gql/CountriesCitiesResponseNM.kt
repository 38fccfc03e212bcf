/*
 * Models a response that lists countries, where each country carries only its nested cities,
 * inside a data wrapper.
 */
package ru.ralvodex.switips.data.network.models.gql

data class CountriesCitiesResponseNM(
    val data: Data
) {
    data class Data(
        val countries: List<Country>
    ) {
        data class Country(
            val cities: List<City>
        ) {
            /**
             * Has the same fields as CitiesResponseNM.City but is a separate type, so values need
             * mapping to move between them; coordinates are nullable strings.
             */
            data class City(
                val id: String,
                val country_id: String?,
                val lat: String?,
                val lng: String?,
                val name: String,
                val name_national: String,
                val timezone: String
            )
        }
    }
}
