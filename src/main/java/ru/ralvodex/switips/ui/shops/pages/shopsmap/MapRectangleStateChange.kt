/*
 * A screen event that carries a loading-state value with Unit and String parameters.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class MapRectangleStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
