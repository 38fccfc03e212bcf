/*
 * Reactive model that runs location requests through ReactiveModel. Public methods schedule a
 * Request, createCommand turns it into an Observable of Result events that carry LCE states, and
 * reduce stores each Result in its own field of State. Observers read a field from stateChanges: a
 * Present predicate filters out states where it is null, and the matching Value function unwraps
 * it. The selected location itself is read separately and enriched with its country by
 * GetSelectedLocationFunction.
 */
package ru.ralvodex.switips.domain.location

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.datamappers.location.V2Request
import ru.ralvodex.switips.repository.location.SelectedLocationRepository
import ru.ralvodex.switips.repository.location.SelectedLocationRepositoryImpl
import ru.ralvodex.switips.repository.location.UpdateSelectedLocationFunction
import timber.log.Timber

class SelectedLocationModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    internal val countryRepository: CountryRepository,
    private val selectedLocationRepository: SelectedLocationRepository
) : ReactiveModel<SelectedLocationModelImpl.Request, SelectedLocationModelImpl.State, SelectedLocationModelImpl.Result>(
    SelectedLocationModelImpl.State(),
    schedulers
), SelectedLocationModel {

    /**
     * Every branch casts the repository to SelectedLocationRepositoryImpl to reach members that
     * are not on the interface, so any other implementation throws ClassCastException here.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.Update -> {
                (selectedLocationRepository as SelectedLocationRepositoryImpl).run {
                    // Update and UpdateLatLng both report through UpdateState, so their progress
                    // shares the locationUpdateState field.
                    updateSelectedLocation(request.location).toLceEventObservable(
                        Result::UpdateState
                    )
                }
            }
            is Request.UpdateAndNearOff -> {
                (selectedLocationRepository as SelectedLocationRepositoryImpl).run {
                    // Unlike Update, this branch calls selectLocation and reports into its own
                    // locationUpdateAndNearOffState field.
                    selectLocation(request.location).toLceEventObservable(
                        Result::UpdateStateAndNearOff
                    )
                }
            }
            is Request.Refresh -> {
                (selectedLocationRepository as SelectedLocationRepositoryImpl).run {
                    refreshSelectedLocation().toLceEventObservable(
                        Result::RefreshState
                    )
                }
            }
            is Request.UpdateLatLng -> {
                // looks up the place at the coordinates and stores it as the selected location
                (selectedLocationRepository as SelectedLocationRepositoryImpl).run {
                    // The coordinates go into the request headers as strings. The geo response
                    // goes to UpdateSelectedLocationFunction together with this repository and the
                    // raw coordinates, and the Completable it returns is turned into UpdateState
                    // events.
                    api.getGeo2(
                            V2Request.locationHeaders(
                                request.latitude.toString(),
                                request.longitude.toString()
                            ),
                            V2Request.geoFilterParams()
                        ).flatMapCompletable(
                            UpdateSelectedLocationFunction(
                                this,
                                request.latitude,
                                request.longitude
                            )
                        ).toLceEventObservable(Result::UpdateState)
                }
            }
        }
    }


    /**
     * Each Result overwrites only its own field and leaves the other two as they were. For
     * example, a RefreshState that arrives after an UpdateState keeps locationUpdateState
     * unchanged.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.UpdateState -> previousState.copy(locationUpdateState = commandResult.state)
            is Result.UpdateStateAndNearOff -> previousState.copy(locationUpdateAndNearOffState = commandResult.state)
            is Result.RefreshState -> previousState.copy(locationRefreshState = commandResult.state)
        }
    }

    /**
     * Its progress shows up through refreshLocationState.
     */
    override fun getLocation() {
        Timber.tag("LOCATION_STATE").d("get location")
        schedule(Request.Refresh)
    }

    /**
     * This goes through UpdateAndNearOff, so callers watch updateSelectedLocationAndNearOffState
     * for progress, not updateSelectedLocationState.
     */
    override fun updateLocation(location: Location) {
        schedule(Request.UpdateAndNearOff(location = location))
    }

    /**
     * Its progress shows up through updateSelectedLocationState.
     */
    override fun updateLatLng(latitude: Double, longitude: Double) {
        schedule(Request.UpdateLatLng(latitude = latitude, longitude = longitude))
    }

    /**
     * switchMap drops the country lookup for an earlier location as soon as a new one is emitted,
     * so only the latest selection gets mapped.
     */
    override fun getSelectedLocation(): Observable<FullLocation> =
        selectedLocationRepository.getNewSelectedLocation()
            .switchMap(GetSelectedLocationFunction(this))

    /**
     * Nothing is emitted until the first Refresh result has been reduced. The filter is what keeps
     * the non-null assertion in RefreshLocationStateValue from throwing.
     */
    override fun refreshLocationState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(RefreshLocationStatePresent).map(RefreshLocationStateValue)

    /**
     * Emits the states shared by Update and UpdateLatLng requests, starting with the first one
     * reduced.
     */
    fun updateSelectedLocationState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(LocationUpdateStatePresent).map(LocationUpdateStateValue)

    /**
     * Emits only the states produced by updateLocation requests.
     */
    fun updateSelectedLocationAndNearOffState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(LocationUpdateAndNearOffStatePresent).map(LocationUpdateAndNearOffStateValue)

    /**
     * Each Request subtype maps to one createCommand branch.
     */
    sealed class Request {
        data class Update(var location: Location) : Request()
        data class UpdateAndNearOff(val location: Location) : Request()
        data class UpdateLatLng(val latitude: Double, val longitude: Double) : Request()
        object Refresh : Request()
    }

    /**
     * Each Result subtype targets exactly one State field in reduce.
     */
    sealed class Result {
        data class UpdateState(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateStateAndNearOff(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Every field starts out null, which means no command of that kind has reported yet.
     */
    data class State(
        val locationUpdateState: LceStateGeneric<Unit, Throwable>? = null,
        val locationUpdateAndNearOffState: LceStateGeneric<Unit, Throwable>? = null,
        val locationRefreshState: LceStateGeneric<Unit, Throwable>? = null
    )
}
