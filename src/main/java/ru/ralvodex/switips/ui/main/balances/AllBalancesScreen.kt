/*
 * Defines the all-balances screen contract. View exposes user input as Observables. ViewRenderer
 * has one draw method for each ViewState field, and ViewState holds those three fields.
 */
package ru.ralvodex.switips.ui.main.balances

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.ui.balance.balance.WithdrawAvailableError

interface AllBalancesScreen {
    interface View : MviView<AllBalancesScreen.ViewState> {
        fun withdrawClicks(): Observable<Unit>
        fun navigationClicks(): Observable<Unit>
        fun declinedMessageAccepts(): Observable<Unit>
        fun declinedMessageDismisses(): Observable<Unit>
        fun refreshRequests(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderBalances(balances: List<Balance>?)
        fun renderWithdrawState(state: LceStateGeneric<Unit, WithdrawAvailableError>?)
        fun renderRefreshing(refreshing: Boolean?)
    }

    /**
     * Every field defaults to null, and the controller's renderers skip null fields.
     */
    data class ViewState(
        val balances: List<Balance>? = null,
        val withdrawAvailableState: LceStateGeneric<Unit, WithdrawAvailableError>? = null,
        val refreshing: Boolean? = null
    )
}
