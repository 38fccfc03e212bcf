/*
 * ScreenEvent carrying currency strings, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

data class PinnedCurrenciesResult(
    val currencies: List<String>
) : ScreenEvent()
