/*
 * Sort option for hubs by name, which is null unless a caller sets it.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class SortHubsRequestNM(
    val name: String? = null
)
