/*
 * Pairs a query string with named variables to send as one request body.
 */
package ru.ralvodex.switips.data.network.models.gql

data class OperationsNM(
    val query: String? = "",
    val variables: Map<String, Any?> = mutableMapOf()
)
