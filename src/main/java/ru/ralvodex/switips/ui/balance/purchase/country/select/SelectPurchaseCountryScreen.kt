/*
 * Defines the select-country screen contract. View receives ViewState through MviView and exposes
 * five user-intent streams. ViewRenderer holds the single dialog callback, and ViewState keeps two
 * nullable countries.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

object SelectPurchaseCountryScreen {
  interface View : MviView<ViewState> {
    val countrySelections: Observable<PurchaseCountry>
    val skipClicks: Observable<Unit>
    val navigationClicks: Observable<Unit>
    val dismissals: Observable<Unit>
    val rememberClicks: Observable<Unit>
  }

  interface ViewRenderer {
    fun showRememberDialog(country: PurchaseCountry?)
  }

  /**
   * Both fields default to null. A non-null showRememberDialog names the country for the remember
   * dialog, matching the nullable parameter of ViewRenderer.showRememberDialog.
   */
  data class ViewState(
    val showRememberDialog: PurchaseCountry? = null,
    val purchaseCountry: PurchaseCountry? = null
  )
}
