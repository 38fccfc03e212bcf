/*
 * Screen event wrapping a non-null state, typed like ViewState.orderUrlState.
 */
package ru.ralvodex.switips.ui.cards

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OrderUrlStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
