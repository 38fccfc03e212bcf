/*
 * ScreenEvent wrapping an LceStateGeneric with type arguments Unit and String.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadReceiverPaymentsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
