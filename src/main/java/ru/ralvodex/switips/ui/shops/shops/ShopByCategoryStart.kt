/*
 * Holds the routing state for a shops-by-category start; it does not extend ScreenEvent.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.ui.routing.ShopsByCategoryState

data class ShopByCategoryStart(val state: ShopsByCategoryState)
