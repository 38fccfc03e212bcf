/*
 * Holds a city list reply: a status, the cities under data and a total under meta.
 */
package ru.ralvodex.switips.data.network.models.v2

data class V2CitiesResponseNM(
    val status: Int,
    val data: Data,
    val meta: Meta
) {

    data class Data(val cities: List<City>)

    data class Meta(val total: Int)

    /**
     * Coordinates arrive as strings and, like the country id, may be null.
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
