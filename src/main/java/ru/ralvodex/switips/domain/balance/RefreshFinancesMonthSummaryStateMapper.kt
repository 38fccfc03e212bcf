/*
 * Wraps each state of the monthly-summary refresh unchanged in a
 * RefreshFinancesMonthSummaryStateChange result, keeping any Throwable it carries intact.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Result

object RefreshFinancesMonthSummaryStateMapper : Function1<LceStateGeneric<Unit, Throwable>, Result> {
  override fun invoke(generic: LceStateGeneric<Unit, Throwable>): Result {
    return Result.RefreshFinancesMonthSummaryStateChange(generic)
  }
}
