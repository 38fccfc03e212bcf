package ru.ralvodex.switips.data.network.models

/**
 * PromotionsCountResponse Network Model
 *
 */
data class PromotionsCountResponseNM(
    val actionCount: Int?
)
