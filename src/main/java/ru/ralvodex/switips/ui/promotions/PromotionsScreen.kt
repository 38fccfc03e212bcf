/*
 * Defines the contract for the promotions screen. ViewState is an immutable snapshot of nullable
 * fields, and ViewRenderer has one render method for each of those fields. View extends MviView
 * typed by ViewState and exposes each user intent as an RxJava Observable, so intents flow out
 * through these streams and states come back in.
 */
package ru.ralvodex.switips.ui.promotions

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

class PromotionsScreen {
    /**
     * Every field defaults to null, so a state can carry only the parts that changed; each
     * ViewRenderer method takes the matching nullable field.
     */
    data class ViewState(
        val nextPage: List<Promotion>? = null,
        val nextPageState: LceStateGeneric<Unit, String>? = null,
        val filter: PromotionsFilter? = null,
        val link: String? = null,
        val refresh: Boolean? = null
    )

    interface ViewRenderer {
        fun renderPromotions(promotions: List<Promotion>?)
        fun renderState(state: LceStateGeneric<Unit, String>?)
        fun renderFilter(filter: PromotionsFilter?)
        fun renderRefreshing(refreshing: Boolean?)
        fun renderLink(link: String?)
    }

    interface View : MviView<ViewState> {
        fun categoriesClicks(): Observable<Unit>
        fun filterClicks(): Observable<Unit>
        fun promotionClicks(): Observable<Promotion>
        fun promotionShopClicks(): Observable<Promotion>
        fun promotionSelections(): Observable<Promotion>
        fun searchClicks(): Observable<Unit>
        fun openedLinks(): Observable<Unit>
        fun pullToRefresh(): Observable<Unit>
        fun nextPageRequests(): Observable<PagingAdapter.Page>
    }
}
