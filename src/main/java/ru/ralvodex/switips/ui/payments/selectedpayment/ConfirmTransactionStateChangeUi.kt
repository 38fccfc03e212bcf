/*
 * Confirmation progress for display, with its error held as a String.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ConfirmTransactionStateChangeUi(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
