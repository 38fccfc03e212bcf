/*
 * Models a finances response: a data wrapper holding a list of dated operations with amounts.
 */
package ru.ralvodex.switips.data.network.models

import java.math.BigDecimal
import org.threeten.bp.LocalDateTime

data class FinancesNM(
  val data: FinancesDataNM
) {
  data class FinancesDataNM(
    val finances: List<FinanceNM>
  ) {
    /**
     * One operation; the amount is a BigDecimal, so it avoids floating-point rounding.
     */
    data class FinanceNM(
      val id: String,
      val date: LocalDateTime,
      val operation_type: String,
      val bonus_type: String,
      val currency_amount: BigDecimal,
      val currency: String
    )
  }
}
