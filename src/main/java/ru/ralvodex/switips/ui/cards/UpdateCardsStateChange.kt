/*
 * Screen event wrapping a non-null state, typed like ViewState.cardsState.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateCardsStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
