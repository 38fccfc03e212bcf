/*
 * A data-class ScreenEvent that wraps an LceStateGeneric whose type parameters are Unit and
 * String.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
