/*
 * Turns the country model's selection flag into screen events: true becomes CountrySelected, and
 * false becomes CountryNotSelected. The events change nothing, because reduce returns the previous
 * state as it is and createEffect gives no side effect. The base presenter receives the
 * schedulers.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.country.CountryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.CountrySelectOrShopsScreen.View
import ru.ralvodex.switips.ui.shops.CountrySelectOrShopsScreen.ViewState

@Deprecated("Don't use this feature")
class CountrySelectOrShopsPresenter @Inject constructor(
        val countryModel: CountryModel,
        appRouter: Router<SwitipsRoute, RouteContext>,
        schedulers: AppSchedulers)
    : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers = schedulers) {

    /**
     * This is a getter, so every read builds a new, empty ViewState.
     */
    override val initialState: ViewState get() = ViewState()

    /**
     * There is a single intent stream, and each flag it emits is mapped to a new event instance.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf<Observable<out ScreenEvent>>(
            intent { countryModel.isCountrySelected }.map { isCountrySelected ->
                if(isCountrySelected) CountrySelected()
                else CountryNotSelected()
            }


    )

    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = previousState

    override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? = null
}
