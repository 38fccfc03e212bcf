/*
 * Runs catalog refreshes through a ReactiveModel. Public methods schedule a Request, and
 * createCommand turns that Request into a repository call whose progress becomes Results. Then
 * reduce folds each Result into a State holding the latest loading state for countries and for
 * cities. Callers watch those loading states through filtered State streams. The country and city
 * lists come straight from the repository streams.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.switips.domain.entities.profile.City

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.repository.country.CatalogsRepository
import unnamed.CatalogsRefreshStateMapper
import unnamed.RefreshCitiesLambda

class CatalogsModelImpl(val repository: CatalogsRepository, appSchedulers: AppSchedulers):
    ReactiveModel<CatalogsModelImpl.Request, CatalogsModelImpl.State, CatalogsModelImpl.Result>(CatalogsModelImpl.State(), appSchedulers),CatalogsModel {


    /**
     * Both fields start as null until a refresh of that kind produces a Result, and the state
     * streams skip null.
     */
    data class State(
        val refreshCountriesState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshCitiesState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Request {
        data class RefreshCountries(val filter: String, val page: Int,val count: Int) : Request()
        /**
         * The two All requests hold nullable fields, which createCommand replaces with empty
         * strings before calling the repository.
         */
        data class RefreshAllCountries(var filter: String?) : Request()

        data class RefreshAllCities(var idCountry: String?, var filter: String?) : Request()
        data class RefreshCities(val idCountry: String, val filter: String, val page: Int, val count: Int) : Request()
    }

    sealed class Result {
        data class RefreshCountriesStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshCitiesStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Each request maps to one repository call, and toLceEventObservable, using the mapper paired
     * with that case, turns the call's progress into Results.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> = when (request) {
        is Request.RefreshCountries -> repository.refreshCountriesPage(request.filter, request.page, request.count)
            .toLceEventObservable(CatalogsRefreshStateMapper.zeroMapper)

        is Request.RefreshAllCities -> repository.refreshCities(request.idCountry.orEmpty(), request.filter.orEmpty())
            .toLceEventObservable(RefreshCitiesLambda.zeroArg)

        is Request.RefreshCities -> repository.refreshCitiesPage(request.idCountry, request.filter, request.page, request.count)
            .toLceEventObservable(RefreshCitiesLambda.oneArg)
        
        is Request.RefreshAllCountries -> repository.refreshCountries(request.filter.orEmpty())
            .toLceEventObservable(CatalogsRefreshStateMapper.oneMapper)
    }

    /**
     * Each Result replaces only its own field, so a cities refresh leaves the countries state as
     * it was.
     */
    override fun reduce(previousState: State, commandResult: Result): State = when (commandResult) {
        is Result.RefreshCountriesStateChange -> previousState.copy(refreshCountriesState = commandResult.state)
        is Result.RefreshCitiesStateChange -> previousState.copy(refreshCitiesState = commandResult.state)
    }

    /**
     * This skips states from before any countries refresh. A cities update copies the countries
     * field unchanged, and distinctUntilChanged keeps that copy from being emitted again.
     */
    override fun observeCountriesStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
        .filter { it.refreshCountriesState != null }
        .map { it.refreshCountriesState!! }
        .distinctUntilChanged()

    override fun citiesStateChange(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
        .filter { it.refreshCitiesState != null }
        .map { it.refreshCitiesState!! }
        .distinctUntilChanged()

    override fun refreshCountries(filter: String?, page: Int, count: Int) {
        // A null filter becomes an empty string because RefreshCountries takes a non-null filter.
        schedule(Request.RefreshCountries((filter ?: ""), page, count))
    }

    override fun refreshCities(idCountry: String, filter: String?, page: Int, count: Int) {
        schedule(Request.RefreshCities(idCountry, (filter ?: ""), page, count))
    }

    /**
     * This list is passed straight through from the repository and is not derived from State.
     */
    override fun observeCountries(): Observable<List<Country>> = repository.countries

    override fun cities(): Observable<List<City>> = repository.cities

}
