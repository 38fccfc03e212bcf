/*
 * ScreenEvent carrying one chosen Offer; as a data class it compares by value.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import ru.ralvodex.switips.domain.entities.market.Offer

data class ChoiceOffer (

        val offer : Offer

) : ScreenEvent()
