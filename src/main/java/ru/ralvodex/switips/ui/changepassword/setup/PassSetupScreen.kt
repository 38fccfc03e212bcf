/*
 * Declares the password setup screen's contract. The view emits both entered passwords on every
 * change and on submit, plus navigation clicks. A renderer draws the update state and whether
 * saving is enabled, all from one rendered state.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

interface PassSetupScreen {
    data class EnteredPass(val firstPassword: String, val secondPassword: String)

    interface View : MviView<ViewState> {
        fun passwordChanges(): Observable<EnteredPass>
        fun navigationClicks(): Observable<Unit>
        fun passwordSubmits(): Observable<EnteredPass>
    }

    interface ViewRenderer {
        fun renderUpdatePassState(state: LceStateGeneric<Unit, String>?)
        fun renderSaveEnabled(enabled: Boolean)
    }

    /**
     * Both validation lists and updatePassState may be null, so renderers must handle absence;
     * only saveEnabled is always set.
     */
    data class ViewState(
            val passwordValidationState: List<ValidationRuleResult>?,
            val passwordConfirmValidationState: List<ValidationRuleResult>?,
            val saveEnabled: Boolean,
            val updatePassState: LceStateGeneric<Unit, String>?
    )
}
