/*
 * Declares the location screen's contract. ViewState holds nullable fields set by the presenter.
 * View lists the intent streams the presenter subscribes to. ViewRenderer has one render method
 * for each state field, and LocationController implements all three.
 */
package ru.ralvodex.switips.ui.location

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.location.Location

object LocationScreen {

    data class ViewState(
        val countries: List<Location>?,
        val errorMessage: String?,
        val startGetLocation: Boolean?,
        val loading: Boolean?
    )

    interface View : MviView<ViewState> {
        fun defineCityClicks(): Observable<Unit>
        fun searchCityIntent(): Observable<String>
        fun locationSelections(): Observable<Location>
        fun navigationClicks(): Observable<Unit>
        fun locationUpdates(): Observable<LatLngWrapper>
    }

    interface ViewRenderer {
        fun renderCities(list: List<Location>?)
        fun renderStartGetLocation(startGetLocation: Boolean?)
        fun renderProgress(loading: Boolean?)
        fun renderErrorMessage(message: String?)
    }
}
