/*
 * Declares the pay-password screen contract. View exposes the continue (entered password), back
 * and error-dismiss intents that the presenter listens to. ViewState holds the check state, the
 * loaded profile and the demo error, which the presenter's reduce updates; ViewRenderer shows two
 * of them.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.UserProfile

class PayPassScreen {

    interface View : MviView<ViewState> {
        fun continueIntent(): Observable<String>
        fun backIntent(): Observable<Unit>
        fun dismissErrorIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun showCheckPasswordState(state: LceStateGeneric<Unit, String>?)
        fun showDemoError(demoError: String?)
    }

    data class ViewState(
        val checkPasswordState: LceStateGeneric<Unit, String>? = null,
        val profile: UserProfile? = null,
        val demoError: String? = null
    )
}
