/*
 * Wraps each emitted MapShop in SelectShopStarted and passes the same shop reference through as it
 * is. Nothing about the shop is read or altered.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.shops.MapShop

object SelectShopMapper : Function<MapShop, SelectShopStarted> {
    override fun apply(t: MapShop): SelectShopStarted {
        val shop = t
        return SelectShopStarted(
          shop = shop
        )
    }
}
