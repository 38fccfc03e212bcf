package ru.ralvodex.switips.ui.shops.shop.contacts.map

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Holds screen state of loading/updating shops
 */
data class ShopUpdateStateChange(val state: LceStateGeneric<Unit?, String>) : ScreenEvent()
