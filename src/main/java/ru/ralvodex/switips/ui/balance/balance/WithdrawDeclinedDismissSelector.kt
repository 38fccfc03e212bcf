/*
 * Selects the declined-withdraw dismissal stream from a BalanceScreen.View, which lets it serve as
 * a function argument.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable

object WithdrawDeclinedDismissSelector : (BalanceScreen.View) -> Observable<Unit> {
    override fun invoke(view: BalanceScreen.View) =
        view.withdrawDeclinedMessageDismissesIntent()
}
