/*
 * Holds the optional criteria of a shop-filter request as one immutable value. Every property is
 * nullable and defaults to null, so a caller names only the filters it wants and leaves the rest
 * unset.
 */
package ru.ralvodex.switips.data.network.models

/**
 * Example: FilterShopsRequestNM(city_id = 5, online = true) sets two criteria and leaves the other
 * 22 fields null; copy() can then change single criteria without rebuilding the rest.
 */
data class FilterShopsRequestNM(
        val id: Int? = null,
        val ids: List<Int>? = null,
        val search: String? = null,

        val min_lng: Double? = null,
        val max_lng: Double? = null,
        val min_lat: Double? = null,
        val max_lat: Double? = null,
        val name: String? = null,
        val address: String? = null,
        val partner_id: Int? = null,
        val online: Boolean? = null,
        val offline: Boolean? = null,
        val country_id: Int? = null,
        val city_id: Int? = null,
        val category_id: Int? = null,
        val category_ids: List<Int>? = null,
        val is_vip: Boolean? = null,
        val exclusive: Boolean? = null,
        val favourites: Boolean? = null,
        val is_cobrand_paid: Boolean? = null,
        val is_qr_scan: Boolean? = null,
        val partner_slug: String? = null,
        val is_gold: Boolean? = null,
        val is_switplanet: Boolean? = null
)
