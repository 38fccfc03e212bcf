/*
 * ScreenEvent carrying a PurchaseRegisterResult; as a data class, equal results give equal events.
 */
package ru.ralvodex.switips.ui.accept.inmap

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(
  val result: PurchaseRegisterResult
) : ScreenEvent()
