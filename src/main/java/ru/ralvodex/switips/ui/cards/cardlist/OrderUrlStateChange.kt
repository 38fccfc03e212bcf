/*
 * Card list event wrapping the order URL request state, typed LceStateGeneric<Unit, String>.
 */
package ru.ralvodex.switips.ui.cards.cardlist

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OrderUrlStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
