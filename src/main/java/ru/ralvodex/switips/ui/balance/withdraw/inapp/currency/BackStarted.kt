/*
 * Screen event for the start of back navigation, carrying no data.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

class BackStarted : ScreenEvent()
