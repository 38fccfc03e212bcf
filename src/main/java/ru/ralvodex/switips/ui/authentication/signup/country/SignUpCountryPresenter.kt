/*
 * Runs the sign-up country picker as an MVI presenter. View intents and model streams are mapped
 * to ScreenEvent values. reduceState folds those events into ViewState, and commandReducer picks a
 * side effect for each one. Search text that has been stable for 500 ms becomes the filter, which
 * clears the list and shows loading. After 2 s of stable text, a first-page reload runs with the
 * filter then held in state. Choosing a country calls selectCountry, and once the country state
 * turns into content the router goes back.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.signup.country.SignUpCountryScreen.ViewState
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SignUpCountryPresenter(
    private val authenticationModel: AuthenticationModel,
    private val catalogsModel: CatalogsModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<
        SignUpCountryScreen.Model,
        SignUpCountryScreen.ViewState,
        SignUpCountryScreen.View,
        ScreenEvent>(schedulers) {

    /**
     * A new screen starts with no load state and an empty list. A search sets countries to null
     * instead.
     */
    override val initialState: ViewState get() = ViewState(countriesState = null, countries = emptyList())

    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(SignUpCountryScreen.View::backIntent).map {
            BackEvent
        },
        intent { catalogsModel.getCountriesState() }.map {
            // The catalog's load state is converted for display with the resource reader and
            // translate model before it reaches the reducer.
            CountriesStateChanges(
                it.toLceStateUiModel(
                    resourceReader = resourceReader, translateModel = translateModel
                )
            )
        },
        intent { catalogsModel.countries }.map {
            CountriesChanges(it)
        },
        intent(SignUpCountryScreen.View::filterChangeIntent).debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged().map { it ->
                SearchChanges(it)
            },
        intent { authenticationModel.countryState }
            .map { SignUpCountryUpdateSate(it.toLceStateUiModel(resourceReader = resourceReader, translateModel = translateModel)) },
        intent(SignUpCountryScreen.View::choiceCountryIntent)
            .map { CountryChoiceStarted(it) },
        Observable.merge(
            intent(SignUpCountryScreen.View::loadNextPageIntent).filter { it -> it.currentPage != 0 },
            intent(SignUpCountryScreen.View::filterChangeIntent).debounce(2, TimeUnit.SECONDS)
                .map { PagingAdapter.Page(30, 1) })
            .observeOn(ObserveScheduler.get())
            .map {
                LoadNextPageStarted(it)
            }
    )

    /**
     * Returns a deferred action to run for the event, or null when the event needs no side effect.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        return when (event) {
            is BackEvent -> {
                router.back()
            }
            is CountryChoiceStarted -> {
                { authenticationModel.selectCountry(event.country) }
            }
            is SignUpCountryUpdateSate -> {
                // Only a content state, meaning the selection finished, leaves the screen. Loading
                // and error states keep the picker open.
                if (event.state.isContent()) {
                    router.back()
                } else null
            }
            is LoadNextPageStarted -> {
                { catalogsModel.loadCountries(previousState.filter, event.page.currentPage, event.page.pageSize) }
            }
            else -> {
                null
            }
        }
    }

    override fun reduceState(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is CountriesChanges -> previousState.copy(countries = event.countries)
            is CountriesStateChanges -> previousState.copy(countriesState = event.state)
            is SignUpCountryUpdateSate -> previousState.copy(countriesState = event.state)
            is LoadNextPageStarted -> {
                previousState.copy(filter = previousState.filter)
            }
            is SearchChanges -> {
                // The old results are dropped and loading is shown until the catalog emits the
                // list for the new filter.
                previousState.copy(filter = event.filter, countriesState = LceStateGeneric.loading(null), countries = null)
            }
            else -> previousState
        }
    }
}
