/*
 * Runs one of two refresh actions chosen by index: for 0 and 1 the held object is run as a
 * no-argument function, and for 2 it is treated as a cluster shops presenter.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.switips.domain.shops.ShopModelImpl
import ru.ralvodex.switips.ui.shops.pages.shopsmap.list.ClusterShopsPresenter

class ClusterShopsRefresher(
    private val caseIndex: Int,
    private val presenter: Any
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (this.caseIndex) {
            0, 1 -> (this.presenter as Function0<*>).invoke()
            2 -> {
                // A null ids list becomes an empty list, so updateShopByIds always receives a
                // list.
                val presenter = this.presenter as ClusterShopsPresenter
                (presenter.shopModel as ShopModelImpl).updateShopByIds(presenter.shopsIds.ids.orEmpty())
            }
            else -> throw NullPointerException()
        }

    }
}
