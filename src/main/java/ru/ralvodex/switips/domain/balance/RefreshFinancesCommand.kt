/*
 * Loads one page of finance entries for a user. It passes the request's currency raw value,
 * skipCache flag, finance filter, page and count to the repository. The guest id fails with an
 * error instead.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class RefreshFinancesCommand(
  private val model: BalanceModelImpl,
  private val request: Request.PageFinances
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    return if (userId == "__guest") Completable.error(IllegalStateException("attempted to fetch vouchers of guest user")) else {
      // The cast throws ClassCastException unless balanceRepository is a BalanceRepositoryImpl.
      val repository = model.balanceRepository as BalanceRepositoryImpl
      val currency = request.currency
      val code = currency.rawValue
      val skipCache = request.skipCache
      val financeFilter = request.financeFilter
      val page = request.page
      val count = request.count
      repository.nextPageFinances(userId, code, skipCache, financeFilter, page, count)
    }
  }
}
