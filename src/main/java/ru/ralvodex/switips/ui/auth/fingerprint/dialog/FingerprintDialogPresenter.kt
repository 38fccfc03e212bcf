/*
 * Runs the fingerprint dialog. It starts one fingerprint operation chosen by params.mode: in
 * Encript mode it enables fingerprint login, and in Decrypt mode it authenticates with the stored
 * PIN. Each FingerprintAuthResult is turned into a screen action. reduce folds those actions into
 * the LCE state and the fatal error text. createEffect turns successful results and the close
 * intent into router navigation that emits no further action.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

import authentication.FingerprintDialogMode

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.auth.fingerprint.R
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.FingerprintDialogScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class FingerprintDialogPresenter @Inject constructor(
        private val router: Router<SwitipsRoute, RouteContext>,
        schedulers: AppSchedulers,
        private val fingerprintModel: FingerprintModel,
        pinCodeModel: PinCodeModel,
        private val appPreferencesModel: AppPreferencesModel,
        private val params: FingerprintDialogScreen.Params,
        private val resourceReader: ResourceReader
) : BaseMviPresenter<FingerprintDialogScreen.View, ViewState, ScreenAction>(schedulers) {

  init {
    // a missing fingerprint is only reported, construction goes on
    try {
      require(fingerprintModel.isFingerprintAvailable()) {
        "for FingerprintDialog fingerprint must be available. Check fingerprint availability."
      }
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

  /**
   * A getter, so every read builds a new loading state with no fatal error text.
   */
  override val initialState: ViewState
    get() = ViewState(LceStateGeneric.loading(Unit), null)

  /**
   * Two streams are merged: the fingerprint result stream for the mode, and the close intent.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> {
    return listOf(
        when (params.mode) {
          FingerprintDialogMode.Encript -> intent { fingerprintModel.enableFingerprint() }
              .map(::toAction)
          FingerprintDialogMode.Decrypt -> intent { fingerprintModel.authenticateWithStoredPin() }
              .map(::toAction)
        },
        intent(FingerprintDialogScreen.View::closeIntent)
            .map { CloseFingerprintDialog }
    )
  }

  /**
   * This when is an exhaustive expression with no else branch, so every result subtype must be
   * mapped here. Failed and KeyInvalidated carry no payload; the other results pass their value,
   * message or error along.
   */
  private fun toAction(result: FingerprintAuthResult): ScreenAction = when (result) {
    is FingerprintAuthResult.Encrypted -> Encrypted(result.value)
    is FingerprintAuthResult.Decrypted -> Decrypted(result.value)
    is FingerprintAuthResult.Failed -> Failed
    is FingerprintAuthResult.Help -> Help(result.message)
    is FingerprintAuthResult.Error -> Error(result.error)
    is FingerprintAuthResult.KeyInvalidated -> KeyInvalidated
  }

  /**
   * Help and Failed only replace the LCE state with an error and keep fatalErrorText.
   * KeyInvalidated only sets fatalErrorText. Error sets both: a throwable with a null message
   * gives an empty LCE error and the fatal text from resources. Any other action, including
   * CloseFingerprintDialog, returns the state unchanged.
   */
  override fun reduce(previousState: ViewState, action: ScreenAction): ViewState {
    val newViewState = when (action) {
      is Help -> previousState.copy(lceState = LceStateGeneric.error(action.message))
      is KeyInvalidated -> {
        previousState.copy(fatalErrorText = resourceReader.getString(R.string.fingerprint_dialog_finger_was_changed))
      }
      is Failed -> {
        previousState.copy(lceState = LceStateGeneric.error(resourceReader.getString(R.string.fingerprint_dialog_finger_not_recognized)))
      }
      is Error -> {
        // The generic fatal string is used only when the throwable has no message.
        val text = action.error.message
            ?: resourceReader.getString(R.string.fingerprint_dialog_finger_fatal_error)
        previousState.copy(lceState = LceStateGeneric.error(action.error.message.orEmpty()), fatalErrorText = text)
      }
      is Encrypted -> {
        previousState.copy(lceState = LceStateGeneric.success(Unit))
      }
      is Decrypted -> {
        previousState.copy(lceState = LceStateGeneric.success(Unit))
      }
      else -> previousState
    }
    return newViewState
  }

  /**
   * Each branch wraps a router thunk in a lambda that runs it and returns null, so navigation
   * feeds no action back. A null result means no effect.
   */
  override fun createEffect(previousState: ViewState, newState: ViewState, action: ScreenAction):
      (() -> ScreenAction?)? {
    return when (action) {
      is Encrypted -> {
        // The branches are checked in order, so the PayPass suggestion replaces the dialog
        // whenever its flag is unset, even with a back stack.
        when {
          // show setup paypass suggestion screen after encrypt pin with fingerprint first time
          !appPreferencesModel.isSetupPayPassShowed() -> router.pushReplacement(SwitipsRoute.PaypassSetupSuggestionScreen).let { navigate -> { navigate(); null } }
          // if there is a screen to return to, pop to settings screen
          newState.lceState.isSuccess && router.backstack().size > 1 -> router.popToThunk(SwitipsRoute.SettingsScreen).let { navigate -> { navigate(); null } }
          // else push default route
          else -> router.pushAndRemoveUntil(SwitipsRoute.defaultRoute()) { false }.let { navigate -> { navigate(); null } }
        }
      }
      is Decrypted -> {
        when {
          // reduce always maps Decrypted to success, so in practice every Decrypted navigates. The
          // predicate returns false for every route.
          newState.lceState.isSuccess -> router.pushAndRemoveUntil(SwitipsRoute.defaultRoute()) { false }.let { navigate -> { navigate(); null } }
          else -> null
        }
      }
      is CloseFingerprintDialog -> {
        // Closing pops to the root in either mode.
        router.popToRootThunk().let { navigate -> { navigate(); null } }
      }
      else -> null
    }
  }
}
