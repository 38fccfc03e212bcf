/*
 * Saves the request's finance filter for the given user through the balance repository, returning
 * the repository's Completable.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateFilterMapper(
        private val model: BalanceModelImpl,
        private val request: BalanceModelImpl.Request.UpdateFilterFinance
) : Function<String, Completable> {

    override fun apply(userId: String): Completable {
        // The "__guest" user id never reaches the repository: it yields a failed Completable with
        // an IllegalStateException, so subscribers get onError instead of a save.
        return if (userId == "__guest") {
            Completable.error(IllegalStateException("attempted to fetch vouchers of guest user"))
        } else {
            model.balanceRepository.saveFinanceFilter(userId, request.financeFilter)
        }
    }
}
