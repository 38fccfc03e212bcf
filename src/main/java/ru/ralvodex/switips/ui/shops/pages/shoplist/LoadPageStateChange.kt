/*
 * Screen event carrying a generic page-load state typed by Unit and String.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPageStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
