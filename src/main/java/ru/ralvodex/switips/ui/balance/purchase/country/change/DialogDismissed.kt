/*
 * Event with no data, derived from ScreenEvent.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

class DialogDismissed : ScreenEvent()
