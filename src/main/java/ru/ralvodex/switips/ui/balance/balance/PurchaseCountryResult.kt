/*
 * Screen event wrapping one PurchaseCountry; two instances are equal when their countries are
 * equal.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class PurchaseCountryResult(
    val country: PurchaseCountry
) : ScreenEvent()
