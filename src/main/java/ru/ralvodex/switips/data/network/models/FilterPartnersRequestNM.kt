/*
 * Carries the optional criteria for a filtered partner request; every property defaults to null,
 * so callers set only the criteria they need and leave the rest unset.
 */
package ru.ralvodex.switips.data.network.models

/**
 * As a data class it supports copy(), so an existing filter can be varied by changing single
 * fields.
 */
data class FilterPartnersRequestNM(
    val id: Int? = null,
    val search: String? = null,
    val website: String? = null,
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
    val slug: String? = null,
    val is_gold: Boolean? = null,
    val is_switplanet: Boolean? = null,
    val is_extension_allowed: Boolean? = null,
    val is_need_uid: Boolean? = null,
    val promocodes: Boolean? = null
)
