/*
 * Drives the profile screen where the user picks a city, in an MVI loop. Streams from the view
 * (back clicks, search text, item clicks, page requests) and from the catalog and profile models
 * are each turned into a screen event. reduce folds each event into the view state, which holds
 * the cities, country id, filter and loading state. commandReducer maps some events to deferred
 * side effects: saving the chosen city, going back, or loading a page of cities. Page loads only
 * run once the profile has supplied a country id.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.categories.CatalogsModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class ProfileCityPresenter(
        private val catalogsModel: CatalogsModel,
        private val profileModel: ProfileModel,
        private val resourceReader: ResourceReader,
        private val router: Router<SwitipsRoute, in RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<ProfileCityScreen.View, ProfileCityScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Starts with no cities and null country, filter and loading state, so page loads requested
     * before the profile arrives send no request.
     */
    override val initialState: ProfileCityScreen.ViewState = ProfileCityScreen.ViewState(emptyList(), null, null, null)

    /**
     * A search change sets the filter after 500 ms of quiet but starts a page load only after 2 s.
     * So when typing stops, the load reads the already updated filter. List page requests numbered
     * 0 are dropped.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> =
            listOf(
                    intent(ProfileCityScreen.View::navigationClicks).map { BackEvent },
                    intent { (catalogsModel as CatalogsModelImpl).repository.cities }.map { CitiesChanged(it) },
                    intent { (profileModel as ProfileModelImpl).observeProfile() }.map { DataInitChanged(it.country?.id.orEmpty()) }.distinctUntilChanged(),

                    intent {
                        (catalogsModel as CatalogsModelImpl).citiesStateChange()
                    }.map { CitiesStateChanges(it.lceStateToUiModel(resourceReader)) },

                    intent {
                        (profileModel as ProfileModelImpl).updateCityState()
                    }
                            .map { ProfileUpdateStateChanges(it.lceStateToUiModel(resourceReader)) },

                    intent(ProfileCityScreen.View::searchChangeIntent).debounce(500, TimeUnit.MILLISECONDS).distinctUntilChanged().map { FilterChanges(it) },

                    intent(ProfileCityScreen.View::clicks).map { ChoiceCityId(it) },

                    // Page loads come from the list itself and, after a pause, from search changes
                    Observable.merge(
                            intent(ProfileCityScreen.View::pageRequests).filter { it.number != 0 },
                            intent(ProfileCityScreen.View::searchChangeIntent).debounce(2, TimeUnit.SECONDS).map { PagingAdapter.Page(30, 1) }
                    )
                            .observeOn(schedulers.ui())
                            .map { LoadNextPageStarted(it) }
            )


    /**
     * Side effects are returned as lambdas rather than run here; events not listed get no effect.
     */
    override fun commandReducer(
            previousState: ProfileCityScreen.ViewState,
            newState: ProfileCityScreen.ViewState,
            event: ScreenEvent
    ): (() -> Any?)? =
            when (event) {
                is DataInitChanged -> {
                    { FilterChanges(previousState.filter) }
                }
                is ChoiceCityId -> {
                    {
                        // The save result is not returned here; it comes back through the update
                        // state stream as ProfileUpdateStateChanges.
                        profileModel.updateCity(event.idCity)
                        null
                    }
                }
                is ProfileUpdateStateChanges -> {
                    // Only a successful save leaves the screen; loading or error states keep the
                    // user on it.
                    if (event.loadCityState.isSuccess()) {
                        // The back command is taken from the router while reducing but invoked
                        // only when the effect runs.
                        val backCommand = router.backCommand()
                        ({
                            backCommand()
                            null
                        })
                    } else null
                }
                is BackEvent -> {
                    val backCommand = router.backCommand()
                    ({
                        backCommand()
                        null
                    })
                }
                is LoadNextPageStarted -> {
                    {
                        // Takes the country from the state before this event and the filter from
                        // the state after it; with no country yet nothing is loaded.
                        previousState.idCountry?.let { catalogsModel.refreshCities(it, newState.filter, event.page.number, event.page.size) }
                        null
                    }
                }
                else -> null
            }


    /**
     * State changes happen only here; events such as BackEvent and ChoiceCityId fall through and
     * leave the state as it was.
     */
    override fun reduce(
            previousState: ProfileCityScreen.ViewState,
            event: ScreenEvent
    ): ProfileCityScreen.ViewState =
            when (event) {
                is CitiesChanged -> {
                    previousState.copy(cities = event.cities)
                }
                is DataInitChanged -> {
                    previousState.copy(idCountry = event.idCountry)
                }
                is FilterChanges -> {
                    previousState.copy(filter = event.filter)
                }
                is CitiesStateChanges -> {
                    // Catalog loading and profile saving both write loadCityState, so whichever
                    // stream emitted last decides what the view shows.
                    previousState.copy(loadCityState = event.stateUi)
                }
                is ProfileUpdateStateChanges -> {
                    previousState.copy(loadCityState = event.loadCityState)
                }
                is LoadNextPageStarted -> {
                    previousState.copy(filter = previousState.filter)
                }
                else -> previousState
            }
}
