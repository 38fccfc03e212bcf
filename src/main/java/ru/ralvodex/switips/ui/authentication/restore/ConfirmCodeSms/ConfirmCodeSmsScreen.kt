/*
 * Declares the contract of the SMS code confirmation screen: the state it renders and the user
 * input streams its view must expose.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

object ConfirmCodeSmsScreen {

    /**
     * Holds the validation results, the code confirmation request state and the new-code request
     * state; the two request states may be null.
     */
    data class ViewState(
        val validationState: List<ValidationRuleResult>,
        val confirmCodeSmsState: LceStateGeneric<Unit, String>?,
        val sendNewCodeState: LceStateGeneric<String, String>?
    )

    /**
     * Each stream is a separate source of user input for the presenter.
     */
    interface View : MviView<ViewState> {
        fun sendNewCodeClicks(): Observable<Unit>
        fun codeInputChanges(): Observable<String>
        fun errorDismissals(): Observable<Unit>
        fun sendNewCodeErrorDismissals(): Observable<Unit>
        fun newCodeSentMessageDismissals(): Observable<Unit>
    }

    /**
     * Callbacks for the validation errors and the new-code success message; the nullable resend
     * state is passed through as is.
     */
    interface ViewStateRenderer {
        fun renderValidationState(validationState: List<ValidationRuleResult>)
        fun renderSendNewCodeSuccessMessage(state: LceStateGeneric<String, String>?)
    }

}
