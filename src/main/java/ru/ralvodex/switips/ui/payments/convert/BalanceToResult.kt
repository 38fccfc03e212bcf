/*
 * Event that carries the loaded list of target balances.
 */
package ru.ralvodex.switips.ui.payments.convert

import ru.ralvodex.switips.domain.entities.balance.Balance

internal data class BalanceToResult(
    val balancesTo: List<Balance>
) : ScreenEvent()
