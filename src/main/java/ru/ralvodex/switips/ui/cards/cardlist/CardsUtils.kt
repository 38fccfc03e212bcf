/*
 * Last four PAN characters: "123456" gives "3456", while "12" stays "12".
 */
package ru.ralvodex.switips.ui.cards.cardlist

import ru.ralvodex.switips.domain.entities.cards.Card

val Card.last4Pan: String
    get() = pan.takeIf { it.length >= 4 }?.substring(pan.length - 4) ?: pan
