/*
 * ScreenEvent carrying a list of balances, compared by value.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalanceResult(val balances: List<Balance>) : ScreenEvent()
