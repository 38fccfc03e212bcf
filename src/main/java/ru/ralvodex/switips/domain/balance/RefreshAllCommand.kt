/*
 * Refreshes balance, vouchers and orders for one user as a single Completable, passing the
 * request's skipCache flag to each. The guest id "__guest" fails at once instead.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class RefreshAllCommand(
  private val model: BalanceModelImpl,
  private val request: Request.RefreshAll
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    if (userId == "__guest")
      return Completable.error(IllegalStateException("attempted to fetch balance of guest user"))
    else {
      val repository = model.balanceRepository as BalanceRepositoryImpl
      val balanceRefresh = repository.updateBalance(userId, request.skipCache).toObservable<Any>()
      val vouchersRefresh = model.balanceRepository
        .updateVouchers(userId, request.skipCache).toObservable<Any>()
      val ordersRefresh = model.balanceRepository
        .updateOrders(userId, request.skipCache).toObservable<Any>()

      // Runs the three refreshes in sequence, balance first. concatDelayError holds back any error
      // until all three have finished, so one failure does not skip the later ones.
      return Observable.concatDelayError(listOf(balanceRefresh, vouchersRefresh, ordersRefresh)).ignoreElements()
    }
  }
}
