/*
 * Records that the PIN setup suggestion was shown when the presenter first attaches, and turns
 * each setup-button click from the view into a SetupIntent event. Each event passes through
 * reduce, which leaves the empty state as it is, and then through commandReducer. The command
 * returned there sends the router to the PIN setup route in Setup mode.
 */
package ru.ralvodex.switips.ui.auth.pin.pin.suggestion

import authentication.PinViewState
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class PinPaypassSuggestionPresenter @Inject constructor(
        private val appPreferencesModel: AppPreferencesModel,
        private val router: Router<SwitipsRoute, in RouteContext>,
       schedulers: AppSchedulers
) : BaseMviPresenter<PinSetupSuggestionScreen.View, PinSetupSuggestionScreen.ViewState, ScreenEvent>(schedulers) {


    // Remember that the PIN setup suggestion has been shown
    override fun onFirstAttach() {
        appPreferencesModel.setupPinShowed()
    }

    override val initialState: PinSetupSuggestionScreen.ViewState
        get() = PinSetupSuggestionScreen.ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent { it.setupIntent() }.map { SetupIntent() }
    )

    override fun reduce(previousState: PinSetupSuggestionScreen.ViewState, event: ScreenEvent): PinSetupSuggestionScreen.ViewState {
        // The when has no else branch because ScreenEvent is sealed, so adding an event subclass
        // forces a new branch here and in commandReducer.
        return when (event) {
            is SetupIntent -> previousState
        }
    }

    override fun commandReducer(previousState: PinSetupSuggestionScreen.ViewState, newState: PinSetupSuggestionScreen.ViewState, event: ScreenEvent): (() -> Unit)? {
        // The value of pushReplacement is returned as the command for every SetupIntent, and it
        // targets the PIN setup route with PinViewState.Setup and the flag true.
        return when (event) {
            is SetupIntent -> router.pushReplacement(SwitipsRoute.PinSetupScreen(PinViewState.Setup, true))
        }
    }
}
