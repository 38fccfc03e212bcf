/*
 * Pairs a required query string with optional variables, which default to null.
 */
package ru.ralvodex.switips.data.network.models

data class QueryRequestNM (
    val query: String,
    val variables: Map<String, Any>? = null
)
