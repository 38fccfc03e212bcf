/*
 * Data event carrying the current WithdrawType, equal when the types are equal.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType

data class WithdrawCurrentTypeResult(val currentWithdrawType: WithdrawType) : ScreenEvent()
