/*
 * Load state of receiver parameters, with errors held as String messages.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadParamsReceiverStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
