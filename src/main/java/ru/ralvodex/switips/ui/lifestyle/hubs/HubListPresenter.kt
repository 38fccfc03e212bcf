/*
 * Runs a hub list screen with a country filter in a bottom sheet. createIntents turns view inputs
 * and lifestyleModel streams into ScreenEvents. reduce folds each event into a ViewState.
 * commandReducer then picks a side effect for the same event: setting the page offset, opening hub
 * details or applying countries. lifestyleModel is shared by all three steps, and its country
 * selection is cleared when intents unbind.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class HubListPresenter @Inject constructor(
    private val lifestyleModel: LifestyleModel,
    private val scope: Scope,
    private val preferencesModel: AppPreferencesModel,
    private val resourceReader: ResourceReader,
    router: Router<SwitipsRoute, in RouteContext>,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<HubListScreen.View, HubListScreen.ViewState, ScreenEvent>(
    schedulers
) {
    /**
     * Casts the in-projected router to an invariant type so that navigate below can be given a
     * RouteContext.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>
    /**
     * Page requests are debounced by 400 ms, so only the last request in a burst reaches the
     * model. Model error states are turned into UI messages through resourceReader and
     * translateModel before they are reduced.
     */
    override fun createIntents() = listOf(
        intent { view -> view.nextPageRequests() }
            .debounce(400, TimeUnit.MILLISECONDS)
            .map { LoadNextPageStarted(it) },

        intent { lifestyleModel.hubsState }
            .map { LoadPageStateChange(it.mapError { it.toUiErrorMessageOrDefault(resourceReader, translateModel) }) },

        intent { lifestyleModel.hubs }
            .map { LoadPageResult(it) },

        intent { view -> view.hubClicks() }.map { ChoiceHubStarted(it) },

        intent { view -> view.retryClicks() }.map { DataUpdated() },

        intent { view -> view.reloadCountriesClicks() }.map { BehaviorHided() },

        intent { lifestyleModel.countriesState }
            .map { LoadLifestyleAvailableCountriesChange(it.mapError { it.toUiErrorMessageOrDefault(resourceReader, translateModel)}) },

        intent { lifestyleModel.countrySelections }
            .map { LoadLifestyleAvailableCountriesResult(it) },

        intent { view -> view.countryToggles() }.map { ChoiceCountryStarted(it) },

        intent { view -> view.countries() }.map { ApplyChoiceCountriesStarted(it) }
    )

    /**
     * A getter, so each read builds a fresh default ViewState.
     */
    override val initialState get() = HubListScreen.ViewState()

    override fun unbindIntents() {
        super.unbindIntents()
        // The countries are loaded again here, each marked as the saved selection marks it, rather
        // than carried with their toggles into the next presenter instance.
        lifestyleModel.clearSelection()
    }

    /**
     * Events that only trigger a command, LoadNextPageStarted and ChoiceHubStarted, return the
     * previous state unchanged. DataUpdated clears both nextPage and updateData.
     */
    override fun reduce(
        previousState: HubListScreen.ViewState,
        event: ScreenEvent
    ): HubListScreen.ViewState {
        return when (event) {
            is LoadNextPageStarted -> previousState
            is LoadPageStateChange -> previousState.copy(nextPageState = event.state)
            is LoadPageResult -> previousState.copy(nextPage = event.hubs)
            is ChoiceHubStarted -> previousState
            is DataUpdated -> previousState.copy(nextPage = null, updateData = null)
            is LoadLifestyleAvailableCountriesChange -> previousState.copy(countriesState = event.state)
            is LoadLifestyleAvailableCountriesResult -> previousState.copy(countries = event.countries.toMutableList())
            is BehaviorHided -> previousState.copy(showBottomSheet = false)
            is ChoiceCountryStarted -> {
                // Toggle the selection flag of the country with the same id
                val countries = previousState.countries?.toMutableList()
                countries?.let {
                    // Matches on id, not on pair equality, so an item whose flag differs from the
                    // stored one still matches. If countries is null or nothing matches, the
                    // previous state is kept.
                    val country = countries.find { it.first.id == event.item.first.id }
                    country?.let {
                        val index = countries.indexOf(it)
                        // The list is a copy, so the previous state's list is not changed. For
                        // example, a stored pair (country, false) becomes (country, true).
                        countries[index] = country.first to !country.second
                        previousState.copy(countries = countries)
                    }
                } ?: previousState
            }
            is ApplyChoiceCountriesStarted -> previousState.copy(showBottomSheet = false)
        }
    }

    /**
     * Chooses the side effect from the event alone and returns null for events that have none.
     */
    override fun commandReducer(
        previousState: HubListScreen.ViewState,
        newState: HubListScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is LoadNextPageStarted -> fun() {
                // The model takes the page size first and the page number second.
                lifestyleModel.setPageOffset(
                    event.page.size,
                    event.page.number
                )
            }
            is ChoiceHubStarted -> fun(){
                // navigate returns an action that is invoked at once, with the scope name as the
                // context and a horizontal transition.
                router.navigate(SwitipsRoute.HubDetailsScreen(event.item), RouteContext(scope.name as String, RouterTransitionType.Horizontal)).invoke()
            }
            is ApplyChoiceCountriesStarted -> fun() {
                // reduce closes the bottom sheet on this same event.
                lifestyleModel.setCountries(event.applyCountries)
            }
            else -> null
        }
    }
}
