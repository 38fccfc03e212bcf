/*
 * Runs the password-change screen as an MVI presenter. It turns the view's password edits, submits
 * and back clicks, plus the model's stream of password-update states, into screen events. reduce
 * folds each event into a ViewState, and commandReducer uses the event and the new state to pick a
 * side effect. A submit calls changePassword, its progress returns as UpdatePassStateChange, and a
 * success state routes back to settings.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.changepass.PasswordModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.validatePassword
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class PassSetupPresenter(
	private val resourceReader: ResourceReader,
	private val passwordModel: PasswordModel,
	private val router: Router<SwitipsRoute, RouteContext>,
	schedulers: AppSchedulers
) : BaseMviPresenter<PassSetupScreen.View, PassSetupScreen.ViewState, ScreenEvent>(schedulers) {

	/**
	 * Both validation states start null, so neither field shows an error before typing, and save
	 * stays disabled until both passwords are long enough.
	 */
	override val initialState: PassSetupScreen.ViewState get() =
		PassSetupScreen.ViewState(
			passwordValidationState = null,
			passwordConfirmValidationState = null,
			updatePassState = null,
			saveEnabled = false
		)

	override fun createIntents(): List<Observable<out ScreenEvent>> {
		return listOf(
			intent(PassSetupScreen.View::passwordChanges)
				.map(::PassChanged),

			intent(PassSetupScreen.View::passwordSubmits)
				.map(::SaveStarted),

			intent { passwordModel.profileNewPasswordChanges() }
				.map { stateGeneric ->
					val uiError = stateGeneric.error?.let { errorToUiMessage(it, resourceReader) }
					// Loading and data pass through unchanged, but a raw error is replaced by its
					// UI message, so the state only ever holds text the view can show.
					val newStateGeneric = LceStateGeneric(stateGeneric.isLoading, stateGeneric.data, uiError)
					UpdatePassStateChange(newStateGeneric)
				},

			intent(PassSetupScreen.View::navigationClicks)
				.map { BackStarted() }
		)
	}

	override fun commandReducer(
		previousState: PassSetupScreen.ViewState,
		newState: PassSetupScreen.ViewState,
		event: ScreenEvent
	): (() -> Any?)? {
		// The returned lambda is the command to run; null means the event has no side effect.
		return when (event) {
			is SaveStarted -> {
				{
					// The call's result is discarded because the outcome comes back through
					// profileNewPasswordChanges as an UpdatePassStateChange.
					passwordModel.changePassword(event.pass.firstPassword, event.pass.secondPassword)
					null
				}
			}
			is BackStarted -> {
				// backTo is called here, but its result is only invoked when the command runs.
				router.backTo(SwitipsRoute.SettingsScreen).let { navigate -> { navigate() } }
			}
			is UpdatePassStateChange -> {
				// Return to the settings once the password has been changed
				if (newState.updatePassState?.isSuccess == true) {
					// This tests newState rather than the event, so it sees the state that reduce
					// just stored.
					router.backTo(SwitipsRoute.SettingsScreen).let { navigate -> { navigate() } }
				} else null
			}
			else -> null
		}
	}

	override fun reduce(
		previousState: PassSetupScreen.ViewState,
		event: ScreenEvent
	): PassSetupScreen.ViewState {
		return when (event) {
			is SaveStarted -> {
				// A submit leaves the state unchanged; its work happens only in commandReducer.
				previousState
			}
			is PassChanged -> {
				val firstPass = event.pass.firstPassword
				val secondPass = event.pass.secondPassword
				// An empty field gives null, so a cleared field shows no error; "abc" is
				// validated, "" is not.
				val firstPasswordValidationState = if (firstPass.isEmpty()) null else validatePassword(firstPass, resourceReader)
				val secondPasswordValidationState = if (secondPass.isEmpty()) null else validatePassword(secondPass, resourceReader)

				// saveEnabled checks only the lengths: "abcdef" with "abc" gives false, and two
				// six-character values give true.
				previousState.copy(
					passwordValidationState = firstPasswordValidationState,
					passwordConfirmValidationState = secondPasswordValidationState,
					saveEnabled = firstPass.length >= 6 && secondPass.length >= 6
				)
			}
			is UpdatePassStateChange -> {
				previousState.copy(updatePassState = event.state)
			}
			is BackStarted -> {
				previousState
			}
		}
	}
}
