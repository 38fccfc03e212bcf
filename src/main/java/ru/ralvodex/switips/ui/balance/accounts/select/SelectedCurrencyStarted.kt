/*
 * Event carrying the currency string the user picked in the view.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

data class SelectedCurrencyStarted(val currency: String) : ScreenEvent()
