/*
 * Contract between the send-code view and its presenter: the state the view renders and the
 * intents it emits.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

object SendCodePhoneScreen {

    /**
     * SendCodeSmsState holds the request's loading flag, content and error, and is null before any
     * request and after an error is dismissed.
     */
    data class ViewState(
        val validationState: List<ValidationRuleResult>,
        val SendCodeSmsState: LceStateGeneric<String, String>?
    )

    interface ViewStateRenderer {
        fun renderValidationState(validationState: List<ValidationRuleResult>)
    }

    interface View : MviView<ViewState> {
        fun sendCodeIntent(): Observable<String>
        fun errorDismissIntent(): Observable<Unit>
    }
}
