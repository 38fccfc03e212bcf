/*
 * Screen event carrying the cards loading state with its error message.
 */
package ru.ralvodex.switips.ui.cards.cards

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateCardsStateChange(val state: LceStateGeneric<Unit, String>): ScreenEvent()
