/*
 * Carries one optional order_type string, left null unless a caller sets it.
 */
package ru.ralvodex.switips.data.network.models.gql

data class FilterOrdersRequestNM(
    val order_type: String? = null
)
