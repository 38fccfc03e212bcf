/*
 * Returns the view's manual purchase register intent stream, typed as an Observable of any
 * element.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object OpenManualPurchaseRegisterIntentSource : (BalanceScreen.View) -> Observable<*> {

    override fun invoke(p1: BalanceScreen.View): Observable<*> {
        return p1.createManualPurchaseRegisterIntent()
    }
}
