/*
 * Holds the restore screen's state, its intent contract and the renderer hook. Unit in
 * restoreDialog means the dialog should be shown, and null means it is hidden.
 */
package ru.ralvodex.switips.ui.paypass.restore

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object PaypassRestoreScreen {

  data class ViewState(
    val restoreDialog: Unit? = null
  ) {
    fun withRestoreDialog(args: Unit?) = copy(restoreDialog = args)
  }

  interface View : MviView<ViewState> {
    fun backIntent(): Observable<Unit>
    fun restoreClicked(): Observable<Unit>
    fun restoreDialogDismissed(): Observable<Unit>
    fun gotoFeedbackIntent(): Observable<Unit>
  }

  interface ViewRenderer {
    fun renderRestoreDialog(args: Unit?)
  }
}
