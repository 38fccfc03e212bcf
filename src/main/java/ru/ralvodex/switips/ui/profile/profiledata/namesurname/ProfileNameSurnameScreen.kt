/*
 * Declares the contract of the name-and-surname screen. View feeds user input to the presenter as
 * Observables and receives ViewState. ViewRenderer holds one rendering call per part of the state.
 * ViewState keeps the initially shown name next to the currently shown one, plus the send state
 * and the save flag.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname

object ProfileNameSurnameScreen {

    interface View : MviView<ViewState> {
        fun navigationClicks(): Observable<Unit>
        /**
         * Name and surname arrive together in one Pair, so both fields are always emitted at once.
         */
        fun nameSurnameChanges(): Observable<Pair<String, String>>
        fun saveClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderNameSurname(name: UiNameSurname?)
        fun setSaveEnabled(enabled: Boolean)
        fun renderSendState(sendState: LceStateGeneric<Unit, String>?)
    }

    data class ViewState(
        val sendState: LceStateGeneric<Unit, String>?,
        /** Первоначально отображаемое имя и фамилия */
        val nameSurnameInit: UiNameSurname?,
        val enableSave: Boolean,
        /** Отображаемое имя и фамилия */
        val nameSurname: UiNameSurname?
    )
}
