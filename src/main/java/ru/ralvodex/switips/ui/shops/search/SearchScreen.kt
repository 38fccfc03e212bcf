/*
 * Declares the contract of the shop search screen: the view emits partner adapter events, retry
 * clicks, page requests and query text as Observables, and is rendered from a ViewState whose
 * three fields map to the three renderer methods.
 */
package ru.ralvodex.switips.ui.shops.search

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerAdapterEvent

interface SearchScreen {
    interface View : MviView<ViewState> {

        fun partnerEvents(): Observable<PartnerAdapterEvent>
        fun retryClicks(): Observable<Unit>
        fun pageRequests(): Observable<PagingAdapter.Page>
        fun queryChanges(): Observable<String>
    }


    /**
     * All fields default to null, so ViewState() is the empty state.
     */
    data class ViewState(
        val nextPage: List<PartnerWithPromo>? = null,
        val nextPageState: LceStateGeneric<Unit, String>? = null,
        val name: String? = null
    )

    interface ViewRenderer {
        fun renderPartners(partners: List<PartnerWithPromo>?)
        fun renderState(state: LceStateGeneric<Unit, String>?)
        fun renderQuery(query: String?)
    }
}
