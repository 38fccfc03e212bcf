/*
 * Contract for the paypass setup screen: the View exposes streams of user input, ViewState holds
 * what to show, and ViewRenderer draws each ViewState field on its own.
 */
package ru.ralvodex.switips.ui.paypass.setup

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object PaypassSetupScreen {

  interface View : MviView<ViewState> {
    fun paypassChanges(): Observable<EnteredPaypass>
    fun sureBackClicks(): Observable<Unit>
    fun backClicks(): Observable<Unit>
    fun sureDialogDismisses(): Observable<Unit>
    fun saveClicks(): Observable<EnteredPaypass>
  }

  /**
   * By default save is disabled, there is no update state and no dialog; a non-null Unit in
   * sureDialog marks the dialog as present.
   */
  data class ViewState(
      val saveEnabled: Boolean = false,
      val updatePaypassState: LceStateGeneric<Unit, String>? = null,
      val sureDialog: Unit? = null
  )

  interface ViewRenderer {
    fun renderSaveEnabled(saveEnabled: Boolean)
    fun renderUpdatePaypassState(state: LceStateGeneric<Unit, String>?)
    fun renderSureDialog(sureDialog: Unit?)
  }

  /**
   * Holds the two separately entered paypass strings.
   */
  data class EnteredPaypass(val first: String, val second: String)
}
