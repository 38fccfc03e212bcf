/*
 * Callback that receives the chosen purchase country, which may be null.
 */
package ru.ralvodex.switips.ui.balance.purchase

import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

interface OpenPurchaseCountryController {
  fun onCountrySelected(country: PurchaseCountry?)
}
