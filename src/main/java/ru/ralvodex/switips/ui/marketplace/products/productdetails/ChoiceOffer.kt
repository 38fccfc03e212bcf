/*
 * Event carrying the chosen Offer, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.switips.domain.entities.market.Offer

data class ChoiceOffer(val offer: Offer) : ScreenEvent()
