/*
 * Optional post filter criteria; all four fields default to null.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class FilterPostsNM(
    val search: String? = null,
    val mentor_id: Int? = null,
    val hub_id: Int? = null,
    val country_ids: List<Int>? = null
)
