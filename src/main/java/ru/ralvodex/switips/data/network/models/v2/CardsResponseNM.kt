/*
 * Immutable models for a cards response, where the payload sits two wrappers deep, under data and
 * then cards. The cards object splits its entries into three lists, each with its own item type.
 */
package ru.ralvodex.switips.data.network.models.v2

import org.threeten.bp.LocalDateTime

data class CardsResponseNM(val data: CardsDataNM) {

    data class CardsDataNM(val cards: CardsNM) {

        data class CardsNM(
            val available: List<AvailableCardNM>,
            val current: List<CardNM>,
            val requested: List<RequestedCardNM>
        ) {
            /**
             * Only type, name and status are non-null here, so every other field needs a null
             * check before use.
             */
            data class CardNM(
                val type: String,
                val name: String,
                val overview_link: String?,
                val status: String,
                val cashback_status: String?,
                val card_num: String?,
                val request_id: String?,
                val image: String?,
                val expires: String?
            )

            /**
             * Unlike the other item types, created_at is a threetenbp LocalDateTime, so the JSON
             * converter in use must be able to build that type.
             */
            data class RequestedCardNM(
                val type: String,
                val name: String,
                val image: String?,
                val status: String,
                val overview_link: String?,
                val request_id: String?,
                val created_at: LocalDateTime?,
                val form_url: String?
            )

            data class AvailableCardNM(
                val type: String,
                val name: String,
                val image: String?,
                val overview_link: String?,
                val order_link: String?
            )
        }
    }
}
