/*
 * Screen event carrying the loaded list of account balances.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalanceResult(val balances: List<Balance>) : ScreenEvent()
