/*
 * ScreenEvent carrying a balance list; as a data class, it compares by list contents.
 */
package ru.ralvodex.switips.ui.main.balances

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalancesResult(val balances: List<Balance>) : ScreenEvent()
