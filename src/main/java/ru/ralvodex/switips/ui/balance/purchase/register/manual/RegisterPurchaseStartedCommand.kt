/*
 * Built when the purchase has a non-empty fn. Invoking it converts the purchase to the domain
 * type, starts purchaseModel.manualRegister and returns null.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase

class RegisterPurchaseStartedCommand(
  private val presenter: ManualPurchaseRegisterPresenter,
  private val purchase: UiPurchase
) : () -> Any? {

  override fun invoke(): Any? {
    with(presenter) {
      val domainPurchase = purchase.toPurchase()
      purchaseModel.manualRegister(domainPurchase)
    }
    return null
  }
}
