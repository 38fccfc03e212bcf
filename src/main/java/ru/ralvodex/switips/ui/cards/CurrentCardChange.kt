/*
 * Screen event holding one non-null card, the type of ViewState.currentCard.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.switips.domain.entities.cards.Card2

data class CurrentCardChange(
    val card: Card2
) : ScreenEvent()
