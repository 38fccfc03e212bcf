/*
 * Event carrying an edited amount and an optional property list, compared by value on both.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.Transfer

class WithdrawValueChanged(val amount: String, val properties: List<Transfer.Property>?) : ScreenEvent() {
  override fun equals(other: Any?): Boolean {
    return this === other || other is WithdrawValueChanged && amount == other.amount &&
        properties == other.properties
  }

  override fun hashCode(): Int {
    var result = amount.hashCode()
    // A null properties list hashes to 0 through Kotlin's nullable hashCode, so for an amount hash
    // a the result is 31*a.
    result = 31 * result + properties.hashCode()
    return result
  }

  override fun toString(): String {
    return "WithdrawValueChanged(amount=$amount, properties=$properties)"
  }
}
