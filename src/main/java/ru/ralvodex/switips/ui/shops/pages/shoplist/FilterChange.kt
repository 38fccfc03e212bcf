/*
 * Screen event carrying a generic filter state typed by Unit and String.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FilterChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
