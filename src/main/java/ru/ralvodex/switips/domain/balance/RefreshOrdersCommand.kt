/*
 * Refreshes a user's orders with the request's skipCache flag. The guest id gets an error
 * Completable before the repository is reached.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class RefreshOrdersCommand(
  val model: BalanceModelImpl,
  val request: Request.RefreshOrders
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    return if (userId == "__guest") Completable.error(IllegalStateException("attempted to fetch orders of guest user")) else {
      // Throws ClassCastException unless balanceRepository is a BalanceRepositoryImpl.
      val repository = model.balanceRepository as BalanceRepositoryImpl
      repository.updateOrders(userId, request.skipCache)
    }
  }
}
