/*
 * Selects the orders-refresh error dismissal intent stream from a balance screen view for binding.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object RefreshOrdersErrorDialogDismissedSource : (BalanceScreen.View) -> Observable<Unit> {

    override fun invoke(p1: BalanceScreen.View): Observable<Unit> {
        return p1.refreshOrdersErrorDismissesIntent()
    }
}
