/*
 * Tests SignUpPresenter's reduce and commandReducer directly, passing one state variable s through
 * focus-leave, submit and consent events. Fields are overridden with map plus, so the base form
 * stays unchanged between steps. The recorded calls show what the captcha's command passes to
 * AuthenticationModel.
 */
package ru.ralvodex.switips.ui.authentication.signup

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.ui.core.util.hasErrors
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.authentication.SignUpCredentials
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField.Email
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField.InviteLogin
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField.Login
import ru.ralvodex.switips.ui.authentication.signup.entities.SignUpInputField.Password
import ru.ralvodex.switips.util.AndroidResourceReader

/** The sign-up form's rules: blank fields wait for the submit, the captcha waits for valid fields and both consents, then the form goes to the model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpTest {
    private val calls = Calls()
    private inline fun <reified T> recorder(): T = calls.recorder()
    private val presenter = SignUpPresenter(recorder<AuthenticationModel>(), AndroidResourceReader(RuntimeEnvironment.getApplication()), recorder(), Immediately)
    /**
     * InviteLogin is " ", and the credentials expected at the end hold null for it, so a
     * whitespace-only invite is sent as no invite.
     */
    private val form = mapOf(Login to "carol", Email to "carol@example.com", Password to "carol123", InviteLogin to " ")

    @Test fun theCaptchaWaitsForValidFieldsAndBothConsentsAndThenTheFormIsSent() {
        // An empty Login on focus leave marks no error: validation of blank fields waits for the
        // submit.
        var s = presenter.reduce(presenter.initialState, FocusLeave(form + (Login to "")))
        assertFalse(hasErrors(s.validationState))
        s = presenter.reduce(s, SignUpRequested(form + (Login to "")))
        assertTrue(hasErrors(s.validationState))
        // With a field invalid, neither the licence message nor the captcha shows, even though no
        // consent was given.
        assertEquals(false to false, s.showLicenseNotAcceptedMessage to s.showCaptcha)

        // Only one consent is toggled here before a valid submit.
        s = presenter.reduce(presenter.reduce(s, LicenseConsentChangeRequested()), SignUpRequested(form))
        // One consent alone still shows the not-accepted message and keeps the captcha closed.
        assertEquals(true to false, s.showLicenseNotAcceptedMessage to s.showCaptcha)
        // With the captcha not shown, a token yields no command at all.
        assertEquals(null, presenter.commandReducer(s, s, CaptchaSuccessful("token")))

        s = presenter.reduce(presenter.reduce(s, OfferConsentChangeRequested()), SignUpRequested(form))
        // Both consents given and the fields valid: the message clears and the captcha opens.
        assertEquals(false to true, s.showLicenseNotAcceptedMessage to s.showCaptcha)
        presenter.commandReducer(s, s, CaptchaSuccessful("token"))!!()
        // The blank invite arrives as null, and the captcha token is the second argument.
        assertEquals("signUp" to listOf(SignUpCredentials("carol", "carol@example.com", "carol123", null, false), "token"), calls.single())
    }
}
