/*
 * Defines the screen contract: an immutable state holding the balances, view streams for going
 * back and choosing a currency, and a renderer for balances.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance

interface SelectWithdrawCurrencyScreen {
    data class ViewState(
        val balances: List<Balance>? = null
    ) {
        fun withBalances(balances: List<Balance>?) = copy(
            balances = balances
        )
    }

    interface View : MviView<ViewState> {
        /**
         * Emits the chosen currency string, which becomes the WithdrawScreen route argument.
         */
        fun currencySelectIntent(): Observable<String>
        fun backIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderBalances(balances: List<Balance>?)
    }
}
