/*
 * Sort option for mentor products by novelty, with "asc" as the default direction.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class SortProductsMentorRequestNM(
    val novelty: String? = "asc"
)
