/*
 * Singleton ScreenEvent with no payload, unlike ChoiceOffer, which carries an Offer.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

object ChoiceOfferClear : ScreenEvent()
