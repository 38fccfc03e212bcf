package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object NextClickIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Exposes next clicks untyped; the consumer fixes the element type.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.nextClicked()
}
