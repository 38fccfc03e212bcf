/*
 * Screen event carrying the latest cards emitted by the model.
 */
package ru.ralvodex.switips.ui.cards.cards

import ru.ralvodex.switips.domain.entities.cards.Cards

data class CardsResult(val cards: Cards): ScreenEvent()
