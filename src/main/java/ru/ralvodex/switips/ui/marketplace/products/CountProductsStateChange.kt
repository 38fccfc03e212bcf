/*
 * Screen event carrying an LceStateGeneric typed with Unit and String parameters.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountProductsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
