/*
 * Selects the withdraw-request stream from a BalanceScreen.View as a reusable function object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object WithdrawIntentSelector : (BalanceScreen.View) -> Observable<Unit> {
    override fun invoke(view: BalanceScreen.View): Observable<Unit> {
        return view.withdrawRequestsIntent()
    }
}
