/*
 * Sort option for mentors by rating, with "desc" as the default direction.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class SortMentorsRequestNM(
    val rating: String? = "desc"
)
