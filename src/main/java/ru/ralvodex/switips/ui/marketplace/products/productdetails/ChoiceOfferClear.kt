/*
 * Singleton event with no payload, paired by name with ChoiceOffer.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

object ChoiceOfferClear : ScreenEvent()
