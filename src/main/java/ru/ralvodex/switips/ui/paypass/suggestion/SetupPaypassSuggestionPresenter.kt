/*
 * Runs the PayPass setup suggestion screen as an MVI presenter whose view state never changes from
 * the default ViewState. Setup clicks from the view become SetupIntent events, and commandReducer
 * turns each one into a router push to PaypassSetupScreen(true). SuggestionSkip produces neither a
 * state change nor a command. On first attach it calls setupPayPassShowed on the preferences
 * model.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.paypass.suggestion.PaypassSetupSuggestionScreen.View
import ru.ralvodex.switips.ui.paypass.suggestion.PaypassSetupSuggestionScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class SetupPaypassSuggestionPresenter(
    private val appPreferencesModel: AppPreferencesModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

    override val initialState: ViewState
        get() = ViewState()

    override fun createIntents() = listOf(
            intent(View::setupClicks)
                    .map {SetupIntent()}
    )

    /**
     * Both branches return previousState unchanged, so this screen's events affect only commands
     * and never the rendered state.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when(event) {
            is SetupIntent -> previousState
            is SuggestionSkip -> previousState
        }
    }

    /**
     * Runs after reduce, and a null result means no side effect; the when must name every
     * ScreenEvent subtype.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        return when(event) {
            is SetupIntent -> router.push(SwitipsRoute.PaypassSetupScreen(true))
            is SuggestionSkip -> null
        }
    }

    /**
     * Runs once per presenter rather than on every reattach, so setupPayPassShowed is not repeated
     * after a configuration change.
     */
    override fun onFirstAttach() {
        appPreferencesModel.setupPayPassShowed()
    }
}
