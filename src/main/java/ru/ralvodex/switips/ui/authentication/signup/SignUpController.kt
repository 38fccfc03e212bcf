/*
 * Sign-up screen for Android: the controller turns user input into Rx streams for SignUpPresenter
 * and draws the view states it gets back. Field values are read again from the four input layouts
 * each time one loses focus and on each sign-up click. Each new state goes, with the previous one,
 * through a diff dispatcher to the render methods, and an alert renderer shows progress and errors
 * for the sign-up request. The captcha start and its token reach the presenter through two relays,
 * and dialog dismissals go through eventRelay tagged 0 or 1.
 */
package ru.ralvodex.switips.ui.authentication.signup

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.google.android.gms.safetynet.SafetyNet
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.sign_up_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField
import ru.ralvodex.switips.ui.core.mappers.createErrorAlertDialog
import ru.ralvodex.switips.ui.core.mappers.errorDescription
import ru.ralvodex.switips.ui.core.staterenderer.AlertDialogLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.profile.about.Link
import toothpick.config.Module

/**
 * Turns the text between the first and last underscore into a link to url and removes every
 * underscore from the text; with fewer than two underscores the text is left as it is.
 */
fun TextView.linkBetweenUnderscores(url: String) {
    val marked = text
    val firstChar = marked.indexOf('_')
    val lastChar = marked.lastIndexOf('_')
    // A single underscore gives firstChar == lastChar, so this check also covers that case.
    if (firstChar == -1 || lastChar == -1 || firstChar >= lastChar) return
    val sb = StringBuilder()
    // Removes every underscore, including any inside the marked span or after it; firstChar still
    // holds because no underscore comes before it.
    for (it in marked) {
        val char = it.toChar()
        if (char != '_') {
            sb.append(char)
        }
    }
    val spannableString = SpannableString(sb)
    // With the underscores before lastChar gone, the link runs from firstChar to lastChar less
    // their count; "a _b_ c" links 2..3, the "b".
    spannableString.setSpan(URLSpan(url), firstChar, lastChar - marked.subSequence(0, lastChar).count { it == '_' }, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    text = spannableString
    // Without LinkMovementMethod the URLSpan would be drawn but would not react to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

internal class SignUpController : ScopedMviController<SignUpScreen.ViewState, SignUpScreen.View, SignUpPresenter>(),
    SignUpScreen.View, SignUpScreen.ViewStateRenderer {

    /**
     * Built with this controller as its target; render hands it each state together with the
     * previous one.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Emits when the reCAPTCHA check starts, so the presenter can see the check was shown.
     */
    private val captchaLaunched = PublishRelay.create<Unit>()
    /**
     * Carries only the non-empty tokens returned by a successful reCAPTCHA check.
     */
    private val captchaToken = PublishRelay.create<String>()

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes = R.layout.sign_up_controller
            override val presenterClass = SignUpPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
            override val modules = emptyList<Module>()
            override val shouldRetainViewState = true
            override val scopeName: String? = null
        }
    }

    /**
     * The presenter comes from the screen scope, so its dependencies are resolved there.
     */
    override fun createPresenter(): SignUpPresenter = screenScope.getInstance(SignUpPresenter::class.java, null)

    override fun onViewCreated(rootView: View) {
        sign_up_license_consent_text.linkBetweenUnderscores(Link.License.url)
        sign_up_offer_consent_text.linkBetweenUnderscores(Link.Condition.url)
    }

    override fun render(viewState: SignUpScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * The sign-up state drives the content and progress views; a null state counts as
     * LceStateGeneric(false, null, null). Dismissing the error dialog sends tag 0, which
     * errorDismissals picks up.
     */
    override fun createStateRenderers(): List<StateRenderer<SignUpScreen.ViewState>> = listOf(
        AlertDialogLceStateRenderer<SignUpScreen.ViewState>(
            R.id.sign_up_content_view,
            R.id.sign_up_progress_bar,
            { it.signUpState ?: LceStateGeneric(false, null, null) },
            { eventRelay.accept(0 to Unit) }
        )
    )

    /**
     * Reads all four fields at the moment of the call; the !! assumes each layout holds an
     * EditText.
     */
    private fun fieldValues(): Map<SignUpInputField, String> = mapOf(
        SignUpInputField.Login to sign_up_login.editText!!.text.toString(),
        SignUpInputField.Email to sign_up_email.editText!!.text.toString(),
        SignUpInputField.Password to sign_up_password.editText!!.text.toString(),
        SignUpInputField.InviteLogin to sign_up_invite_login.editText!!.text.toString()
    )

    /**
     * Any field losing focus emits the full map of current values. skipInitialValue stops an
     * emission when the stream is subscribed.
     */
    override fun fieldValueChanges(): Observable<Map<SignUpInputField, String>> = Observable.merge(
        listOf(sign_up_login, sign_up_email, sign_up_password, sign_up_invite_login)
            .map { it.editText!!.focusChanges().skipInitialValue().filter { hasFocus -> !hasFocus } }
    ).map { fieldValues() }

    /**
     * The keyboard is hidden before the values are read and sent with the request.
     */
    override fun signUpRequests(): Observable<Map<SignUpInputField, String>> =
        sign_up_button.clicks().doOnNext { hideKeyboard(activity!!) }.map { fieldValues() }

    override fun captchaSuccessful(): Observable<String> = captchaToken

    override fun captchaShown(): Observable<Unit> = captchaLaunched

    /**
     * Tag 0 matches the dismiss callback of the alert renderer; tag 1 below matches the license
     * dialog.
     */
    override fun errorDismissals(): Observable<Unit> = eventRelay.filterEvents(0)

    override fun licenseNotAcceptedDismissals(): Observable<Unit> = eventRelay.filterEvents(1)

    override fun licenseConsentClicks(): Observable<Unit> = sign_up_license_consent.clicks()

    override fun offerConsentClicks(): Observable<Unit> = sign_up_offer_consent.clicks()

    override fun adsConsentClicks(): Observable<Unit> = sign_up_ads_consent.clicks()

    override fun loginClicks(): Observable<Unit> = sign_up_login_action.clicks()

    override fun renderValidationState(validationState: Map<SignUpInputField, List<ValidationRuleResult>>) {
        val layouts = mapOf(
            SignUpInputField.Login to sign_up_login,
            SignUpInputField.Email to sign_up_email,
            SignUpInputField.Password to sign_up_password,
            SignUpInputField.InviteLogin to sign_up_invite_login
        )
        layouts.forEach { (field, layout) ->
            val results = validationState[field]
            // A field gets error text only if one of its results is unsatisfied; a field missing
            // from the map, or one with all rules satisfied, has its error cleared.
            layout.error = if (results != null && results.any { !it.isSatisfied }) results.errorDescription(activity!!) else null
        }
    }

    override fun renderConsents(
        isLicenseConsentAccepted: Boolean,
        isOfferConsentAccepted: Boolean,
        isAdsConsentAccepted: Boolean
    ) {
        sign_up_license_consent.isChecked = isLicenseConsentAccepted
        sign_up_offer_consent.isChecked = isOfferConsentAccepted
        sign_up_ads_consent.isChecked = isAdsConsentAccepted
    }

    /**
     * Both null and false do nothing. On true, captchaLaunched fires before the request starts,
     * and only a non-empty token is forwarded.
     */
    override fun renderCaptcha(showCaptcha: Boolean?) {
        if (showCaptcha != true) return
        captchaLaunched.accept(Unit)
        SafetyNet.getClient(activity!!).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener {
                val token = it.tokenResult
                if (!token.isNullOrEmpty()) {
                    captchaToken.accept(token)
                }
            }
    }

    /**
     * Every render with true shows a new dialog; dismissing it sends tag 1 to
     * licenseNotAcceptedDismissals.
     */
    override fun renderLicenseNotAccepted(showLicenseNotAcceptedMessage: Boolean) {
        if (!showLicenseNotAcceptedMessage) return
        createErrorAlertDialog(
            activity!!,
            activity!!.getString(R.string.sign_up_license_not_accepted),
            { eventRelay.accept(1 to Unit) }
        ).show()
    }
}
