/*
 * Drives a fingerprint dialog. On start it runs one fingerprint operation picked by the screen
 * mode: either enabling fingerprint login or authenticating with the stored PIN. Each result
 * becomes a screen action, and the reducer folds actions into a state holding a loading, content
 * or error status plus an optional fatal error text. Effects come from the same actions: a
 * successful result navigates to the screen after authentication, and the close intent goes back.
 * Navigation commands are wrapped in lambdas, so they run only when the effect is invoked.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

import authentication.FingerprintDialogMode
import authentication.NextScreenAfterAuth

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.fingerprint.entity.FingerprintAuthResult
import ru.ralvodex.base.ui.core.util.toCommand
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.ui.auth.verify.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class FingerprintDialogPresenter @Inject constructor(
  router: Router<SwitipsRoute, in RouteContext>,
  schedulers: AppSchedulers,
  private val fingerprintModel: FingerprintModel,
  private val params: FingerprintDialogScreen.Params,
  private val resourceReader: ResourceReader,
  private val nextScreenAfterAuth: NextScreenAfterAuth,
  private val scope: Scope
) : BaseMviPresenter<FingerprintDialogScreen.View, FingerprintDialogScreen.ViewState, ScreenAction>(
  schedulers
) {

  init {
    // a missing fingerprint is only reported here, the dialog is still created
    try {
      if (!fingerprintModel.isFingerprintAvailable())
        throw IllegalArgumentException("for FingerprintDialog fingerprint must be available. Check fingerprint availability.")
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

  /**
   * Router with the in-projection removed, used for every navigation command built in
   * createEffect.
   */
  private val router: Router<SwitipsRoute, RouteContext> = router as Router<SwitipsRoute, RouteContext>

  /**
   * A getter, so each read builds a new state: loading, with no fatal error.
   */
  override val initialState: FingerprintDialogScreen.ViewState
    get() = FingerprintDialogScreen.ViewState(lceState = LceStateGeneric.loading(Unit), fatalErrorText = null)

  override fun reduce(
    previousState: FingerprintDialogScreen.ViewState,
    action: ScreenAction
  ): FingerprintDialogScreen.ViewState {
    // Actions not listed, such as CloseFingerprintDialog, leave the state unchanged. Help replaces
    // lceState with the hint, while KeyInvalidated keeps lceState and sets only fatalErrorText.
    return when (action) {
      is Decrypted -> previousState.copy(lceState = LceStateGeneric.content(Unit))
      is Failed -> {
        val errorMessage = resourceReader.getString(R.string.fingerprint_dialog_finger_not_recognized)
        // A failed match is a recoverable error; fatalErrorText is left as it was.
        previousState.copy(lceState = LceStateGeneric.error(errorMessage))
      }
      is Error -> {
        // With a null message, lceState gets an empty error and fatalErrorText falls back to the
        // fatal error resource; with message "x", both hold "x".
        val errorMessage = action.error.message ?: resourceReader.getString(R.string.fingerprint_dialog_finger_fatal_error)
        previousState.copy(lceState = LceStateGeneric.error(action.error.message ?: ""), fatalErrorText = errorMessage)
      }
      is Help -> previousState.copy(lceState = LceStateGeneric.error(action.message))
      is KeyInvalidated -> previousState.copy(
        fatalErrorText = resourceReader.getString(R.string.fingerprint_dialog_finger_was_changed)
      )
      else -> previousState
    }
  }

  override fun createEffect(
    previousState: FingerprintDialogScreen.ViewState,
    newState: FingerprintDialogScreen.ViewState,
    action: ScreenAction
  ): (() -> Any)? {
    // Only a Decrypted action whose new state is content, and a close action, produce an effect;
    // everything else returns null.
    return when (action) {
      is Decrypted -> if (newState.lceState.isContent) {
        // The command is built here but wrapped, so navigation happens only when the effect is
        // invoked. PinClear turns the PIN off and pops PinVerify, which lies under this dialog.
        val closeDialog = if (nextScreenAfterAuth == NextScreenAfterAuth.PinClear) router.pop() else null
        // PinCodeModel is looked up from the scope when the effect is created, before the effect
        // runs.
        nextScreenAfterAuth.toCommand(router, scope, scope.getInstance(PinCodeModel::class.java))
          .let { command -> { closeDialog?.invoke(); command() } }
      } else {
        null
      }
      is CloseFingerprintDialog -> router.back().let { command -> { command() } }
      else -> null
    }
  }

  override fun createIntents(): List<Observable<out ScreenAction>> {
    // Two streams: the fingerprint result stream, chosen once by params.mode, and close clicks
    // from the view.
    return listOf(
      when (params.mode) {
        // Both Encrypted and Decrypted results map to Decrypted, so either mode reaches the same
        // success path.
        FingerprintDialogMode.Encript -> intent { fingerprintModel.enableFingerprint() }
          .map {
            when (it) {
              is FingerprintAuthResult.Encrypted -> Decrypted(it.value)
              is FingerprintAuthResult.Decrypted -> Decrypted(it.value)
              is FingerprintAuthResult.Failed -> Failed
              is FingerprintAuthResult.Help -> Help(it.message)
              is FingerprintAuthResult.Error -> Error(it.error)
              is FingerprintAuthResult.KeyInvalidated -> KeyInvalidated
            }
          }
        // Same mapping as above; only the source call differs.
        FingerprintDialogMode.Decrypt -> intent { fingerprintModel.authenticateWithStoredPin() }
          .map {
            when (it) {
              is FingerprintAuthResult.Encrypted -> Decrypted(it.value)
              is FingerprintAuthResult.Decrypted -> Decrypted(it.value)
              is FingerprintAuthResult.Failed -> Failed
              is FingerprintAuthResult.Help -> Help(it.message)
              is FingerprintAuthResult.Error -> Error(it.error)
              is FingerprintAuthResult.KeyInvalidated -> KeyInvalidated
            }
          }
      },
      intent(FingerprintDialogScreen.View::closeIntent).map { CloseFingerprintDialog }
    )
  }
}
