/*
 * Action chosen by arity: 0 and 1 run a wrapped function, and 2 makes the
 * ClusterMapShopListPresenter's shop model update cluster shops for the presenter's shopsIds ids.
 * It always returns null.
 */
package unnamed

import ru.ralvodex.switips.domain.shops.ClusterShopModelImpl
import ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.ClusterMapShopListPresenter

class ClusterShopListAction(
        val arity: Int,
        val owner: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> (owner as Function0<*>).invoke()
            1 -> (owner as Function0<*>).invoke()
            2 -> ((owner as ClusterMapShopListPresenter).shopModel as ClusterShopModelImpl).updateClusterShops(owner.shopsIds.ids)
            else -> throw NullPointerException()
        }
        return null
    }
}
