/*
 * Contract for the confirm-code screen: the View turns user actions into Rx streams, the renderer
 * draws validation results and the send-new-code state, and ViewState bundles both with the
 * confirm-code state.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

interface ConfirmCodeScreen {
  interface View : MviView<ViewState> {
    /**
     * The code comes with the confirm click.
     */
    fun confirmCodeIntent(): Observable<String>
    fun confirmCodeErrorDismissed(): Observable<Unit>
    fun sendNewCodeIntent(): Observable<Unit>
    fun sendNewCodeErrorDismissed(): Observable<Unit>
    fun sendNewCodeSuccessDismissed(): Observable<Unit>
  }

  interface ViewStateRenderer {
    fun renderValidationState(validationState: List<ValidationRuleResult>)
    fun renderSendNewCodeState(state: LceStateGeneric<String, String>?)
  }

  /**
   * Both operation states may be null; confirm has Unit content, while send-new-code has String
   * content and a String error.
   */
  data class ViewState(
    val validationState: List<ValidationRuleResult>,
    val confirmCodeState: LceStateGeneric<Unit, String>?,
    val sendNewCodeState: LceStateGeneric<String, String>?
  )
}
