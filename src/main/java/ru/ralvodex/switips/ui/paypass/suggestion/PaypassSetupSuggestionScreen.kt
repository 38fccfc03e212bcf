/*
 * Suggestion screen contract: the view emits only setup clicks, and its state holds nothing.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

internal object PaypassSetupSuggestionScreen {

  internal interface View : MviView<ViewState> {
    fun setupClicks(): Observable<Unit>
  }

  class ViewState
}
