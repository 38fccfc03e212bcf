/*
 * Defines how the change-password view and its presenter talk to each other. The view exposes its
 * input as streams, either one edit at a time or the whole form at once. It gets back a ViewState,
 * which holds each field's validation results and the state of the change request.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

internal object ChangePasswordScreen {
    /**
     * Validation results are stored per input field, so each field can show its own errors
     * independently.
     */
    data class ViewState(
        val validationState: Map<ChangePasswordInputField, List<ValidationRuleResult>>,
        val changePasswordState: LceStateGeneric<Unit, String>?
    )

    interface ViewStateRenderer {
        /**
         * Receives the whole per-field map at once rather than one field at a time.
         */
        fun renderValidationState(validationState: Map<ChangePasswordInputField, List<ValidationRuleResult>>)
    }


    interface View : MviView<ViewState> {
        fun submitClicks(): Observable<Unit>
        fun fieldChanges(): Observable<Pair<ChangePasswordInputField, String>>
        /**
         * Emits the whole form in one map, unlike fieldChanges, which emits a single field's new
         * value for each edit.
         */
        fun changePasswordIntent(): Observable<Map<ChangePasswordInputField, String>>
    }
}
