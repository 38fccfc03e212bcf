/*
 * Screen event carrying a PaymentConfirm, which may be null.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm

internal data class SendPaymentResult(val paymentConfirm: PaymentConfirm?) : ScreenEvent()
