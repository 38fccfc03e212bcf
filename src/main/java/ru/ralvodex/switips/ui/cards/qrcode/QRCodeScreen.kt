package ru.ralvodex.switips.ui.cards.qrcode

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView

interface QRCodeScreen {

    // this screen keeps no view state
    class ViewState

    /**
     * Each emission is turned into one BackStarted event.
     */
    interface View : MviView<ViewState> {
        fun backIntent(): Observable<Unit>
    }

    interface ViewRenderer
}
