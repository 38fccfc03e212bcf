/*
 * Card list event carrying a chosen CardOrder and whether continuing it is allowed.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import ru.ralvodex.switips.domain.entities.cards.CardOrder

data class OrderSelectIntent(
    val order: CardOrder,
    val continueAvailable: Boolean
) : ScreenEvent()
