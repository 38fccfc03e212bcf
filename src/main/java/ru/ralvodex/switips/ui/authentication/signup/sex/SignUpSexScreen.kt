/*
 * Declares the screen's contract: the state the presenter renders and the three intent streams the
 * view must supply.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Sex

interface SignUpSexScreen {
  data class ViewState(
    val sexInit: UiSignUpSex,
    val sex: UiSignUpSex,
    val state: LceStateGeneric<Unit, String>
  )

  interface View : MviView<ViewState> {
    fun backIntent(): Observable<Unit>
    fun saveStartedIntent(): Observable<Unit>
    /**
     * Emits the domain Sex, which the presenter converts to UiSignUpSex.
     */
    fun sexChangedIntent(): Observable<Sex>
  }
}
