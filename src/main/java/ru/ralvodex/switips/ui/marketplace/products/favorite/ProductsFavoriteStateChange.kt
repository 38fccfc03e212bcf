/*
 * Event carrying an LceStateGeneric<Unit, String> state for the favorites screen.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductsFavoriteStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
