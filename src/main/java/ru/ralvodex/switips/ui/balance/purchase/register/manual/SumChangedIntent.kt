package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object SumChangedIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Raw sum text from the view; empty or malformed input is not filtered here.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.sumChanged()
}
