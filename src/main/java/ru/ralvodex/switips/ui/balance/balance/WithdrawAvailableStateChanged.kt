/*
 * Screen event wrapping a LceStateGeneric whose second type argument is WithdrawAvailableError
 * rather than String.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class WithdrawAvailableStateChanged(
    val state: LceStateGeneric<Unit, WithdrawAvailableError>
) : ScreenEvent()
