/*
 * Ignores the incoming state and returns a new ClearQrReportState result for every emission,
 * whatever that state holds.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Result

object ClearQrReportStateMapper : Function1<LceStateGeneric<Unit, Throwable>, Result> {
  override fun invoke(it: LceStateGeneric<Unit, Throwable>): Result {
    return Result.ClearQrReportState()
  }
}
