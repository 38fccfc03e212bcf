/*
 * Screen event holding a non-null list of cards, compared by content.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.switips.domain.entities.cards.Card2

data class CardsResult(
    val cards: List<Card2>
) : ScreenEvent()
