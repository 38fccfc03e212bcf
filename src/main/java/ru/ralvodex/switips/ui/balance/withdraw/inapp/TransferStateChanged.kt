package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Data event with the same state type as CalculateTransferStateChanged, failing with
 * CalculateTransferError.
 */
data class TransferStateChanged(
    val state: LceStateGeneric<Unit, CalculateTransferError>
) : ScreenEvent()
