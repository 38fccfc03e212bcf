/*
 * ScreenEvent carrying a single Balance, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import ru.ralvodex.switips.domain.entities.balance.Balance

data class PinBalanceStarted(val balance: Balance) : ScreenEvent()
