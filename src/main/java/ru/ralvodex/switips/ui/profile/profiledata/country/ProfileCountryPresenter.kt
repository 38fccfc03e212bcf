/*
 * Drives the profile's country picker as an MVI presenter. View and model streams become
 * ScreenEvents, reduce folds them into the filter, the country list and one shared load state, and
 * commandReducer turns some events into navigation or model calls. Choosing a country asks
 * ProfileModel to update it, and a content result from that update moves on to the city screen.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.profile.profiledata.country.ProfileCountryScreen.View
import ru.ralvodex.switips.ui.profile.profiledata.country.ProfileCountryScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ProfileCountryPresenter(
        private val catalogsModel: CatalogsModel,
        private val profileModel: ProfileModel,
        routerParam: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Stored with the context type fixed to RouteContext so the navigation calls in commandReducer
     * can use it.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = routerParam as Router<SwitipsRoute, RouteContext>

    /**
     * A getter, so each read builds a fresh state with no filter, no countries and no load state
     * yet.
     */
    override val initialState get() = ProfileCountryScreen.ViewState(
            filter = "",
            countries = emptyList(),
            countriesState = null
    )

    private companion object {
        private const val PageSize = 30
        private const val FilterDebounceMs = 500L
        // Two seconds of quiet restarts paging, well after the 500 ms filter debounce has fired
        // for the same text.
        private const val NextPageRequestDebounceSeconds = 2L
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Search text is read twice. After 500 ms of quiet, and only if it differs from the last
        // value, it becomes SearchChanges. After 2 s of quiet, with no distinct check, it becomes
        // a request for page 1 of 30. Typing then pausing sets the filter at 0.5 s and requests
        // page 1 at 2 s. View page requests numbered 0 are dropped.
        return listOf(
                intent { it.navigationClicks() }.map { BackEvent },

                intent { catalogsModel.observeCountriesStateChanges() }
                        .map { stateGeneric ->
                            CountriesStateChanges(stateGeneric.lceStateToUiModel(resourceReader))
                        },

                intent { catalogsModel.observeCountries() }.map { CountriesChanges(it) },

                intent { it.searchQueryChanges() }
                        .debounce(FilterDebounceMs, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .map { SearchChanges(it) },

                intent { profileModel.updateCountryState() }
                        .map { ProfileCountryUpdateSate(it.lceStateToUiModel(resourceReader)) },

                intent { it.countrySelections() }.map { CountryChoiceStarted(it) },

                // A settled filter change restarts paging from the first page
                Observable
                        .merge(
                                intent { it.loadNextPages() }
                                        .filter { page -> page.number != 0 },
                                intent { it.searchQueryChanges() }
                                        .debounce(NextPageRequestDebounceSeconds, TimeUnit.SECONDS)
                                        .map { PagingAdapter.Page(PageSize, 1) }
                        )
                        .observeOn(schedulers.ui())
                        .map { LoadNextPageStarted(it) }
        )
    }

    /**
     * SearchChanges clears the list to null and marks loading until a new page arrives. The
     * country load state and the profile update state both write countriesState, so the last one
     * to arrive is shown.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when(event) {
            is CountriesChanges -> previousState.copy(countries = event.countries)
            is CountriesStateChanges -> previousState.copy(countriesState = event.state)
            is ProfileCountryUpdateSate -> previousState.copy(countriesState = event.state)
            is SearchChanges -> previousState.copy(
                    countriesState = LceStateGeneric.loading(),
                    filter = event.filter,
                    countries = null
            )
            is LoadNextPageStarted -> previousState.copy(filter = previousState.filter)
            else -> previousState
        }

    }

    override fun commandReducer(
            previousState: ViewState,
            newState: ViewState,
            event: ScreenEvent
    ): (() -> Any?)? {
        return when {
            event is BackEvent -> router.popCurrentScreen()
            // Only the chosen country's id is sent; the outcome returns through updateCountryState
            // as ProfileCountryUpdateSate.
            event is CountryChoiceStarted -> ({ profileModel.updateCountry(event.country.id) })
            // Loading or error results of the update keep this screen; only content leads on to
            // the city screen.
            event is ProfileCountryUpdateSate && event.state.isContent() ->
                { router.pushReplacement(SwitipsRoute.ProfileCityScreen) }
            // Reads the filter from newState, which the shorter SearchChanges debounce has already
            // set, so the page matches the current text.
            event is LoadNextPageStarted -> ({
                catalogsModel.refreshCountries(
                        filter = newState.filter,
                        page = event.page.number,
                        count = event.page.size
                )
            })
            else -> null
        }
    }
}
