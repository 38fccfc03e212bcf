/*
 * Toggles a shop filter on a ShopsByCategoryPresenter, passing along the ViewState held with it.
 * Kind 0 toggles the online filter, kind 1 the offline filter, and other kinds throw
 * NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryPresenter
import ru.ralvodex.switips.ui.shops.shops.ShopsByCategoryScreen

class PresenterViewStateAction(
        val kind: Int,
        val presenter: Any,
        val state: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (this.presenter as ShopsByCategoryPresenter).toggleOnlineFilter(this.state as ShopsByCategoryScreen.ViewState)
            1 -> (this.presenter as ShopsByCategoryPresenter).toggleOfflineFilter(this.state as ShopsByCategoryScreen.ViewState)
            else -> throw NullPointerException()
        }
    }
}
