/*
 * A ScreenEvent subtype that carries one PurchaseCountry as its payload.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class PurchaseCountryResult(val country: PurchaseCountry) : ScreenEvent()
