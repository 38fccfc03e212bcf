package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object OpenScanQrCodeMapper : Function<Unit, OpenScanQrCode> {
  /**
   * Returns the single OpenScanQrCode object, so every emission is the same instance.
   */
  override fun apply(p1: Unit) = OpenScanQrCode
}
