/*
 * Drives the country selection screen in an MVI loop: view intents and CountryModel streams become
 * ScreenEvent values, and reduce folds each one into a new ViewState. Loading the list and
 * selecting a country are tracked as two separate load/content/error states, so a refresh in
 * progress does not hide a selection outcome. Model errors become display strings before they
 * reach the state.
 */
package ru.ralvodex.switips.ui.shops.country

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class CountrySelectPresenter(
    private val countryModel: CountryModel,
    private val resourceReader: ResourceReader,
    router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<CountrySelectScreen.View, CountrySelectScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * A getter, so each read builds a fresh state; the list starts empty and marked loading
     * because onFirstAttach starts a refresh, while selection starts as idle content.
     */
    override val initialState: CountrySelectScreen.ViewState get() =
        CountrySelectScreen.ViewState(
            countries = emptyList(),
            countriesState = LceStateGeneric.loading(),
            countrySelectState = LceStateGeneric.content(Unit)
        )

    /**
     * Returning null for every event means this screen never produces a one-off effect.
     */
    override fun createEffect(
        previousState: CountrySelectScreen.ViewState,
        newState: CountrySelectScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = null

    override fun reduce(
        previousState: CountrySelectScreen.ViewState,
        event: ScreenEvent
    ): CountrySelectScreen.ViewState =
        when (event) {
            is CountriesRefreshResult -> previousState.copy(
                countries = event.countries,
                countriesState = LceStateGeneric.content(Unit)
            )

            is CountriesRefreshStateChanged -> previousState.copy(
                countriesState = event.state
            )

            is CountriesRefreshStarted -> previousState.copy(
                countriesState = LceStateGeneric.loading()
            )

            is CountrySelectStarted -> previousState

            is CountrySelectStateChanged -> previousState.copy(
                countrySelectState = event.state
            )

            is CountrySelected -> previousState
        }

    /**
     * User intents call CountryModel in doOnNext, and the outcome of that call comes back through
     * the model's own state streams rather than through the intent's event.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> =
        listOf(
            intent { countryModel.selectCountryState }
                .map {
                    // A null error stays null, so a loading or successful state carries no
                    // message; only a present error is converted with the resource reader.
                    val errorMessage = it.error?.let { error -> errorToUiMessage(error, resourceReader) }
                    CountrySelectStateChanged(
                        LceStateGeneric(
                            it.isLoading,
                            it.data,
                            errorMessage
                        )
                    )
                },

            intent { countryModel.selectedCountry() }
                .map(::CountrySelected),

            intent(CountrySelectScreen.View::selectIntent)
                .doOnNext { countryModel.selectCountry(it) }
                .map { CountrySelectStarted() },

            intent { countryModel.refreshCountriesState }
                .map {
                    val errorMessage = it.error?.let { error -> errorToUiMessage(error, resourceReader) }
                    CountriesRefreshStateChanged(
                        LceStateGeneric(
                            it.isLoading,
                            it.data,
                            errorMessage
                        )
                    )
                },

            intent { countryModel.getCountries() }
                .map { CountriesRefreshResult(it) },

            intent(CountrySelectScreen.View::refreshIntent)
                .doOnNext { countryModel.refreshCountries() }
                .map { CountriesRefreshStarted() }
        )

    /**
     * Starts the first load; its progress and result come back through refreshCountriesState and
     * getCountries, which matches the loading initial state.
     */
    override fun onFirstAttach() {
        countryModel.refreshCountries()
    }
}
