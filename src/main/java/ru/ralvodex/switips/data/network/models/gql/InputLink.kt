/*
 * Wraps a single optional url string, null unless a caller supplies one.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputLink(
    val url: String? = null
)
