/*
 * Holds the shop sort option, whose nearby key defaults to "asc" unless a caller passes another
 * value.
 */
package ru.ralvodex.switips.data.network.models

data class SortShopsRequestNM(
    val nearby: String? = "asc"
)
