/*
 * UI model pairing a shop with a generic state typed by Shop and String.
 */
package ru.ralvodex.switips.ui.shops.model

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.Shop

data class FavoriteStateUi(val shop: Shop, val state: LceStateGeneric<Shop, String>)
