package ru.ralvodex.switips.ui.balance.purchase.register.manual

// Reusable anonymous mapping function
// Maps Observable intent to presenter internal event
object SumChangedMapper : (String) -> SumChanged {
  /**
   * The sum stays a String; converting it to a number is not done here.
   */
  override fun invoke(sum: String) = SumChanged(sum)
}
