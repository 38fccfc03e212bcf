/*
 * Declares the card list screen's contract: an immutable view state whose fields all default to
 * null or false, the user-intent streams the presenter subscribes to, and render methods that each
 * take one of the state's values. The view implements both interfaces.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.cards.Card
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.cards.Cards

object CardListScreen {
    data class ViewState(
        val cards: Cards? = null,
        val cardsState: LceStateGeneric<Unit?, String>? = null,
        val url: String? = null,
        val orderUrl: String? = null,
        val unknownOrderUrl: Boolean = false
    )

    interface View : MviView<ViewState> {
        fun cardSelectIntent(): Observable<Card>
        /**
         * Emits the chosen order paired with the continue flag stored on its list item.
         */
        fun orderSelectIntent(): Observable<Pair<CardOrder, Boolean>>
        fun orderCardClicks(): Observable<Unit>
        fun continueOrderClicks(): Observable<Unit>
        fun refreshes(): Observable<Unit>
        fun urlRendered(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderCards(cards: Cards?)
        fun renderCardsState(cardsState: LceStateGeneric<Unit?, String>?)
        fun renderUrl(url: String?)
        fun renderUnknownOrderUrl(unknownOrderUrl: Boolean)
    }
}
