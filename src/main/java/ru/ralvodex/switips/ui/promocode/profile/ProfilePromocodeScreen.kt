/*
 * Sets the contract for the promocode profile view: three Unit click streams for the presenter,
 * and a state with nothing in it.
 */
package ru.ralvodex.switips.ui.promocode.profile

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.ui.mvi.core.MviView

class ProfilePromocodeScreen {
    interface View : MviView<ViewState> {

        fun backPressIntent(): Observable<Unit>
        fun openActivePromocodePageIntent(): Observable<Unit>
        fun openNotActivePromocodePageIntent(): Observable<Unit>
    }

    /**
     * With no fields, every instance is alike, so the view gets nothing to render from it.
     */
    class ViewState {
    }
}
