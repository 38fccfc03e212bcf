package ru.ralvodex.switips.ui.balance.purchase.register.manual

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object NumberChangedMapper : (String) -> NumberChanged {
  /**
   * Wraps the text unchanged; no trimming or validation is done here.
   */
  override fun invoke(number: String) = NumberChanged(number)
}
