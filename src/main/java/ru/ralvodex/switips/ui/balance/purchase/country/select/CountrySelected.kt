/*
 * A select-package event that carries the chosen PurchaseCountry as its data.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

data class CountrySelected(val country: PurchaseCountry) : ScreenEvent()
