/*
 * Defines the converter screen contract: an immutable state holding the from/to selection and
 * balance list, the four intents the view emits, and a renderer for that pair.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

interface ConverterScreen {
    // immutable ViewState
    data class ViewState(val fromTo: Pair<ConverterFromTo?, List<Balance>?>? = null)

    interface View : MviView<ViewState> {
        fun changeFromIntent(): Observable<Unit>
        fun changeToIntent(): Observable<Unit>
        fun backIntent(): Observable<Unit>
        fun switchFromToIntent(): Observable<Unit>
    }

    /**
     * Takes the same nullable pair that ViewState.fromTo holds, so either half may still be null
     * before its stream emits.
     */
    interface ViewRenderer {
        // renders the current from/to pair together with the balances
        fun render(viewState: Pair<ConverterFromTo?, List<Balance>?>?)
    }
}
