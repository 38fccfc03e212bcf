/*
 * Refreshes a user's overall finance summary for the request's currency raw value and finance
 * filter, honouring skipCache. For the guest id it returns an error Completable and calls nothing.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class RefreshFinancesSummaryCommand(
  private val model: BalanceModelImpl,
  private val request: Request.RefreshFinancesSummary
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    return if (userId == "__guest") Completable.error(IllegalStateException("attempted to fetch vouchers of guest user")) else {
      // This cast fails with ClassCastException unless balanceRepository is a
      // BalanceRepositoryImpl.
      val repository = model.balanceRepository as BalanceRepositoryImpl
      val currency = request.currency
      val code = currency.rawValue
      val skipCache = request.skipCache
      val financeFilter = request.financeFilter
      repository.updateFinancesSummary(userId, code, skipCache, financeFilter)
    }
  }
}
