/*
 * Defines the contract of the phone number screen. View supplies navigation clicks, save clicks
 * and phone text as streams, and receives ViewState through MviView. ViewRenderer splits drawing
 * into setters for save enablement, send state and the phone number.
 */
package ru.ralvodex.switips.ui.profile.profiledata.phonenumber

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiPhoneNumber

object ProfilePhoneNumberScreen {

    interface View : MviView<ViewState> {
        fun navigationClicks(): Observable<Unit>
        fun saveClicks(): Observable<Unit>
        fun phoneNumberTextIntent(): Observable<String>
    }

    interface ViewRenderer {
        fun setSaveEnabled(enabled: Boolean)
        fun renderSendState(state: LceStateGeneric<Unit, String>?)
        fun renderPhoneNumber(phoneNumber: UiPhoneNumber?)
    }

    /**
     * Of the four fields, only enableSave is non-nullable.
     */
    data class ViewState(
        val sendState: LceStateGeneric<Unit, String>?,
        val phoneNumberInit: UiPhoneNumber?,
        val enableSave: Boolean,
        val phoneNumber: UiPhoneNumber?)
}
