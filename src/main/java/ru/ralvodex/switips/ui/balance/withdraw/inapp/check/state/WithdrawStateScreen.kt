/*
 * Declares the screen's contract: the reduced state (the state list and the progress of saving the
 * choice), the view's click streams, and a renderer for the list.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.State

interface WithdrawStateScreen {

  data class ViewState(
    val states: List<State>? = null,
    val stateState: LceStateGeneric<Unit, String>? = null
  )

  interface View : MviView<ViewState> {
    fun navigationClicks(): Observable<Unit>
    fun stateClicks(): Observable<State>
  }

  interface ViewRenderer {
    fun showStates(states: List<State>)
  }
}
