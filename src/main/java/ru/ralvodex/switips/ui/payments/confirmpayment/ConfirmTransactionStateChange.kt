/*
 * Event that carries the progress state of the transaction confirm request.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class ConfirmTransactionStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
