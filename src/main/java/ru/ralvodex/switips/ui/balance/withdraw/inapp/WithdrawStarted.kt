/*
 * Event carrying an amount, transfer properties and a pass string, with value equality over all
 * three fields.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.Transfer

class WithdrawStarted(
  val amount: String,
  val properties: List<Transfer.Property>,
  val pass: String
) : ScreenEvent() {
  override fun equals(other: Any?): Boolean {
    return this === other || other is WithdrawStarted && amount == other.amount &&
        properties == other.properties && pass == other.pass
  }

  override fun hashCode(): Int {
    // For field hashes a, p and s the result is (31*a + p)*31 + s, wrapping on Int overflow.
    var result = amount.hashCode()
    result = 31 * result + properties.hashCode()
    result = 31 * result + pass.hashCode()
    return result
  }

  override fun toString(): String {
    return "WithdrawStarted(amount=$amount, properties=$properties, pass=$pass)"
  }
}
