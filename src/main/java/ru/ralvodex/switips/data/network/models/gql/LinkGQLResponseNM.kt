/*
 * Models a response whose nullable data object holds a nullable shorten_link string.
 */
package ru.ralvodex.switips.data.network.models.gql

data class LinkGQLResponseNM(
    val data: LinkGQLResponseDataNM?
) {
    data class LinkGQLResponseDataNM(
        val shorten_link: String?
    )
}
