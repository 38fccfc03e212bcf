/*
 * Declares the dialog contract: params picking the mode, the state the presenter reduces into, and
 * the view and renderer interfaces for the close intent and display.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

import authentication.FingerprintDialogMode

import io.reactivex.Observable

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object FingerprintDialogScreen {
  data class Params(
      val mode: FingerprintDialogMode
  )
  data class ViewState(
      val lceState: LceStateGeneric<Unit, String>,
      val fatalErrorText: String?
  )

  interface View : MviView<ViewState> {
    fun closeIntent(): Observable<Unit>

  }
  interface Renderer {
    fun showState(state: LceStateGeneric<Unit, String>)
    fun showFatalError(text: String?)
  }
}
