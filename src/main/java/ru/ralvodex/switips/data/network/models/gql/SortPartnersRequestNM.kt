/*
 * Builds a sort request in which fromParam fills exactly one of four nullable criteria with the
 * sort order, leaving the other three null.
 */
package ru.ralvodex.switips.data.network.models.gql

data class SortPartnersRequestNM(
    val popularity: String? = null,
    val cashback: String? = null,
    val novelty: String? = null,
    val nearby: String? = null
) {
    companion object {
        /**
         * Puts [sortOrder] into the field matching [sortType]; unknown or null types sort by popularity.
         */
        fun fromParam(sortType: String?, sortOrder: String): SortPartnersRequestNM {
            // For example, fromParam("distance", "asc") yields nearby = "asc", and "views" lands
            // in popularity, the same field as the fallback.
            return when (sortType) {
                "cashback" -> SortPartnersRequestNM(cashback = sortOrder)
                "views" -> SortPartnersRequestNM(popularity = sortOrder)
                "distance" -> SortPartnersRequestNM(nearby = sortOrder)
                "created_at" -> SortPartnersRequestNM(novelty = sortOrder)
                else -> SortPartnersRequestNM(popularity = sortOrder)
            }
        }
    }
}
