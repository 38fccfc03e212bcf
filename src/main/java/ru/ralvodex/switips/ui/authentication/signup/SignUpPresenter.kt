/*
 * Drives the sign-up screen as an MVI presenter. View inputs and the authentication model's
 * sign-up state are mapped into screen events, `reduce` folds each event into a new immutable
 * ViewState, and `commandReducer` turns some events into deferred side effects. Fields are
 * validated when focus leaves, ignoring blank fields, and again on submit, covering all fields. A
 * submit with valid fields and both required consents asks for the captcha. Only a successful
 * captcha leads to the `signUp` call, built from the field values that the last submit stored in
 * state. A login click navigates back through the router.
 */
package ru.ralvodex.switips.ui.authentication.signup

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.hasErrors
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.validateEmail
import ru.ralvodex.switips.ui.core.mappers.validateLogin
import ru.ralvodex.switips.ui.core.mappers.validatePassword
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute

internal class SignUpPresenter @Inject constructor(
    private val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    private val appRouter: Router<SwitipsRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<SignUpScreen.View, SignUpScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Each stream maps one source (view input or model state) to a single ScreenEvent type, and
     * every stream built here is included in the returned list.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {

        // Emissions of `fieldValueChanges` become FocusLeave, which validates with
        // `skipEmptyFields` set to true, so fields the user has not filled in show no errors yet.
        val focusChanges = intent(SignUpScreen.View::fieldValueChanges)
            .map { fieldValues ->
                FocusLeave(fieldValues)
            }

        val signUpIntent = intent(SignUpScreen.View::signUpRequests)
            .map { signUpRequest ->
                SignUpRequested(signUpRequest)
            }

        // Model errors are turned into UI messages here, so the ViewState only holds display-ready
        // errors, and a null error stays null.
        val signUpStateChanges = intent { authenticationModel.signUpState }
            .map { state ->
                val uiError = state.error?.let { errorToUiMessage(it, resourceReader) }
                val newState = LceStateGeneric(state.isLoading, state.content, uiError)
                SignUpStateChanged(newState)
            }

        val loginIntent = intent(SignUpScreen.View::loginClicks)
            .map { LoginRequested() }

        val licenseConsentRequests = intent(SignUpScreen.View::licenseConsentClicks)
            .map { LicenseConsentChangeRequested() }
        val offerConsentRequests = intent(SignUpScreen.View::offerConsentClicks)
            .map { OfferConsentChangeRequested() }
        val adsConsentRequests = intent(SignUpScreen.View::adsConsentClicks)
            .map { AdsConsentChangeRequested() }
        val licenseMessageDismissEvents = intent(SignUpScreen.View::licenseNotAcceptedDismissals)
            .map { LicenseNotAcceptedMessageDismissed() }
        val signUpErrorDismissEvents = intent(SignUpScreen.View::errorDismissals)
            .map { SignUpErrorDismissed() }

        val captchaSuccessfulEvent = intent(SignUpScreen.View::captchaSuccessful)
            .map { CaptchaSuccessful(it) }

        val captchaIsShowedEvent = intent(SignUpScreen.View::captchaShown)
            .map { CaptchaIsShowed() }

        return listOf(
            focusChanges,
            signUpIntent,
            signUpStateChanges,
            licenseConsentRequests,
            offerConsentRequests,
            adsConsentRequests,
            licenseMessageDismissEvents,
            signUpErrorDismissEvents,
            loginIntent,
            captchaSuccessfulEvent,
            captchaIsShowedEvent
        )
    }

    /**
     * The getter builds a fresh state on every access. A null `showCaptcha` means no captcha
     * decision is pending, and a null `fieldValues` means the form has not been submitted yet.
     */
    override val initialState: SignUpScreen.ViewState
        get() = SignUpScreen.ViewState(
            validationState = emptyMap(),
            signUpState = null,
            isLicenseConsentAccepted = false,
            isOfferConsentAccepted = false,
            isAdsConsentAccepted = false,
            showLicenseNotAcceptedMessage = false,
            showCaptcha = null,
            fieldValues = null
        )

    override fun reduce(
        previousState: SignUpScreen.ViewState,
        event: ScreenEvent
    ): SignUpScreen.ViewState {
        return when(event) {

            is FocusLeave -> {
                val newValidationResults = validateFields(event.fieldValues, skipEmptyFields = true)
                previousState.copy(
                    validationState = newValidationResults
                )
            }

            is SignUpRequested -> {
                // On submit every field is validated, including blank ones, so empty required
                // fields now report errors.
                val newValidationResults = validateFields(event.fieldValues, skipEmptyFields = false)
                // the consent message is shown only when the fields themselves are valid
                val mustShowLicenseNotAccepted = !(previousState.isLicenseConsentAccepted &&
                        previousState.isOfferConsentAccepted) && !hasErrors(newValidationResults)
                // Example: with valid fields, license accepted and offer not accepted, the consent
                // message is true and the captcha is false. With invalid fields and no consents,
                // both are false and only the validation errors appear.
                val mustShowCaptcha = !hasErrors(newValidationResults) && !mustShowLicenseNotAccepted
                // The submitted values are kept in state because the CaptchaSuccessful command
                // later reads them from `newState` to build the credentials.
                previousState.copy(
                    validationState = newValidationResults,
                    showLicenseNotAcceptedMessage = mustShowLicenseNotAccepted,
                    showCaptcha = mustShowCaptcha,
                    fieldValues = event.fieldValues
                )
            }

            is SignUpStateChanged -> {
                // A loading state that already carries content is ignored and the previous
                // `signUpState` is kept. Any other state replaces it, including an error or
                // loading without content.
                if (!(event.model.isLoading && event.model.content != null)) {
                    previousState.copy(signUpState = event.model)
                } else {
                    previousState
                }
            }

            is LicenseConsentChangeRequested -> {
                // The consent flags toggle on each click. Only license and offer consent are
                // checked before submitting, and ads consent is sent as `subscriptionAgreement`.
                previousState.copy(isLicenseConsentAccepted = !previousState.isLicenseConsentAccepted)
            }

            is OfferConsentChangeRequested -> {
                previousState.copy(isOfferConsentAccepted = !previousState.isOfferConsentAccepted)
            }

            is AdsConsentChangeRequested -> {
                previousState.copy(isAdsConsentAccepted = !previousState.isAdsConsentAccepted)
            }

            is LicenseNotAcceptedMessageDismissed -> {
                previousState.copy(showLicenseNotAcceptedMessage = false)
            }

            is SignUpErrorDismissed -> {
                // Dismissing the error clears the whole `signUpState`, not just its error.
                previousState.copy(signUpState = null)
            }

            is LoginRequested -> previousState
            is CaptchaSuccessful -> previousState
            is CountryChanged, is CountryChoseStart, is GenderChoseStart, is SexChanged -> previousState
            is CaptchaIsShowed -> {
                // Resetting to null means the true value set by SignUpRequested lasts only until
                // the view reports that the captcha has been shown.
                previousState.copy(showCaptcha = null)
            }
        }
    }

    /**
     * Returns a deferred action, or null for no side effect. It runs with the already reduced
     * `newState`, and for CaptchaSuccessful that state is unchanged by `reduce`.
     */
    override fun commandReducer(
        previousState: SignUpScreen.ViewState,
        newState: SignUpScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when(event) {
            is CaptchaSuccessful -> {
                // Validation state is re-checked here because a FocusLeave after the submit may
                // have replaced it with fresh results.
                if (!hasErrors(newState.validationState) && !newState.showLicenseNotAcceptedMessage) {
                    return {
                        val fieldValues = newState.fieldValues
                        // nothing to submit until the sign-up form has been sent at least once
                        if (fieldValues != null) {
                            // A missing login, email or password is sent as an empty string.
                            val creds = SignUpCredentials(
                                login = fieldValues[SignUpInputField.Login] ?: "",
                                email = fieldValues[SignUpInputField.Email] ?: "",
                                password = fieldValues[SignUpInputField.Password] ?: "",
                                inviteLogin = fieldValues[SignUpInputField.InviteLogin]?.run {
                                    // A blank invite login is sent as null. For example, "  "
                                    // becomes null, while "abc" stays "abc".
                                    if (isNotBlank()) fieldValues[SignUpInputField.InviteLogin] else null
                                },
                                subscriptionAgreement = newState.isAdsConsentAccepted
                            )

                            // The token comes from the captcha event, not from state, so it
                            // belongs to this captcha success only.
                            val token = event.userToken

                            authenticationModel.signUp(creds, token)
                        }
                        // The action always yields null, whether or not `signUp` was called.
                        null
                    }
                } else {
                    return null
                }
            }
            is LoginRequested -> {
                // The router command is obtained while building the lambda, but it only runs when
                // the returned action is invoked.
                val routerCommand = appRouter.back()
                return {
                    routerCommand()
                    null
                }
            }
            else -> null
        }
    }

    /**
     * Keys dropped by the blank filter are absent from the result, not mapped to empty lists. For
     * example, {Login: "", Email: "a"} with skipping enabled gives a map holding only Email.
     * Fields other than Login, Email and Password, such as InviteLogin, always map to an empty
     * list.
     */
    private fun validateFields(
        fields: Map<SignUpInputField, String>,
        skipEmptyFields: Boolean
    ): Map<SignUpInputField, List<ValidationRuleResult>> {

        return fields.filter { (_, value) ->
            if (skipEmptyFields) {
                value.isNotBlank()
            } else {
                true
            }
        }
            .mapValues { (field, value) ->
                when (field) {
                    SignUpInputField.Login -> {
                        validateLogin(value, resourceReader)
                    }
                    SignUpInputField.Email -> {
                        validateEmail(value, resourceReader)
                    }
                    SignUpInputField.Password -> {
                        validatePassword(value, resourceReader)
                    }
                    else -> {
                        emptyList()
                    }
                }
            }
    }
}
