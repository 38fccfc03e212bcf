/*
 * Screen event carrying the chosen currency code, which may be null.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

data class CurrentCurrencyChanged(val currentCurrency: String?) : ScreenEvent()
