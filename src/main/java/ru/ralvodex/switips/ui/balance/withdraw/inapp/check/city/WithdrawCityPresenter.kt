/*
 * Drives a city-picker screen for a withdrawal: it streams the catalog's cities and their loading
 * state into the view, filters them by search text, pages through results, and saves the chosen
 * city. View intents and model streams become ScreenEvents, reduce folds them into ViewState, and
 * commandReducer turns some of them into side effects such as loading a page, updating the city or
 * going back. Typing drives two separately debounced streams, one that resets the list and one
 * that requests a fresh page.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city.WithdrawCityScreen.ViewState
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.util.toLceStateUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * Narrowing of the filter text happens server-side through catalogsModel.loadCities; this
 * presenter only keeps the current filter in state.
 */
class WithdrawCityPresenter @Inject constructor(
    private val catalogsModel: CatalogsModel,
    private val profileModel: ProfileModel,
    private val withdrawModel: WithdrawModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<WithdrawCityScreen.View, ViewState, ScreenEvent>(
    schedulers) {

    /**
     * Re-types the injected router from its contravariant projection so commandReducer can use it
     * as Router<SwitipsRoute, RouteContext>.
     */
    private val router: Router<SwitipsRoute, RouteContext> =
        router as Router<SwitipsRoute, RouteContext>

    /**
     * Built anew on each access; filter keeps the ViewState default.
     */
    override val initialState: ViewState get() = ViewState(
        citiesState = null,
        cities = emptyList()
    )

    override fun createIntents(): List<Observable<out ScreenEvent>> =
        mutableListOf<Observable<out ScreenEvent>>().apply {
            add(intent(WithdrawCityScreen.View::backIntent)
                .map { BackEvent() })
            // The view is unused here; the LCE state is converted into a UI model with translated
            // text.
            add(intent { view ->
                catalogsModel.citiesState()
            }.map { CitiesStateChanges(
                it.toLceStateUiModel(resourceReader, translateModel)) })

            add(intent { view ->
                catalogsModel.cities()
            }.map { CitiesChanges(it) })

            // Typing "a", "ab" and "abc" within 500 ms yields one SearchChanges("abc"), and the
            // same text arriving again after settling is dropped.
            add(intent(WithdrawCityScreen.View::filterChangeIntent)
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map { SearchChanges(it) })

            // The result of saving a city; reduce shows it and commandReducer closes the screen on
            // success.
            add(intent { view -> withdrawModel.cityUpdateState() }.map { WithdrawCityUpdateSate(
                it.toLceStateUiModel(resourceReader, translateModel)) })
            add(intent(WithdrawCityScreen.View::choiceCityIntent).map { CityChoiceStarted(it) })

            // further pages from the view, plus a fresh first page once the filter settles
            val initialPageRequestChanges = intent(WithdrawCityScreen.View::loadNextPageIntent)
                .filter { it.offset != 0 }
            // Its 2 s wait outlasts the 500 ms search debounce, so SearchChanges has normally
            // stored the new filter before this page request is reduced.
            val filterPageRequestsChanges = intent(WithdrawCityScreen.View::filterChangeIntent)
                .debounce(2, TimeUnit.SECONDS)
                .map { PagingAdapter.Page(30, 1) }
            // View requests with offset 0 are dropped, so only the filter stream starts from the
            // first page.
            add(Observable.merge(initialPageRequestChanges, filterPageRequestsChanges)
                .observeOn(AndroidSchedulers.mainThread())
                .map { LoadNextPageStarted(it) })
        }

    /**
     * SearchChanges clears the list to null and shows loading so stale results vanish; both
     * CitiesStateChanges and WithdrawCityUpdateSate write citiesState, so the latest one wins.
     */
    override fun reduce(oldState: ViewState, event: ScreenEvent) = when (event) {
        is CitiesChanges -> oldState.copy(cities = event.cities)
        is CitiesStateChanges -> oldState.copy(citiesState = event.state)
        is WithdrawCityUpdateSate -> oldState.copy(citiesState = event.state)
        is LoadNextPageStarted -> oldState.copy(filter = oldState.filter)
        is SearchChanges -> oldState.copy(
            citiesState = LceStateGeneric.loading(null),
            filter = event.filter,
            cities = null
        )
        else -> oldState
    }

    /**
     * Returns a deferred action or null; the page load reads the filter from oldState and the
     * offset and limit from the event.
     */
    override fun commandReducer(
        oldState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackEvent -> router.back()
        is CityChoiceStarted -> { -> withdrawModel.updateCity(event.city) }
        is WithdrawCityUpdateSate -> {
            // Only a content state closes the screen; any other state keeps it open.
            if (event.state.isContent()) {
                router.back()
            } else {
                null
            }
        }
        is LoadNextPageStarted -> {
            { catalogsModel.loadCities("6252001", oldState.filter, event.page.offset, event.page.limit) }
        }
        else -> {
            // Other events have no side effect.
            null
        }
    }
}
