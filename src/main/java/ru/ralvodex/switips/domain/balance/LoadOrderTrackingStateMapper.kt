package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Result

/**
 * Wraps the order-tracking load state in its Result, unchanged.
 */
object LoadOrderTrackingStateMapper : Function1<LceStateGeneric, Result> {
  override fun invoke(generic: LceStateGeneric): Result {
    return Result.LoadOrderTrackingStateChange(generic)
  }
}
