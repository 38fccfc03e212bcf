/*
 * Implements the country contract on ReactiveModel. refreshCountries and selectCountry only
 * schedule a Request, createCommand turns each Request into Results from the repository, and
 * reduce folds each Result into an immutable State. The two LCE properties read that State back
 * through the predicate and mapper objects, so they emit only once the matching field is set. The
 * country list and the selected country skip the State and come straight from the repository and
 * the selection persistence.
 */
package ru.ralvodex.switips.domain.shops.country

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.repository.country.CountryRepository

class CountryModelImpl(
  private val countryRepository: CountryRepository,
  schedulers: AppSchedulers,
  private val selectedCountryPersistence: SelectedCountryPersistence
) : ReactiveModel<CountryModelImpl.Request, CountryModelImpl.State, CountryModelImpl.Result>(State(), schedulers),
  CountryModel {

  /**
   * Both fields start null in the initial State given to the base class, meaning no command of
   * that kind has produced a result yet.
   */
  data class State(
    val refreshCountriesState: LceStateGeneric<Unit, Throwable>? = null,
    val selectCountryState: LceStateGeneric<Unit, Throwable>? = null
  )

  sealed class Request {
    class RefreshCountries : Request()
    @Deprecated(message = "Don't use this feature")
    data class SelectCountry(val country: Country) : Request()
  }

  sealed class Result {
    data class RefreshCountriesStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    @Deprecated(message = "Don't use this feature")
    data class SelectCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
  }

  /**
   * Refresh uses forceTimeoutOverride = false. Each LCE emission from the repository is mapped into
   * the Result for its own request.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> {
    return when (request) {
      is Request.RefreshCountries -> countryRepository
        .updateCountries(forceTimeoutOverride = false)
        .toLceEventObservable { Result.RefreshCountriesStateChange(it) }
      is Request.SelectCountry -> countryRepository
        .selectCountry(country = request.country)
        .toLceEventObservable { Result.SelectCountryStateChange(it) }
    }
  }

  /**
   * Replaces only the field the Result belongs to, so a select result never clears the last
   * refresh state and the reverse.
   */
  override fun reduce(state: State, result: Result): State {
    return when (result) {
      is Result.RefreshCountriesStateChange -> state.copy(refreshCountriesState = result.state)
      is Result.SelectCountryStateChange -> state.copy(selectCountryState = result.state)
    }
  }

  override fun getCountries(): Observable<List<Country>> {
    return countryRepository.getCountries()
  }

  /**
   * The null check in the predicate keeps the !! in the mapper from throwing, so the initial
   * State, with both fields null, emits nothing here.
   */
  override val refreshCountriesState: Observable<LceStateGeneric<Unit, Throwable>> =
    stateChanges.filter(CountryModelImplRefreshCountriesState1).map(CountryModelImplRefreshCountriesState2)

  override val selectCountryState: Observable<LceStateGeneric<Unit, Throwable>> =
    stateChanges.filter(CountryModelImplSelectCountryState1).map(CountryModelImplSelectCountryState2)

  override val isCountrySelected: Observable<Boolean> get() = selectedCountryPersistence.isCountrySelected()

  /**
   * Each new persisted id drops the stream for the previous one. Every list from getCountries is
   * flattened and only entries whose id matches are emitted, so a list without that id emits
   * nothing.
   */
  override fun selectedCountry(): Observable<Country> = selectedCountryPersistence.selectedCountryId()
    .switchMap { id -> getCountries().flatMapIterable { it }.filter { it.id == id } }

  override fun refreshCountries() {
    schedule(Request.RefreshCountries())
  }

  override fun selectCountry(country: Country) {
    schedule(Request.SelectCountry(country))
  }

}
