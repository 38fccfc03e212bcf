/*
 * Declares the theme screen's contract: the view supplies back and light-toggle streams, and the
 * state holds the current flag and a before/after pair.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ThemeScreen {

    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
        fun isLightChangeIntent(): Observable<Boolean>
    }

    interface ViewRenderer {
        fun renderIsLight(isLight: Boolean?)
        fun renderBeforeAfter(beforeAfter: Pair<Boolean?, Boolean?>?)
    }

    /**
     * Both fields stay null until the startup event is reduced.
     */
    data class ViewState(
            val isLight: Boolean? = null,
            val beforeAfter: Pair<Boolean?, Boolean?>? = null
    )
}
