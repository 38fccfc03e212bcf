/*
 * ScreenEvent carrying a list of balances, compared by value.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalancesResult(val balances: List<Balance>) : ScreenEvent()
