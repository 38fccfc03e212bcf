/*
 * Singleton screen event for starting a cash-out, carrying no data.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

object CashOutStarted: ScreenEvent()
