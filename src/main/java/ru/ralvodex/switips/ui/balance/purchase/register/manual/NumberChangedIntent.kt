package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object NumberChangedIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Returned as Observable<*>; the element type is fixed only where a mapper is applied.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.numberChanged()
}
