/*
 * Holds the contract for a screen that lists the shops of a map cluster: the view state, the user
 * intents the view exposes as Rx Observables, and renderer callbacks that take the same two
 * values.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

class ClusterMapShopListScreen {

    /**
     * Both fields default to null, so a fresh state has nothing to render yet.
     */
    data class ViewState(
        val cluster: List<ClusterShop>? = null,
        val clusterState: LceStateGeneric<List<ClusterShop>, String>? = null
    )

    interface View : MviView<ViewState> {
        fun backClicks(): Observable<Unit>

        fun firstPageRequests(): Observable<Unit>

        fun openShopClicks() : Observable<String>
    }

    interface ViewRenderer {

        fun renderClusters(clusters: List<ClusterShop>?)

        fun renderClustersState(state: LceStateGeneric<List<ClusterShop>, String>?)
    }

    data class ShopsIds(
            val ids: List<String>
    )
}
