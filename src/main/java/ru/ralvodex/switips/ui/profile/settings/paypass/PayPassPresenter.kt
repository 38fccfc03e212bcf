package ru.ralvodex.switips.ui.profile.settings.paypass

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class PayPassPresenter(
    private val profileModel: ProfileModel,
    private val resourceReader: ResourceReader,
    private val preferencesModel: AppPreferencesModel,
    router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<PayPassScreen.View, PayPassScreen.ViewState, ScreenEvent>(
    schedulers = schedulers
) {
    /**
     * Narrows the in-projected router type to the invariant one used for back and push. The cast
     * is unchecked.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>

    override val initialState: PayPassScreen.ViewState get() = PayPassScreen.ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // BadCredentials gets its own wrong-password text, and every other error goes through the
        // shared UI mapping. The profile comes from getProfileOnce and feeds the payPass branch in
        // commandReducer.
        return listOf(
            intent(PayPassScreen.View::backIntent).map { BackStarted() },
            intent(PayPassScreen.View::continueIntent).map { ContinueIntent(it) },
            intent { profileModel.observeCheckPasswordState() }
                .map { state ->
                    val mappedState = state.mapError { throwable ->
                        when (throwable) {
                            is NetworkError.ServerError.BadCredentials -> resourceReader.getString(R.string.pay_pass_wrong_password)
                            else -> throwable.errorToUiMessage(resourceReader)
                        }
                    }
                    CheckPasswordStateChange(mappedState)
                },
            intent { profileModel.getProfileOnce() }.map(::ProfileResult),
            intent(PayPassScreen.View::dismissErrorIntent).map { DemoErrorDismissed() })
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    override fun commandReducer(
        previousState: PayPassScreen.ViewState,
        newState: PayPassScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        // Demo mode never calls checkPassword. viewStateReducer shows the demo error for the same
        // ContinueIntent, so both reducers must test isDemo the same way. A failed check navigates
        // nowhere, and its error stays in checkPasswordState.
        return when (event) {
            is BackStarted -> command(router.back())
            is ContinueIntent ->
                if (!preferencesModel.isDemo()) command { profileModel.checkPassword(event.password) } else null
            is CheckPasswordStateChange ->
                @Suppress("UNNECESSARY_SAFE_CALL")
                event.state.fold(
                    onContent = {
                        if (previousState.profile?.payPass == true) {
                            // Reads the profile from previousState. If payPass is set, the user
                            // goes to restore. If the profile has not arrived yet (null), the
                            // setup screen is shown instead.
                            command(router.push(SwitipsRoute.PaypassRestoreScreen))
                        } else {
                            command(router.push(SwitipsRoute.PaypassSetupScreen(false)))
                        }
                    },
                    onError = { null })
            else -> null
        }
    }

    override fun reduce(
        previousState: PayPassScreen.ViewState,
        event: ScreenEvent
    ): PayPassScreen.ViewState = when (event) {
        is CheckPasswordStateChange -> previousState.copy(checkPasswordState = event.state)
        is ContinueIntent -> if (preferencesModel.isDemo())
            // Only demo mode changes state here. Otherwise commandReducer starts the check, and
            // its progress arrives as CheckPasswordStateChange.
            previousState.copy(demoError = resourceReader.getString(R.string.demo_mode_disabled)) else previousState
        is ProfileResult -> previousState.copy(profile = event.profile)
        is DemoErrorDismissed -> previousState.copy(demoError = null)
        is BackStarted -> previousState
    }
}
