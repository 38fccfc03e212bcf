/*
 * Refreshes a user's vouchers with the request's skipCache flag. For the guest id it returns an
 * error Completable and leaves the repository untouched.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.balance.BalanceModelImpl.Request
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

class RefreshVouchersCommand(
  private val model: BalanceModelImpl,
  private val request: Request.RefreshVouchers
) : Function<String, Completable> {
  override fun apply(userId: String): Completable {
    return if (userId == "__guest") Completable.error(IllegalStateException("attempted to fetch vouchers of guest user")) else {
      // Throws ClassCastException unless balanceRepository is a BalanceRepositoryImpl.
      val repository = model.balanceRepository as BalanceRepositoryImpl
      repository.updateVouchers(userId, request.skipCache)
    }
  }
}
