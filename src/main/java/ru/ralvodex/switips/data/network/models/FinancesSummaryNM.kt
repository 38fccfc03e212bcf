/*
 * Models a balance summary response: a data wrapper listing entries that each carry totals in and
 * out, a balance and a currency.
 */
package ru.ralvodex.switips.data.network.models

import java.math.BigDecimal

data class FinancesSummaryNM(
  val data: FinancesSummaryDataNM
) {
  data class FinancesSummaryDataNM(
    val balances: List<FinanceSummaryNM>
  ) {
    data class FinanceSummaryNM(
      val sum_in: BigDecimal,
      val sum_out: BigDecimal,
      val balance: BigDecimal,
      val currency: String
    )
  }
}
