/*
 * MVI contract for the consideration screen: an empty view state and one confirm-click intent.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.consideration

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ConsiderationScreen {
    class ViewState

    interface View : MviView<ViewState> {
        fun okIntent(): Observable<Unit>
    }
}
