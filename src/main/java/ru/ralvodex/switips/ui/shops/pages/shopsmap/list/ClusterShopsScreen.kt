/*
 * Defines the contract of the cluster shops list. ViewState holds the cluster's shops, their load
 * state, and the shop whose favourite flag is changing along with that change's state. View turns
 * refresh, retry, back, shop and favourite taps into Observables.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.shops.model.FavoriteStateUi

object ClusterShopsScreen {

    data class ViewState(
        val cluster: List<Shop>? = null,
        val clusterState: LceStateGeneric<Unit, String>? = null,
        val changeFavorite: Shop? = null,
        val changeFavoriteState: FavoriteStateUi? = null
    )

    interface View : MviView<ViewState> {
        fun refreshClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>

        fun shopClicks(): Observable<Shop>
        fun favoriteClicks(): Observable<Shop>
    }

    /**
     * ids is a var and nullable, so holders can replace or clear it; equality compares it.
     */
    data class ShopsIds(var ids: List<String>?)

}
