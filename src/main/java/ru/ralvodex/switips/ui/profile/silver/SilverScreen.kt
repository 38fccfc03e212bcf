/*
 * Declares the silver screen's contract. The view exposes back, text and save intents, the
 * presenter folds them into ViewState, and the renderer shows send state, messages and the save
 * button's enabled flag.
 */
package ru.ralvodex.switips.ui.profile.silver

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object SilverScreen {

  interface View : MviView<ViewState> {
    fun backIntent(): Observable<Unit>
    fun invitedLoginTextIntent(): Observable<String>
    fun saveStartedIntent(): Observable<Unit>
  }

  /**
   * enableSave starts true, so save is allowed before any text arrives.
   */
  data class ViewState(
      val invitedLogin: String? = null,
      val invitedLoginText: String? = null,
      val enableSave: Boolean = true,
      val sendState: LceStateGeneric<Unit, String>? = null
  )

  interface ViewRenderer {
    fun showSendState(state: LceStateGeneric<Unit, String>?)
    fun showMessage(message: String?)
    fun setSaveEnabled(enabled: Boolean)
  }

}
