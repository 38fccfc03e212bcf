/*
 * Drives the fingerprint feature description screen. Skip and set clicks arrive as Dismissed and
 * Confirm actions, and the reducer leaves state unchanged. All real work is navigation, returned
 * as commands from commandReducer. Fingerprint availability is checked once, at construction. If
 * the check fails, its message becomes the fatal error text of the initial state rather than an
 * exception escaping the constructor.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

import authentication.FingerprintDialogMode

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionScreen.View
import ru.ralvodex.switips.ui.auth.fingerprint.description.FingerprintFeatureDescriptionScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class FingerprintFeatureDescriptionPresenter @Inject constructor(router: Router<SwitipsRoute, RouteContext>,
                                                                  schedulers: AppSchedulers,
                                                                  private val fingerprintModel: FingerprintModel,
                                                                  private val appPreferencesModel: AppPreferencesModel
) : BaseMviPresenter<View, ViewState, ScreenAction>(schedulers) {
    private val router: Router<SwitipsRoute, RouteContext> = router
    private var initErrorText: String? = null

    /**
     * require throws IllegalArgumentException carrying the given message when fingerprint is
     * unavailable; catching it keeps the message for initialState.
     */
    init {
        try {
            require(fingerprintModel.isFingerprintAvailable()) { "for FingerprintDialog fingerprint must be available. Check fingerprint availability." }
        } catch (e: IllegalArgumentException) {
            initErrorText = e.message
        }
    }

    /**
     * A getter, so each read builds a new state from whatever init stored in initErrorText.
     */
    override val initialState: ViewState get() = ViewState(false, initErrorText, null)

    override fun createIntents(): List<Observable<out ScreenAction>> = listOf(
            intent { it.closeIntent() }.map { Dismissed },
            intent { it.confirmIntent() }.map { Confirm })

    /**
     * copy() returns an equal state, so actions never change what is shown; only commandReducer
     * reacts to them.
     */
    override fun reduce(viewState: ViewState, screenAction: ScreenAction): ViewState = viewState.copy()

    override fun commandReducer(previousState: ViewState,
                                newState: ViewState,
                                action: ScreenAction): (() -> Unit)? =
            when (action) {
                is Dismissed -> if (!appPreferencesModel.isSetupPayPassShowed()) {
                    router.pushReplacement(SwitipsRoute.PaypassSetupSuggestionScreen)
                } else if (router.backstack().size > 1) {
                    router.pop()
                } else router.pushAndRemoveUntil(SwitipsRoute.presetScreens()) { false }
                is Confirm -> router.push(
                        SwitipsRoute.FingerprintDialogScreen(FingerprintDialogMode.Encript),
                        RouteContext(null, RouterTransitionType.Horizontal))
                else -> null
            }

}
