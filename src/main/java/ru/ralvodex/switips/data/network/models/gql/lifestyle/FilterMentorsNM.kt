/*
 * Optional mentor filter criteria, each null by default; country_ids can hold several ids at once.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class FilterMentorsNM(
    val search: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val id: Int? = null,
    val hub_id: Int? = null,
    val country_ids: List<Int>? = null
)
