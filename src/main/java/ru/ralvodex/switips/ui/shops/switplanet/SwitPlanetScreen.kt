/*
 * Declares the view contract, an empty renderer marker and a singleton state that holds no data.
 */
package ru.ralvodex.switips.ui.shops.switplanet

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface SwitPlanetScreen {
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
    }

    interface ViewRenderer

    object ViewState
}
