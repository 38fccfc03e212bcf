package ru.ralvodex.switips.ui.cards.cards

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.cards.Cards

class CardsScreen {
    interface View: MviView<ViewState>
    interface ViewRenderer {
        fun renderCards(cards: Cards?)
        fun renderCardsState(state: LceStateGeneric<Unit, String>?)
    }
    /**
     * Both fields stay null until the first event of each kind arrives.
     */
    data class ViewState(
        val cards: Cards? = null,
        val cardsState: LceStateGeneric<Unit, String>? = null
    )
}
