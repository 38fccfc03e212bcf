package ru.ralvodex.switips.data.network.models

/**
 * Promocode Network Model
 *
 */
data class PromocodeNM(
    val type_promocode: String?,
    val promocode: String?,
    val promocode_text: String?
)
