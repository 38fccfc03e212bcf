/*
 * Card list screen event that carries one selected Card.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import ru.ralvodex.switips.domain.entities.cards.Card

data class CardSelectIntent(val card: Card) : ScreenEvent()
