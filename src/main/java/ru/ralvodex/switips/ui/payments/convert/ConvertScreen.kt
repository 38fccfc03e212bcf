/*
 * Defines the conversion screen's MVI contract. The View exposes user actions as Rx streams, and
 * ViewState holds everything shown on the screen. ViewRenderer draws each part of that state.
 */
package ru.ralvodex.switips.ui.payments.convert

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate

interface ConvertScreen {

    /**
     * Each render method accepts null, matching the nullable ViewState field it draws.
     */
    interface ViewRenderer{

        fun renderSendCheckConvertState(state: LceStateGeneric<Unit, String>?)

        fun renderSendConvertState(state: LceStateGeneric<Unit, String>?)

        fun renderConvertFromTo(convertFromTo: ConverterFromTo?)

        fun renderConvertFromToWithRate(convertFromToWithRate: ConverterFromToWithRate?)

        fun renderBalances(balances: List<Balance>?)

        fun renderBalancesTo(balancesTo: List<Balance>?)
    }

    /**
     * Every field defaults to null, so a fresh state means nothing has been entered, loaded or
     * requested yet. The next state is derived with copy, changing only some fields.
     */
    data class ViewState(

        val amount: String? = null,
        val converterFromTo: ConverterFromTo? = null,
        val converterFromToResult: ConverterFromToWithRate? = null,

        val balances: List<Balance>? = null,
        val balancesTo: List<Balance>? = null,
        val balancesDefaultTo: List<Balance>? = null,

        val sendCheckConvertAvailableState: LceStateGeneric<Unit, String>? = null,
        val sendConvertAvailableState: LceStateGeneric<Unit, String>? = null
    )

    /**
     * Each stream emits one item per user action. Unit streams only signal a click, while the
     * others carry the chosen pair or the current text.
     */
    interface View: MviView<ViewState> {
        fun backClicks(): Observable<Unit>

        fun sendClicks(): Observable<Unit>

        fun changeCurrencyClicks(): Observable<Unit>

        fun convertFromToSelected(): Observable<ConverterFromTo>

        fun sumTextChanges(): Observable<String>
    }
}
