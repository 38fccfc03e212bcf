/*
 * ScreenEvent wrapping a withdraw LCE state; its error type, WithdrawAvailableError, is the one
 * renderWithdrawState receives.
 */
package ru.ralvodex.switips.ui.main.balances

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.balance.balance.WithdrawAvailableError

data class WithdrawAvailableStateChanged(val state: LceStateGeneric<Unit, WithdrawAvailableError>) :
    ScreenEvent()
