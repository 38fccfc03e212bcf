/*
 * Converts network response models from the card, claim and Google Pay endpoints into domain
 * values. toCardList flattens the current, available and requested card groups into one Card2
 * list. It tags each card with a RequestStatus and leaves null every field that its group does not
 * carry. Two formatters for two-digit month and two-digit year are declared here as well.
 */
package ru.ralvodex.switips.repository.datamappers.cards

import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.switips.repository.datamappers.requireField
import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.domain.entities.cards.AddGPay
import ru.ralvodex.switips.domain.entities.cards.Card2

val formatterMonth = DateTimeFormatter.ofPattern( "MM")
val formatterYear = DateTimeFormatter.ofPattern( "yy")

fun UrlResponseNM.toClaimUrl(): String {
    return this.claimurl.requireField("claimurl")
}

fun CardsResponseNM.toCardList(): List<Card2> {
    // Current cards are the only group that keeps cashback status, card number and expiry, and
    // like requested cards they parse their status.
    val currentCards = this.data.cards.current.map {
        Card2(
            type = Card2.Type.parse(it.type),
            name = it.name,
            overviewLink = it.overview_link,
            status = Card2.Status.parse(it.status),
            cashbackStatus = it.cashback_status,
            cardNum = it.card_num,
            request_id = it.request_id,
            image = it.image,
            requestStatus = Card2.RequestStatus.CURRENT,
            expires = it.expires,
            createdAt = null,
            orderLink = null,
            formUrl = null
        )
    }
    // Available cards keep only type, name, overview link, image and order link, so status and all
    // request data stay null.
    val availableCards = this.data.cards.available.map {
        Card2(
            type = Card2.Type.parse(it.type),
            name = it.name,
            overviewLink = it.overview_link,
            status = null,
            cashbackStatus = null,
            cardNum = null,
            request_id = null,
            image = it.image,
            requestStatus = Card2.RequestStatus.AVAILABLE,
            expires = null,
            createdAt = null,
            orderLink = it.order_link,
            formUrl = null
        )
    }
    // Requested cards keep request id, creation time and form URL, but have no number, expiry or
    // cashback status.
    val requestCards = this.data.cards.requested.map {
        Card2(
            type = Card2.Type.parse(it.type),
            name = it.name,
            overviewLink = it.overview_link,
            status = Card2.Status.parse(it.status),
            cashbackStatus = null,
            cardNum = null,
            request_id = it.request_id,
            image = it.image,
            requestStatus = Card2.RequestStatus.REQUESTED,
            expires =  null,
            createdAt = it.created_at,
            orderLink = null,
            formUrl = it.form_url
        )
    }
    // The order is current, then available, then requested. For example, 2 current, 1 available
    // and 3 requested give 6 items, with the available card at index 2.
    return currentCards + availableCards + requestCards
}

fun AddGPayResponseNM.toAddGPay(): AddGPay{
    // Both values are read from the nested data.google_pay_pass object.
    return AddGPay(url = data.google_pay_pass.url, token = data.google_pay_pass.token)
}
