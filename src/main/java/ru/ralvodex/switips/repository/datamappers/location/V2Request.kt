/*
 * Builds header and query maps for location-aware requests: coordinate headers, partner filter
 * parameters with an optional city, and a fixed geo count query.
 */
package ru.ralvodex.switips.repository.datamappers.location

object V2Request {

    fun locationHeaders(lat: String, lng: String): Map<String, String> = mapOf("Application-Latitude" to lat, "Application-Longitude" to lng)

    private val emptyParams = mapOf<String, String>()
    val EmptyParams: Map<String, String> get() = emptyParams

    /**
     * A null, empty or blank cityId leaves out filter_city. For example, " " yields only
     * filter_partners=true.
     */
    fun enabledPartnersParams(cityId: String?): Map<String, String> {
        val params = mutableMapOf("filter_partners" to "true")
        cityId?.takeIf { it.isNotBlank() }?.let { nonBlankCityId ->
            params["filter_city"] = nonBlankCityId
        }
        return params
    }

    /**
     * This matches enabledPartnersParams except that filter_partners is "false".
     */
    fun disabledPartnersParams(cityId: String?): Map<String, String> {
        val params = mutableMapOf("filter_partners" to "false")
        cityId?.takeIf { it.isNotBlank() }?.let { nonBlankCityId ->
            params["filter_city"] = nonBlankCityId
        }
        return params
    }

    /**
     * Requests only counts, as page 1 with one item, with filter_my_geo turned on.
     */
    fun geoFilterParams(): Map<String, String> = mapOf(
        "filter_my_geo" to "true",
        "page" to "1",
        "count" to "1",
        "only_counts" to "true"
    )
}
