/*
 * Screen event carrying a Shop after a favorite change.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.switips.domain.entities.shops.Shop

data class FavoriteChanged(val shop: Shop) : ScreenEvent()
