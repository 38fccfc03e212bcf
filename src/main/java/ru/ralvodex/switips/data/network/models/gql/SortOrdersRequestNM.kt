/*
 * Request body with one optional sort value, null when not given.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SortOrdersRequestNM(
    val sort: String? = null
)
