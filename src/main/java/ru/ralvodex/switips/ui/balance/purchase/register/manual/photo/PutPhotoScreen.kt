/*
 * Defines the photo step's contract. It holds the rendered state, the three user streams the
 * presenter subscribes to, and the rendering callbacks for the menu and registration state.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import io.reactivex.Observable
import java.io.File
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

object PutPhotoScreen {
    data class ViewState(
        val showBottomMenu: Boolean,
        val picture: File?,
        val manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>?)

    interface View : MviView<ViewState> {
        /**
         * Each emitted file becomes the picture and starts registration.
         */
        fun pictureGetIntent(): Observable<File>
        fun backIntent(): Observable<Unit>
        /**
         * Shows the bottom menu.
         */
        fun addPhotoIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderBottomMenu(visible: Boolean)
        fun renderManualRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?)
    }
}
