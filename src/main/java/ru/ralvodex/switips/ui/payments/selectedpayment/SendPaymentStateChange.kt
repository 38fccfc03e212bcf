/*
 * Screen event wrapping an LceStateGeneric with Unit and String arguments.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class SendPaymentStateChange(val state: LceStateGeneric<Unit, String>) :
  ScreenEvent()
