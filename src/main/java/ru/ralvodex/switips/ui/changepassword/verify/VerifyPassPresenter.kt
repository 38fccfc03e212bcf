package ru.ralvodex.switips.ui.changepassword.verify

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.changepassword.R
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/**
 * Presenter for the password verification step. A successful check opens the password setup
 * screen, and demo mode blocks the check.
 */
class VerifyPassPresenter(
    private val profileModel: ProfileModel,
    private val resourceReader: ResourceReader,
    private val preferencesModel: AppPreferencesModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<VerifyPassScreen.View, VerifyPassScreen.ViewState,
        ScreenEvent>(schedulers = schedulers) {
    override val initialState = VerifyPassScreen.ViewState()

    override fun createIntents() = listOf(
        intent { it.passwordCheckClicks() }
            .map { BackStarted() },
        intent { it.passwordInput() }
            .map { ContinueIntent(it) },
        intent { profileModel.observeCheckPasswordState() }
            .map { state ->
                val error = state.error?.let { err ->
                    when (err) {
                        is NetworkError.ServerError.BadCredentials ->
                            resourceReader.getString(R.string.verify_pass_wrong_password)
                        else ->
                            errorToUiMessage(err, resourceReader)
                    }
                }
                // The check state is rebuilt so the view gets a ready display string.
                // BadCredentials becomes the wrong-password text, and other errors go through the
                // shared mapper.
                val patchedState = LceStateGeneric(
                    content = state.content,
                    isLoading = state.isLoading,
                    error = error
                )
                CheckPasswordStateChange(patchedState)
            },
        intent { profileModel.getProfileOnce() }
            .map { profile -> ProfileResult(profile) },
        intent { it.demoClicks() }
            .map { DemoErrorDismissed() }
    )

    override fun commandReducer(
        previousState: VerifyPassScreen.ViewState,
        newState: VerifyPassScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when(event) {
        is BackStarted ->
            router.backCommand()
        is ContinueIntent ->
            if (preferencesModel.isDemo()) {
                // In demo mode no check runs. Instead, reduce sets demoError, which stays until
                // the dismiss intent clears it.
                null
            }
            else {
                // the check result is delivered through the observed check password state
                {profileModel.checkPassword(event.password)}
            }
        is CheckPasswordStateChange ->
            if (event.state.isContent)
                // Navigation happens only when the check state has content. Loading or error
                // states keep the user on this screen.
                router.push(SwitipsRoute.SetupPasswordScreen(false))
            else null
        else -> null
    }

    override fun reduce(
        previousState: VerifyPassScreen.ViewState,
        event: ScreenEvent
    ): VerifyPassScreen.ViewState = when(event) {
        is ProfileResult -> previousState.copy(profile = event.profile)
        is BackStarted -> previousState
        is ContinueIntent ->
            if (preferencesModel.isDemo())
                // This takes the same demo condition as commandReducer, so a blocked continue
                // always shows this message.
                previousState.copy(
                    demoError = resourceReader.getString(R.string.demo_mode_disabled)
                )
            else previousState
        is CheckPasswordStateChange -> previousState.copy(checkPasswordState = event.state)
        is DemoErrorDismissed -> previousState.copy(demoError = null)
    }

}
