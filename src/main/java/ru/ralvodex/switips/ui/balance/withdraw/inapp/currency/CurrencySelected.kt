/*
 * Screen event that carries the chosen currency as a string.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

data class CurrencySelected(val currency: String): ScreenEvent()
