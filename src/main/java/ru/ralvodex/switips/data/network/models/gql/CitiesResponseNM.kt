/*
 * Models a response that holds a list of cities inside a data wrapper, with a separate Meta type
 * that carries a total count.
 */
package ru.ralvodex.switips.data.network.models.gql

data class CitiesResponseNM(
    val data: Data
) {
    data class Data(
        val cities: List<City>
    )

    /**
     * country_id, lat and lng may be null, while name, name_national and timezone are always
     * present; coordinates arrive as strings.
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

    data class Meta(
        val total: Int
    )
}
