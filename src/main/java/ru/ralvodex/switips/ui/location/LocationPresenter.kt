/*
 * Drives the location-choice screen as an MVI presenter: view actions, country lists from the
 * location model and selected-location update states become ScreenEvent values, which reduce folds
 * into ViewState and commandReducer turns into side effects. Choosing a location calls
 * updateLocation; once either selected-location stream reports content, LocationSelected issues
 * CloseScreen, which navigates back. A typed city name refreshes the location model, and its
 * results return through the Countries intent. The injected models and router must be the Impl and
 * ConductorAppRouter classes, because several calls cast to them.
 */
package ru.ralvodex.switips.ui.location

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.location.LocationModel
import ru.ralvodex.switips.domain.location.LocationModelImpl
import ru.ralvodex.switips.domain.location.SelectedLocationModel
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.core.mappers.toUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class LocationPresenter(
        scope: Scope,
        countryModel: CountryModel,
        val locationModel: LocationModel,
        val selectedLocationmodel: SelectedLocationModel,
        private val router: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        schedulers: AppSchedulers
) : BaseMviPresenter<LocationScreen.View, LocationScreen.ViewState, ScreenEvent>(
        schedulers
) {
    /**
     * Positional nulls for countries, errorMessage, loading and startGetLocation; reduce fills
     * them from Countries and the define-city events.
     */
    override val initialState get() = LocationScreen.ViewState(null, null, null, null)

    override fun onFirstAttach() {
    }

    /**
     * Both binder streams pass the LceStatePredicate filter first, so loading or error states of a
     * selected-location update never produce LocationSelected; only content does.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent(LocationScreen.View::navigationClicks).map { CloseScreen },
            intent(LocationScreen.View::locationSelections).map { StartChoiceLocation(it) },
            intent {
                (locationModel as LocationModelImpl).locations()
            }.map { Countries(it.toUiModel(resourceReader)) }
                    .doOnNext { Timber.d(it.state.toString()) },
            intent(SelectedLocationBinder<LocationScreen.View, LceStateGeneric<*, *>>(1, this))
                    .filter(LceStatePredicate.oneMode)
                    .map(LocationSelectedMapper.zeroMode),
            intent(SelectedLocationBinder<LocationScreen.View, LceStateGeneric<*, *>>(0, this))
                    .filter(LceStatePredicate.zeroMode)
                    .map(LocationSelectedMapper.oneMode),
            intent(LocationScreen.View::defineCityClicks).map { StartDefineCity },
            intent(LocationScreen.View::locationUpdates).map { LatLngChoose(it.latLng) },
            intent(LocationScreen.View::searchCityIntent).map { StartSearchCity(it) }
    )

    /**
     * Returns the side effect for an event, or null when the event needs none.
     */
    override fun commandReducer(
            previousState: LocationScreen.ViewState,
            newState: LocationScreen.ViewState,
            event: ScreenEvent
    ) = when(event) {
        is CloseScreen -> (router as ConductorAppRouter<*>).back()
        is StartChoiceLocation -> command {
            // Deferred until the command runs; the resulting state arrives through the
            // SelectedLocationBinder streams.
            selectedLocationmodel.updateLocation(event.location)
        }
        is LocationSelected -> command(CloseScreen)
        is Countries -> null
        is LatLngChoose -> {
            // Applied right away, not as a deferred command
            event.latLng
                    ?.apply { (selectedLocationmodel as SelectedLocationModelImpl).updateLatLng(latitude, longitude) }
            // Returning null means no command follows the coordinate update.
            null
        }
        is StartDefineCity -> command(ClearStartDefineCity)
        is ClearStartDefineCity -> null
        is DefineCity -> null
        is StartSearchCity -> command {
            // Blank or whitespace-only names skip the refresh, so the shown country list stays
            // unchanged.
            if (event.name.isNotBlank())
                (locationModel as LocationModelImpl).refresh(event.name)
        }
    }

    /**
     * Only Countries, StartDefineCity and ClearStartDefineCity change the state. StartDefineCity
     * sets startGetLocation to true and its command issues ClearStartDefineCity, which resets it
     * to null, so the flag is a one-shot signal to the view.
     */
    override fun reduce(
            previousState: LocationScreen.ViewState,
            event: ScreenEvent
    ) = when(event) {
        is CloseScreen -> previousState
        is StartChoiceLocation -> previousState
        is Countries -> previousState.copy(
                countries = event.state.content,
                errorMessage = event.state.error,
                loading = event.state.isLoading
        )
        is LocationSelected -> previousState
        is StartDefineCity -> previousState.copy(startGetLocation = true)
        is ClearStartDefineCity -> previousState.copy(startGetLocation = null)
        is DefineCity -> previousState
        is LatLngChoose -> previousState
        is StartSearchCity -> previousState
    }
}
