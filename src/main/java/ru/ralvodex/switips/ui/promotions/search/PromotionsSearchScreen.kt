/*
 * Defines the contract between the search presenter and its controller. View exposes user actions
 * as observables, ViewRenderer takes the separate parts of a state, and ViewState bundles those
 * parts.
 */
package ru.ralvodex.switips.ui.promotions.search

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

interface PromotionsSearchScreen {
    interface View : MviView<ViewState> {
        fun queryIntent(): Observable<String>
        fun navigationClicks(): Observable<Unit>
        fun openedLinks(): Observable<Unit>
        fun promotionClicks(): Observable<Promotion>
        fun promotionLongClicks(): Observable<Promotion>
        fun favoriteClicks(): Observable<Promotion>
        fun pageRequests(): Observable<PagingAdapter.Page>
    }

    interface ViewRenderer {
        fun resetResults(name: String?)
        fun showPromotions(promotions: List<Promotion>?)
        fun showLceState(state: LceStateGeneric<Unit, String>?)
        fun renderLink(link: String?)
    }

    /**
     * Every field defaults to null. Each matching renderer method in the controller does nothing
     * for null, so an unset field leaves the screen unchanged.
     */
    data class ViewState(
        val nextPage: List<Promotion>? = null,
        val nextPageState: LceStateGeneric<Unit, String>? = null,
        val name: String? = null,
        val link: String? = null
    )
}
