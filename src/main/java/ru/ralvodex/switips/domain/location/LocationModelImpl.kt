/*
 * Turns location requests into LCE state streams. createCommand maps each Request to an Observable
 * of Results, and reduce folds each Result into the one State slot it names. citiesState and
 * locations expose those slots through a predicate that drops nulls and a mapper that unwraps the
 * value. Refresh joins partner-available countries with live cities filtered by name, with
 * countries first; LoadCities starts a cities load and reports only its progress. Both entry
 * points, request and refresh, hand their requests to schedule.
 */
package ru.ralvodex.switips.domain.location

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.country.CountryRepository

class LocationModelImpl(
    schedulers: AppSchedulers,
    private val countryRepository: CountryRepository,
    private val citiesRepository: CitiesRepository
) :
    ReactiveModel<LocationModelImpl.Request, LocationModelImpl.State, LocationModelImpl.Result>(
        initialState = LocationModelImpl.State(),
        schedulers = schedulers
    ),
    LocationModel {

    /**
     * Both slots start null and stay null until their first Result arrives; the predicates in
     * citiesState and locations depend on this to skip them.
     */
    data class State(
        val locationState: LceStateGeneric<List<Location>, Throwable>? = null,
        val loadCitiesState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Request {
        data class Refresh(val name: String?) : Request()
        class LoadCities : Request()
    }

    sealed class Result {
        data class LocationState(val state: LceStateGeneric<List<Location>, Throwable>) : Result()
        data class LoadCitiesState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * copy replaces only the slot that the Result names, so the other slot keeps its last value
     * and, once set, stays non-null.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.LocationState -> previousState.copy(
                locationState = commandResult.state
            )
            is Result.LoadCitiesState -> previousState.copy(
                loadCitiesState = commandResult.state
            )
        }
    }


    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.Refresh -> {
                // concat subscribes to getCountries only after the partner-availability update
                // completes, so the country list is read after that update.
                val filteredCounties = Observable.concat(
                    countryRepository.updateCountriesPartnerAvailable(true)
                        .toObservable<List<Country>>(),
                    countryRepository.getCountries()
                )
                    .map { countries ->
                        val locations = countries
                            .filter {
                                // A null name keeps every country; otherwise startsWith ignores
                                // case, so the name "ge" keeps "Germany".
                                request.name == null || it.id == "" || it.name.startsWith(
                                    request.name,
                                    true
                                )
                            }
                            .map {
                                // The arguments are positional: the country id fills both id and
                                // countryId, in the same order the named arguments for cities use
                                // below.
                                Location(
                                    it.name,
                                    it.id,
                                    it.id,
                                    LocationType.COUNTRY,
                                    it.lat,
                                    it.lng
                                )
                            }
                        return@map locations
                    }
                // getLive receives the name as given, so the repository does the city filtering.
                val cities = citiesRepository.getLive(request.name).map { cities ->
                    cities.map { city ->
                        Location(
                            name = city.name,
                            id = city.id,
                            countryId = city.countryId,
                            type = LocationType.CITY,
                            lat = city.latitude,
                            lng = city.longitude
                        )
                    }
                }
                // First countries list followed by the first cities list
                filteredCounties.firstOrError()
                    .flatMap { countryAll ->
                        cities.toObservable().firstOrError().map { countryAll + it }
                    }
                    .toLceEventObservable {
                        // Each LCE state of the combined fetch becomes a LocationState Result;
                        // firstOrError turns a countries or cities stream that completes empty
                        // into an error.
                        LocationModelImpl.Result.LocationState(it)
                    }
            }
            is Request.LoadCities -> citiesRepository.loadCities(null)
                .toCompletable()
                .toLceEventObservable {
                    // toCompletable drops the loaded data, so subscribers see only the load's
                    // progress and outcome, with Unit as content.
                    LocationModelImpl.Result.LoadCitiesState(it)
                }
        }
    }

    /**
     * This takes a non-null name, so unlike a Refresh built by hand with null, it never lists
     * every country unfiltered.
     */
    fun refresh(name: String) {
        schedule(Request.Refresh(name))
    }

    override fun request(request: Request) = schedule(request)

    /**
     * filter runs before map so that the !! in LoadCitiesStateMapper never sees null.
     */
    override fun citiesState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(LoadCitiesStatePredicate).map(LoadCitiesStateMapper)

    /**
     * The same filter-then-map pairing, applied to the location list slot.
     */
    fun locations(): Observable<LceStateGeneric<List<Location>, Throwable>> =
        stateChanges.filter(LocationStatePredicate).map(LocationStateMapper)
}
