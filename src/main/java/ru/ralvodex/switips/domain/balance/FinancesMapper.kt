/*
 * Turns a user id into the balance repository's observable of that user's finance list, as an
 * RxJava Function usable in operators such as flatMap.
 */
package ru.ralvodex.switips.domain.balance

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.finance.Finance

internal class FinancesMapper(
        private val model: BalanceModelImpl
) : Function<String, Observable<List<Finance>>> {

    override fun apply(userId: String): Observable<List<Finance>> {
        return model.balanceRepository.observeFinances(userId)
    }
}
