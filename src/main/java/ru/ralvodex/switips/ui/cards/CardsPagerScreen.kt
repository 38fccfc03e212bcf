/*
 * Declares the card pager screen's contract: an immutable state snapshot, the input streams a view
 * must expose as RxJava Observables, and a set of render callbacks that each take one state field.
 * Every ViewState field is nullable and defaults to null, so ViewState() describes a state where
 * nothing is set yet.
 */
package ru.ralvodex.switips.ui.cards

import io.reactivex.Observable
import kotlin.Pair
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.cards.AddGPay
import ru.ralvodex.switips.domain.entities.cards.Card2

interface CardsPagerScreen {
    data class ViewState(
        val cards: List<Card2>? = null,
        val cardsState: LceStateGeneric<Unit, String>? = null,
        val currentCard: Card2? = null,
        val orderUrl: String? = null,
        val orderUrlState: LceStateGeneric<Unit, String>? = null,
        val gotoUrl: Pair<String, String>? = null,
        val addGPay: AddGPay? = null,
        val jwt: String? = null
    )

    /**
     * Each method returns its own event stream, and MviView is typed with this screen's ViewState.
     */
    interface View : MviView<ViewState> {
        fun orderUrlIntents(): Observable<String>
        fun gotoUrlClicks(): Observable<String>
        fun currentCardSelections(): Observable<Card2>
        fun rateWebClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun gotoOrderRendered(): Observable<Unit>
        fun gotoAddGPayClicks(): Observable<Unit>
        fun gotoAddGPayRendered(): Observable<Unit>
    }

    /**
     * Each parameter is nullable like its ViewState field, so implementations must accept null.
     */
    interface ViewRenderer {
        fun renderCards(cards: List<Card2>?)
        fun renderCardsState(state: LceStateGeneric<Unit, String>?)
        fun renderCurrentCard(card: Card2?)
        fun openAddGPay(jwt: String?)
        fun renderGotoUrl(url: Pair<String, String>?)
        fun renderAddGPay(addGPay: AddGPay?)
    }

}
