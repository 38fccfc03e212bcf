/*
 * Contract that pairs the view's OK-tap intent stream with an empty view state class.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface NoConsiderationScreen {

    interface View : MviView<ViewState> {
        fun okIntent(): Observable<Unit>
    }

    class ViewState
}
