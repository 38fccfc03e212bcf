/*
 * Wraps a nullable partner count inside a non-null data object.
 */
package ru.ralvodex.switips.data.network.models

data class PartnersCountResponseNM(
    val data: Data
) {
    data class Data(
        val partners_count: Int?
    )
}
