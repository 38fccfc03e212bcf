/*
 * Holds the screen's state and its two view contracts. View emits the user intents the presenter
 * subscribes to, and ViewRenderer draws each ViewState field.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance

class AllAccountsScreen {

    data class ViewState(
        val balances: Pair<List<Balance>, List<String>?>? = null,
        val pinnedCurrencies: List<String>? = null
    )

    interface View : MviView<ViewState> {
        fun pinBalanceIntent(): Observable<Balance>
        fun backIntent(): Observable<Unit>
        fun openConverterIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderBalances(balances: Pair<List<Balance>, List<String>?>?)
        fun renderPinnedCurrencies(currencies: List<String>?)
    }
}
