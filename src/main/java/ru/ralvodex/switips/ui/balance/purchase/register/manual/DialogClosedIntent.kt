package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object DialogClosedIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Exposes the view's dialog-dismissed stream untyped for generic intent binding.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.bottomSheetHidden()
}
