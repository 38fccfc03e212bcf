package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable

// Reusable anonymous intent function
// Observes associated View intent
object ScanQrCodeIntent : (ManualPurchaseRegisterScreen.View) -> Observable<*> {
  /**
   * Exposes the view's scan-QR clicks as an untyped stream.
   */
  override fun invoke(view: ManualPurchaseRegisterScreen.View) = view.scanQrClicked()

}
