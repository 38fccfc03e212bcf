package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object BackClickedIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Exposes the view's back-click stream untyped for generic intent binding.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.backClicked()

}
