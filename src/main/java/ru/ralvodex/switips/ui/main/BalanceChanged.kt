/*
 * Screen event carrying a list of balances; equality compares the lists.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.balance.Balance

data class BalanceChanged(
        val balances: List<Balance>
) : ScreenEvent()
