/*
 * Screen event that carries an LceStateGeneric state for the order URL.
 */
package ru.ralvodex.switips.ui.cards.landing

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OrderUrlStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
