/*
 * ScreenEvent wrapping a load state with Unit content and a String error.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
