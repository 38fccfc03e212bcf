/*
 * Declares the contract of the promotions filter screen: an immutable ViewState, the input streams
 * the View exposes as RxJava Observables, and a renderer with one method per state field. The
 * renderer methods take the same nullable types as the matching state fields.
 */
package ru.ralvodex.switips.ui.promotions.filter

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

interface PromotionsFilterScreen {
    /**
     * Keeps the applied filter apart from a pending, not yet applied one; every field has a
     * default, so ViewState() is the empty state.
     */
    data class ViewState(
        val promotionsFilter: PromotionsFilter? = null,
        val notAppliedPromotionsFilter: PromotionsFilter? = null,
        val actionsNumber: Int? = null,
        val actionsNumberState: LceStateGeneric<Unit, String>? = null,
        val goldStatus: Boolean = false
    )

    interface View : MviView<ViewState> {
        /// VIEW ACTIONS ///
        fun typeChangesIntent(): Observable<PromotionsFilter.Type>
        fun scanChanges(): Observable<Boolean>
        fun vipChanges(): Observable<Boolean>
        fun switplanetChanges(): Observable<Boolean>
        fun resetClicks(): Observable<Unit>
        fun orderChangesIntent(): Observable<PromotionsFilter.Order>
        fun shopTypeChangesIntent(): Observable<ShopsFilter.Type>
        fun applyClicks(): Observable<Unit>
        /**
         * Emits Unit, so only the fact that the event happened matters.
         */
        fun showStarts(): Observable<Unit>
        fun goldStatusChanges(): Observable<Boolean>
    }

    interface ViewRenderer {
        fun renderPromotionsFilter(filter: PromotionsFilter?)
        fun renderNotAppliedPromotionsFilter(filter: PromotionsFilter?)
        fun renderActionsNumber(number: Int?)
        fun renderActionsNumberState(state: LceStateGeneric<Unit, String>?)
        fun renderGoldStatus(goldStatus: Boolean)
    }
}
