/*
 * Contract of the rate screen: one stateless view state and a view exposing back and
 * profile-settings intents.
 */
package ru.ralvodex.switips.ui.profile.web

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object RateScreen {
    object ViewState

    interface View : MviView<ViewState> {
        fun goToProfileSettingsIntent(): Observable<Unit>
        fun backIntent(): Observable<Unit>
    }

    interface ViewRenderer
}
