/*
 * ScreenEvent carrying a filter string as its only payload.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

data class SearchChanges(val filter: String) : ScreenEvent()
