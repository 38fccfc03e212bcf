package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object OpenChangePurchaseCountryMapper : Function<Unit, OpenChangePurchaseCountryStarted> {
  /**
   * The Unit payload is ignored; each click yields a new OpenChangePurchaseCountryStarted.
   */
  override fun apply(p1: Unit) = OpenChangePurchaseCountryStarted()
}
