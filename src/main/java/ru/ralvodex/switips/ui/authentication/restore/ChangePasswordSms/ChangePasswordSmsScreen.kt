/*
 * Declares the MVI contract for the SMS password-change screen. The view emits three observable
 * streams: single-field edits, snapshots of all field values and submit clicks. It then renders a
 * ViewState that holds the validation results for each field and a nullable state for the change
 * request.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

interface ChangePasswordSmsScreen {

    data class ViewState(
        val validationState: Map<ChangePasswordInputField, List<ValidationRuleResult>>,
        val changePasswordSmsState: LceStateGeneric<Unit, String>?
    )

    interface ViewStateRenderer {

        fun renderValidation(validation: Map<ChangePasswordInputField, List<ValidationRuleResult>>)

    }

    interface View: MviView<ViewState> {
        fun fieldChanges(): Observable<Pair<ChangePasswordInputField, String>>
        /**
         * Emits the whole form at once, while fieldChanges emits one field and its new text per
         * edit.
         */
        fun allFieldValues(): Observable<Map<ChangePasswordInputField, String>>
        fun submitClicks(): Observable<Unit>
    }
}
