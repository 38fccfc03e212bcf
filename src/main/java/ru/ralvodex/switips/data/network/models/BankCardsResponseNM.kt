/*
 * Wraps a nullable list of card requests. Each request carries its IDs, its request and card
 * statuses, its currency and pan, a form URL, and creation and expiry times as LocalDateTime.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime

data class BankCardsResponseNM(
    val card_requests: List<CardRequestNM>?
) {
    data class CardRequestNM(
        val cardid: String?,
        val bank_partnerid: String?,
        val date_request_created: LocalDateTime?,
        val request_status: String?,
        val requestid: String?,
        val formUrl: String?,
        val card_status: String?,
        val currency: String?,
        val date_expire: LocalDateTime?,
        val pan: String?
    )
}
