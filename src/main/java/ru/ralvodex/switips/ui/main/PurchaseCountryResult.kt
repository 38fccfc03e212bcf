/*
 * Screen event wrapping a single PurchaseCountry, and its equality follows that country.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

internal data class PurchaseCountryResult(val country: PurchaseCountry) : ScreenEvent()
