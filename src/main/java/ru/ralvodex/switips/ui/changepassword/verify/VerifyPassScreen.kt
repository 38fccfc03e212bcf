/*
 * Declares the MVI contract for the password verification screen. The View exposes password input,
 * check clicks and demo clicks as Observables and renders ViewState. ViewRenderer draws the check
 * result and demo error held in that state.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.UserProfile

interface VerifyPassScreen {

    interface View : MviView<ViewState> {
        fun passwordCheckClicks(): Observable<Unit>
        fun passwordInput(): Observable<String>
        fun demoClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderCheckPasswordState(checkPasswordState: LceStateGeneric<Unit, String>?)

        fun showDemoError(demoError: String?)
    }

    data class ViewState(
        val checkPasswordState: LceStateGeneric<Unit, String>? = null,
        val profile: UserProfile? = null,
        val demoError: String? = null
    )
}
