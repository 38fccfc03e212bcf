package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object DialogDismissedMapper : Function<Unit, OnDialogDismissed> {
  /**
   * The payload is ignored; each dismissal yields a new OnDialogDismissed instance.
   */
  override fun apply(p1: Unit) = OnDialogDismissed()
}
