/*
 * Data event carrying a list of balances, equal when the lists are equal.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalanceResult(val balances: List<Balance>) : ScreenEvent()
