/*
 * Defines the screen's contract. View exposes user input as Observables for the presenter,
 * ViewRenderer lists the update calls for each part, and ViewState holds what is drawn.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiSmsCode

interface ProfileSmsCodeScreen {
    interface View : MviView<ViewState> {
        fun navigationClicks() : Observable<Unit>
        fun smsCodeTextIntent() : Observable<String>
        fun sendClicks() : Observable<Unit>
        fun resendClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun setSendEnabled(enabled: Boolean)
        fun renderSecondsToResend(secondToResend: Int?)
        fun renderSendState(sendState: LceStateGeneric<Unit, String>?)
    }

    /**
     * sendState and secondToResend are nullable, which matches the nullable parameters of
     * renderSendState and renderSecondsToResend.
     */
    data class ViewState(
            val sendState : LceStateGeneric<Unit, String>?,
            val enableSave: Boolean,
            val smsCode : UiSmsCode?,
            val secondToResend: Int?,
            val enableResend : Boolean?
    )
}
