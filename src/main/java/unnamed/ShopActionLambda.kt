/*
 * Handles two shop screen actions taken from the view state: toggling the shop as a favourite
 * (kind 0) and sharing its show URL (kind 1). Both return null, and nothing happens when the shop
 * is missing.
 */
package unnamed

import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.ui.shops.shop.ShopPresenter
import ru.ralvodex.switips.ui.shops.shop.ShopScreen
import ru.ralvodex.switips.ui.shops.shop.share.ShareManagerImpl
import timber.log.Timber

class ShopActionLambda(val kind: Int, val presenter: Any, val state: Any) :
    Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            Timber.c.a("Change favorite", *arrayOfNulls<Any>(0))
            val shop = (state as ShopScreen.ViewState).shop
            if (shop != null) {
                ((presenter as ShopPresenter).shopModel as ShopModelImpl).changeFavorite(shop)
            }
            null
        }
        1 -> {
            // The URL is null if either the shop or its showUrl is null, and then sharing is
            // skipped.
            val showUrl = (state as ShopScreen.ViewState).shop?.showUrl
            if (showUrl != null) {
                ((presenter as ShopPresenter).shareManager as ShareManagerImpl).share(showUrl)
            }
            null
        }
        else -> throw NullPointerException()
    }
}
