/*
 * Screen event carrying one Balance, and its data class equality follows that Balance.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.balance.Balance

internal data class SelectBalanceIntent(val balance: Balance) : ScreenEvent()
