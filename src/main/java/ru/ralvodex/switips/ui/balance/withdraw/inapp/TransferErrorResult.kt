/*
 * Event carrying the list of transfer errors returned for a withdraw.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.TransferError

internal class TransferErrorResult(
    val error: List<TransferError>
) : ScreenEvent()
