/*
 * Describes the birthday screen's MVI contract: View emits the typed birthday text, save clicks
 * and back clicks as RxJava Observables and is rendered from a ViewState, while ViewRenderer
 * applies that state piece by piece as send status, save-button enablement and the birthday.
 */
package ru.ralvodex.switips.ui.profile.profiledata.birthday

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday

object ProfileBirthdayScreen {

    interface View : MviView<ViewState> {

        fun birthdayTextIntent(): Observable<String>

        fun saveClicks(): Observable<Unit>

        fun backClicks(): Observable<Unit>

    }

    /**
     * sendState, birthdayInit and birthday are nullable, so renderers must cope with null for each
     * of them.
     */
    data class ViewState(
        val sendState: LceStateGeneric<Unit, String>?,
        val birthdayInit: UiBirthday?,
        val enableSave: Boolean,
        val birthday: UiBirthday?
    )

    interface ViewRenderer {

        fun renderSendState(isSend: LceStateGeneric<Unit, String>?)

        fun renderSaveEnabled(enabled: Boolean)

        fun renderBirthday(birthday: UiBirthday?)
    }
}
