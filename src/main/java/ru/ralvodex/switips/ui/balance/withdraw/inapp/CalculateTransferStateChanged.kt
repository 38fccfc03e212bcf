/*
 * Data event wrapping a transfer-calculation state whose failures are CalculateTransferError
 * values.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CalculateTransferStateChanged(
    val state: LceStateGeneric<Unit, CalculateTransferError>
) : ScreenEvent()
