/*
 * Contract for the send-code screen: the view state holds validation results and a nullable LCE
 * state for the request, and the view exposes streams of submitted text and error dismissals for
 * the presenter to use as intents.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

interface SendCodeScreen {

    data class ViewState(
        val validationState: List<ValidationRuleResult>,
        val sendCodeState: LceStateGeneric<String, String>?
    )

    interface ViewStateRenderer {
        fun renderValidation(validationResults: List<ValidationRuleResult>)
    }

    interface View : MviView<ViewState> {
        fun sendCodeIntent(): Observable<String>
        fun sendCodeErrorDismissed(): Observable<Unit>
    }
}
