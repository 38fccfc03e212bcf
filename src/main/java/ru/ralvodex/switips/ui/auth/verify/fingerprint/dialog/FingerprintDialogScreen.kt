/*
 * Defines the dialog's contract: Params carries the fingerprint mode, ViewState pairs the load
 * status with an optional fatal error text, View emits close clicks, and Renderer draws both
 * parts.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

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

  interface View: MviView<ViewState> {
    fun closeIntent(): Observable<Unit>
  }

  interface Renderer {

    fun renderState(lceState: LceStateGeneric<Unit, String>)

    fun showFatalError(text: String?)
  }
}
