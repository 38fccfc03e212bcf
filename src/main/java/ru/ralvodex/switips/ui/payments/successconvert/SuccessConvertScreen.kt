/*
 * Declares the screen's MVI contract: the view exposes a done-click stream, and the state holds no
 * data.
 */
package ru.ralvodex.switips.ui.payments.successconvert

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface SuccessConvertScreen {
    interface View : MviView<ViewState> {
        fun openDoneIntent(): Observable<Unit>
    }

    /**
     * With a private constructor and no fields, INITIAL is the only instance, so every state the
     * screen sees is that one object.
     */
    class ViewState private constructor() {
        companion object {
            val INITIAL = ViewState()
        }
    }

    interface ViewRenderer
}
