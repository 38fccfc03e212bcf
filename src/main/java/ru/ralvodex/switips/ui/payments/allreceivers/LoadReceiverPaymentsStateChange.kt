/*
 * ScreenEvent wrapping a generic state with Unit content and a String error.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadReceiverPaymentsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
