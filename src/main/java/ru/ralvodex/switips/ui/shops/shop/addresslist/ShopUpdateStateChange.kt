/*
 * A screen event whose state is non-null, unlike the nullable state in ViewState.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ShopUpdateStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
