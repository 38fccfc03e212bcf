/*
 * A ScreenEvent that carries an LceStateGeneric whose type arguments are Unit and String.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShopUpdateStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
