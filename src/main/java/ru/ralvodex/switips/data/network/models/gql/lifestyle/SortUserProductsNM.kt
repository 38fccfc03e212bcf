/*
 * Sort option for user products by novelty, with "asc" as the default direction.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class SortUserProductsNM(
    val novelty: String? = "asc"
)
