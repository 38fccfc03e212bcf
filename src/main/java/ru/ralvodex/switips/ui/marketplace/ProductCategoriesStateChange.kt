/*
 * Event that carries a new load, content or error state for the category list.
 */
package ru.ralvodex.switips.ui.marketplace

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductCategoriesStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
