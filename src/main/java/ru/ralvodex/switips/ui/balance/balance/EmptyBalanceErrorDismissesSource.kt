/*
 * Picks the empty-balance dismissal intent stream off a balance screen view for binding.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object EmptyBalanceErrorDismissesSource : (BalanceScreen.View) -> Observable<Unit> {

    override fun invoke(p1: BalanceScreen.View): Observable<Unit> {
        return p1.emptyBalanceDismissesIntent()
    }
}
