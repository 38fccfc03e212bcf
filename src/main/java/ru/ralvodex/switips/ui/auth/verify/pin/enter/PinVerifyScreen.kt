/*
 * Describes a PIN verification screen as MVI contracts. It has three parts: an immutable ViewState
 * snapshot, a View that exposes each user input as an RxJava Observable and is typed on that
 * ViewState through MviView, and a renderer with one call per visual concern. Input leaves the
 * View as streams, while state comes back as whole ViewState copies whose fields the renderer
 * methods take in small groups.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import authentication.PinViewState

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView

import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

interface PinVerifyScreen {

  /**
   * Defaults describe a fresh screen: no code entered, a four-digit length, five attempts left, no
   * errors and every flag false. keyBoardState and fingerprintState have no default, so each copy
   * must supply them.
   */
  data class ViewState(
      val keyBoardState: PinViewState,
      val fingerprintState: FingerprintStoreState,
      val message: String = "",
      val code: String? = null,
      val codeSize: Int = 4,
      val errorMessage: String? = null,
      val isLoading: Boolean = false,
      val isPinEnterSuccessfullyFinished: Boolean = false,
      val pinCodeSetError: String? = null,
      val attemptsLeft: Int = 5,
      val forcedPinDisableErrorMessage: String? = null,
      val showFingerprintErrorInitializationDialog: Boolean = false,
      val pinCompleteState: Boolean = false,
      val exitClicked: Boolean = false,
      val clearPinState: Boolean = false,
      val reloadActivity: Boolean = false,
      val attemptsExhausted: Boolean = false
  )

  interface View : MviView<ViewState> {

    fun backspaceClicks(): Observable<Unit>
    fun keyboardStates(): Observable<PinViewState>
    fun forgotPinClicks(): Observable<Unit>
    fun fingerprintEnabledChanges(): Observable<Boolean>
    fun fingerprintClicks(): Observable<Unit>
    fun exitClicks(): Observable<Unit>
    fun retryClicks(): Observable<Unit>
    fun backClicks(): Observable<Unit>

    // Characters entered into the PIN field
    fun pinDigitClicks(): Observable<Char>

    fun dismissClicks(): Observable<Unit>
  }

  interface ViewStateRenderer {
    fun renderKeyboardState(keyBoardState: PinViewState, fingerprintState: FingerprintStoreState)
    fun renderCodeSize(code: String?, codeSize: Int)
    fun showError(show: Boolean, message: String?)
    fun animateLabels(animate: Boolean, message: String, errorMessage: String?)
    fun setLoading(isLoading: Boolean)
    fun showMessage(message: String)
    fun showForcedDisableError(message: String?)
    fun confirmExit(exitClicked: Boolean)
  }
}
