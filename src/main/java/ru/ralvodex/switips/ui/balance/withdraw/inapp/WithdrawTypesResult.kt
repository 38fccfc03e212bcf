/*
 * Event carrying the list of withdraw variants. Equality and hashing delegate to the list, so two
 * results holding equal elements in the same order are equal.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

class WithdrawTypesResult(
  val listWithdrawVariant: List<WithdrawVariantInfo>
) : ScreenEvent() {
  override fun equals(other: Any?): Boolean {
    return this === other || other is WithdrawTypesResult && listWithdrawVariant == other.listWithdrawVariant
  }

  override fun hashCode(): Int {
    return listWithdrawVariant.hashCode()
  }

  override fun toString(): String {
    return "WithdrawTypesResult(listWithdrawVariant=$listWithdrawVariant)"
  }
}
