/*
 * Drives the withdraw country-picker screen in an MVI loop: view clicks, filter text, page
 * requests and model streams are turned into ScreenEvents, reduce folds each event into a
 * ViewState of load state, filter and country list, and createEffect turns some events into side
 * effects. These effects are going back, saving the chosen country through withdrawModel, and
 * asking catalogsModel for another page of countries.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.categories.CatalogsModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.balance.withdraw.inapp.country.WithdrawCountryScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class WithdrawCountryPresenter(
    val catalogsModel: CatalogsModel,
    profileModel: ProfileModel,
    private val withdrawModel: WithdrawModel,
    router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<WithdrawCountryScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * The unchecked cast drops the `in` projection so that router.back() can be called on a router
     * of the exact type.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * Starts with no load state, an empty filter and an empty country list.
     */
    override val initialState: ViewState
        get() = ViewState(null, "", emptyList())

    /**
     * Filter text feeds two streams. After 500 ms of quiet, a SearchChanges event is sent, and
     * repeats of the same text are dropped. After 2 s, page 1 of size 30 is requested. Typing "ru"
     * and pausing therefore first clears the list, then loads page 1 for "ru". Page requests
     * numbered 0 are filtered out.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent(WithdrawCountryScreen.View::navigationClicks).map { BackEvent },
            intent { catalogsModel.observeCountriesStateChanges() }.map { CountriesStateChanges(it.lceStateToUiModel(resourceReader)) },
            intent { catalogsModel.observeCountries() }.map { CountriesChanges(it) },
            intent(WithdrawCountryScreen.View::filterChangeIntent).debounce(500, TimeUnit.MILLISECONDS).distinctUntilChanged().map { query -> SearchChanges(query) },
            intent { withdrawModel.updateCountryState() }.map { WithdrawCountryUpdateSate(it.lceStateToUiModel(resourceReader)) },
            intent(WithdrawCountryScreen.View::choiceCountryIntent).map { country -> CountryChoiceStarted(country) },
            // next pages from the list, plus a reload of the first page once the filter settles
            Observable.merge(
                intent(WithdrawCountryScreen.View::pageRequests).filter { page -> page.number != 0 },
                intent(WithdrawCountryScreen.View::filterChangeIntent).debounce(2, TimeUnit.SECONDS).map { PagingAdapter.Page(number = 1, size = 30) }
            ).observeOn(schedulers.ui()).map { page -> LoadNextPageStarted(page) }
        )
    }

    /**
     * router.back() is called when the effect is built, and the command it returns runs when the
     * effect runs.
     */
    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        return when (event) {
            is BackEvent -> {
                val backCommand = router.back()
                ({ backCommand() })
            }
            is CountryChoiceStarted -> { { withdrawModel.updateCountry(event.country); } }
            is WithdrawCountryUpdateSate -> when {
                // The screen closes only once the country update succeeds. Loading or error states
                // only update countriesState in reduce.
                event.state.isSuccess -> {
                    val backCommand = router.back()
                    ({ backCommand() })
                }
                else -> null
            }
            is LoadNextPageStarted -> ({ catalogsModel.refreshCountries(previousState.filter, event.page.number, event.page.size) })
            else -> null
        }
    }

    /**
     * A new search sets the load state to loading and empties the list, so the old results are not
     * shown under the new filter. LoadNextPageStarted keeps the filter as it is, so the effect
     * reads the same filter from previousState.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when(event) {
        is CountriesChanges -> previousState.copy(countries = event.countries)
        is CountriesStateChanges -> previousState.copy(countriesState = event.state)
        is WithdrawCountryUpdateSate -> previousState.copy(countriesState = event.state)
        is SearchChanges -> previousState.copy(filter = event.filter, countriesState = LceStateGeneric.loading(), countries = null)
        is LoadNextPageStarted -> previousState.copy(filter = previousState.filter)
        else -> previousState
    }
}
