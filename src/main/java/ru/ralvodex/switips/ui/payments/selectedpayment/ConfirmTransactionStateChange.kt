/*
 * Confirmation progress as a load state whose error is a Throwable.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ConfirmTransactionStateChange(val state: LceStateGeneric<Unit, Throwable>) : ScreenEvent()
