/*
 * Event that carries the chosen PurchaseCountry, derived from ScreenEvent.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class PurchaseCountryChange(val country: PurchaseCountry) : ScreenEvent()
