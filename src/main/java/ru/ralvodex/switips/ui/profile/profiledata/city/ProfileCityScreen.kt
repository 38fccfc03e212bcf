/*
 * Defines the city screen's MVI contract. ViewState holds the cities, country id, filter and load
 * state, any of which may be null. View is the set of intent streams the presenter reads.
 * ViewRenderer lists the per-field render calls that the controller implements.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

interface ProfileCityScreen {

    data class ViewState(
        val cities: List<City>?,
        val idCountry: String?,
        val filter: String?,
        val loadCityState: LceStateGeneric<Unit, String>?
    )

    interface View : MviView<ViewState> {
        fun clicks(): Observable<String>
        fun navigationClicks(): Observable<Unit>
        fun searchChangeIntent(): Observable<String>
        fun pageRequests(): Observable<PagingAdapter.Page>
    }

    interface ViewRenderer {
        fun renderCities(cityId: List<City>?)
        fun renderLoadState(state: LceStateGeneric<Unit, String>?)
        fun renderFilter(filter: String?)
    }

}
