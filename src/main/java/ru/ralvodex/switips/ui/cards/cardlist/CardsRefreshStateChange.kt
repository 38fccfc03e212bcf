/*
 * Card list event wrapping a cards refresh state typed LceStateGeneric<Unit?, String>.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CardsRefreshStateChange(val state: LceStateGeneric<Unit?, String>) : ScreenEvent()
