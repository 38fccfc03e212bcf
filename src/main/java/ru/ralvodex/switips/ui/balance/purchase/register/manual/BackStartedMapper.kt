package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object BackStartedMapper : Function<Unit, BackStarted> {
  /**
   * The Unit payload is ignored; each emission creates a new BackStarted.
   */
  override fun apply(p1: Unit) = BackStarted()
}
