/*
 * Screen event whose only payload is the search filter text.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

data class SearchChanges(val filter: String) : ScreenEvent()
