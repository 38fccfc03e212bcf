/*
 * MVI contract for the city screen. View declares the four intent streams the presenter subscribes
 * to, ViewRenderer the display callbacks, and ViewState the snapshot that the controller's render
 * receives.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal interface WithdrawCityScreen {
    interface View : MviView<ViewState> {
        fun filterChangeIntent(): Observable<String>

        fun pageRequests(): Observable<PagingAdapter.Page>

        fun navigationClicks(): Observable<Unit>

        fun choiceCityIntent(): Observable<City>
    }

    interface ViewRenderer {
        fun showCities(cities: List<City>?)

        fun showCitiesState(state: LceStateGeneric<Unit, String>?)

        fun showMessage(message: String?)
    }

    /**
     * The defaults describe the first screen: no load state, an empty filter and no cities. The
     * controller's null checks treat the two nulls as nothing to draw.
     */
    data class ViewState(
        val citiesState: LceStateGeneric<Unit, String>? = null,
        val filter: String? = "",
        val cities: List<City>? = null
    )
}
