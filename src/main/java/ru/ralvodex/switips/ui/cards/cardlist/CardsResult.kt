/*
 * Card list event carrying a loaded Cards value for the screen.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import ru.ralvodex.switips.domain.entities.cards.Cards

data class CardsResult(
    val cards: Cards
) : ScreenEvent()
