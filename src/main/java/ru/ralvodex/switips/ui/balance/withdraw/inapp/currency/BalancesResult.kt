/*
 * Screen event that carries a list of balances to this screen.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalancesResult(val balances: List<Balance>): ScreenEvent()
