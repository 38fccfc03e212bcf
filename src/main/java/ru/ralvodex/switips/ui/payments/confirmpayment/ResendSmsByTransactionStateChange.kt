/*
 * Event that carries the progress state of the request to resend the SMS.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class ResendSmsByTransactionStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
