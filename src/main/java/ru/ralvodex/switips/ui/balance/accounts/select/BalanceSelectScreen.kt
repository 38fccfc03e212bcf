/*
 * Contract of the selection screen: the view emits back and currency-click streams, and state
 * holds the balance list, which is null until loaded and drawn by a renderer.
 */
package ru.ralvodex.switips.ui.balance.accounts.select

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance

object BalanceSelectScreen {

    interface View : MviView<ViewState> {

        fun backIntent(): Observable<Unit>

        fun selectedCurrency(): Observable<String>

    }

    data class ViewState(
        val balances: List<Balance>? = null
    ) {
        fun withBalances(balances: List<Balance>?) = copy(balances = balances)
    }

    interface ViewRenderer {

        fun renderBalances(balances: List<Balance>?)

    }
}
