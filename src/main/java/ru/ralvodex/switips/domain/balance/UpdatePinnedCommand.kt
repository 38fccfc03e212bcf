/*
 * Passes the request's balance and the user id to updatePinnedBalance and returns its Completable.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class UpdatePinnedCommand(
  private val model: BalanceModelImpl,
  private val request: Request
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    val repository = model.balanceRepository as BalanceRepositoryImpl
    // The request is typed as any Request, so another subtype throws ClassCastException here, when
    // apply runs rather than at construction.
    val pb = request as Request.UpdatePinned
    return repository.updatePinnedBalance(userId, pb.balance)
  }
}
