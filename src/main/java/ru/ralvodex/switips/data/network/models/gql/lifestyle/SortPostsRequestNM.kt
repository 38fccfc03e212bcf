/*
 * Sort option for posts by novelty, with "asc" as the default direction.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class SortPostsRequestNM(
    val novelty: String? = "asc"
)
