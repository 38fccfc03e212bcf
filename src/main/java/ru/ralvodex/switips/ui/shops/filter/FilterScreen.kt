/*
 * Defines the filter screen's MVI contract inside one namespace object. The View exposes each user
 * input as an RxJava Observable. Plain clicks emit Unit, and toggles or choices emit a typed
 * value. The ViewRenderer draws parts of the state through separate methods. ViewState holds that
 * state as an immutable data class whose fields default to null, except goldStatus, which defaults
 * to false.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.country.Country

object FilterScreen {

    /**
     * The three outcomes for ordering by nearness. They are objects, so they compare by identity,
     * and a when over ByNear needs no else branch.
     */
    sealed class ByNear {
        object NoAvailable : ByNear()
        object Error : ByNear()
        object Available : ByNear()
    }

    interface View : MviView<ViewState> {
        fun clearClicks(): Observable<Unit>
        fun categoryClicks(): Observable<Unit>
        fun vipChanges(): Observable<Boolean>
        fun favouritesChanges(): Observable<Boolean>
        fun goldChanges(): Observable<Boolean>
        fun orderByNearClicks(): Observable<Unit>
        fun showClicks(): Observable<Unit>
        fun closeClicks(): Observable<Unit>
        fun switipsCardChanges(): Observable<Boolean>
        fun switplanetChanges(): Observable<Boolean>
        fun locationClicks(): Observable<Unit>
        fun typeChanges(): Observable<ShopsFilter.Type>
        fun orderChanges(): Observable<ShopsFilter.Order>
        fun byNearChanges(): Observable<ByNear>
        fun qrCodeChanges(): Observable<Boolean>
    }

    interface ViewRenderer {
        /**
         * Receives both filters and the refresh marker at once, unlike the single-value methods
         * below.
         */
        fun renderFilters(shopsFilter: ShopsFilter?, notAppliedShopsFilter: ShopsFilter?, forceRefreshFilter: Unit?)
        fun renderNotAppliedFilter(shopsFilter: ShopsFilter?)
        fun renderGoldStatus(goldStatus: Boolean)
        fun renderLocationName(locationName: String?)
        fun renderRefreshState(state: LceStateGeneric<Unit, String>?)
        fun renderCheckLocationPermission(shouldRequestLocation: Boolean?)
        fun renderCategory(category: String?, allCategory: Boolean?)
        fun renderRefreshShopsNumber(refreshShopsNumber: Int?)
        fun renderShopsFilter(shopsFilter: ShopsFilter?)
    }

    /**
     * A Unit? field has only two values, null or Unit, so forceRefreshFilter acts as an on/off
     * marker. copy() yields each new state.
     */
    data class ViewState(
        val countries: List<Country>? = null,
        val shopsFilter: ShopsFilter? = null,
        val notAppliedShopsFilter: ShopsFilter? = null,
        val refreshShopsNumber: Int? = null,
        val refreshShopsNumberState: LceStateGeneric<Unit, String>? = null,
        val goldStatus: Boolean = false,
        val locationName: String? = null,
        val location: Location? = null,
        val category: String? = null,
        val allCategory: Boolean? = null,
        val availableByNear: Boolean? = null,
        val checkLocationPermissionEvent: Boolean? = null,
        val forceRefreshFilter: Unit? = null
    )
}
