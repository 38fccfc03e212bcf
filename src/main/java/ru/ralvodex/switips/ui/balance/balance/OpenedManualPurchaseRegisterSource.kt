/*
 * Selects the view's openedPurchaseRegisterIntent stream so it can be bound as an intent.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object OpenedManualPurchaseRegisterSource : (BalanceScreen.View) -> Observable<Unit> {

    override fun invoke(p1: BalanceScreen.View): Observable<Unit> {
        return p1.openedPurchaseRegisterIntent()
    }
}
