/*
 * Optional hub filter criteria; each field is null unless set.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class FilterHubsNM(
    val search: String? = null,
    val name: String? = null,
    val id: Int? = null
)
