/*
 * Screen event wrapping an LceStateGeneric typed by Unit and String.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class QrReportStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
