/*
 * Carries a purchase model registration result into both presenter reducers.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

data class ManualRegisterResultChange(
  val result: PurchaseRegisterResult
) : ScreenEvent()
