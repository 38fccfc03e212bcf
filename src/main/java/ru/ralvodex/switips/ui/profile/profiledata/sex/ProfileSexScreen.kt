/*
 * Declares the state rendered by the sex-selection screen and the view's input streams, which are
 * sex selections, save clicks and back clicks.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex

class ProfileSexScreen {

    /**
     * Keeps the initially loaded sex beside the current choice, and tracks the progress of saving
     * in state.
     */
    data class ViewState(
        val sexInit: UiProfileSex,
        val sex: UiProfileSex,
        val state: LceStateGeneric<Unit, String>,
        val birthday: UiBirthday?,
        val language: Language?
    )

    interface View : MviView<ViewState> {
        fun sexSelections(): Observable<Sex>
        fun saveClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
    }
}
