/*
 * Defines the sign-up screen contract: one immutable state, the view's input streams, and a
 * renderer for parts of that state. View is an MviView of ViewState and exposes one RxJava
 * Observable per user action. Field streams emit SignUpInputField-to-text maps, the captcha stream
 * emits a String, and the rest emit Unit. ViewStateRenderer splits drawing into validation,
 * consent, captcha and license-message pieces, each taking fields that match ViewState's.
 */
package ru.ralvodex.switips.ui.authentication.signup

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult

interface SignUpScreen {

    /**
     * As a data class, it supports equals and copy; a null signUpState, showCaptcha or fieldValues
     * is a legal value and must be handled apart from false or empty.
     */
    data class ViewState(
        val validationState: Map<SignUpInputField, List<ValidationRuleResult>>,
        val signUpState: LceStateGeneric<Unit, String>?,
        val showLicenseNotAcceptedMessage: Boolean,
        val isLicenseConsentAccepted: Boolean,
        val isOfferConsentAccepted: Boolean,
        val isAdsConsentAccepted: Boolean,
        val showCaptcha: Boolean?,
        val fieldValues: Map<SignUpInputField, String>?
    )

    interface View : MviView<ViewState> {
        fun fieldValueChanges(): Observable<Map<SignUpInputField, String>>
        fun captchaSuccessful(): Observable<String>
        fun signUpRequests(): Observable<Map<SignUpInputField, String>>
        fun captchaShown(): Observable<Unit>
        fun errorDismissals(): Observable<Unit>
        fun licenseNotAcceptedDismissals(): Observable<Unit>
        fun licenseConsentClicks(): Observable<Unit>
        fun offerConsentClicks(): Observable<Unit>
        fun adsConsentClicks(): Observable<Unit>
        fun loginClicks(): Observable<Unit>
    }

    interface ViewStateRenderer {
        fun renderValidationState(validationState: Map<SignUpInputField, List<ValidationRuleResult>>)
        fun renderConsents(
            isLicenseConsentAccepted: Boolean,
            isOfferConsentAccepted: Boolean,
            isAdsConsentAccepted: Boolean
        )
        fun renderCaptcha(showCaptcha: Boolean?)
        fun renderLicenseNotAccepted(showLicenseNotAcceptedMessage: Boolean)
    }
}
