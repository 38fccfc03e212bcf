/*
 * Tests LoginPresenter through its reduce and commandReducer functions directly, with no views.
 * Robolectric is there only so that AndroidResourceReader can read the application's resources.
 * Each test passes state from initialState through successive reduce calls, each result feeding
 * the next. The command built for a captcha token is then run, and the call it makes on the
 * recorded AuthenticationModel is checked.
 */
package ru.ralvodex.switips.ui.authentication.login

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.util.AndroidResourceReader

/** The login form's rules: blank fields are named and keep the captcha away; the captcha's token logs in with the entered credentials; a restore success shows once per new restore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormTest {
    /**
     * Every recorder made from this Calls shares its log, which the tests read back as a
     * name-to-arguments pair. JUnit builds a new instance per test, so each test starts with an
     * empty log.
     */
    private val calls = Calls()
    /**
     * The reified type lets each constructor argument get a recorder of its type, either by
     * inference or by naming it, as for AuthenticationModel.
     */
    private inline fun <reified T> recorder(): T = calls.recorder()
    private val presenter = LoginPresenter(recorder(), AndroidResourceReader(RuntimeEnvironment.getApplication()), recorder<AuthenticationModel>(), Immediately)

    @Test fun blankFieldsAreNamedAndAValidFormLogsInWithTheCaptchaToken() {
        // The username " " is rejected as well as "", so whitespace-only counts as blank.
        val blank = presenter.reduce(presenter.initialState, LoginRequestStarted(LoginCredentials(" ", "", "dev")))
        assertEquals(setOf(LoginScreen.ValidationError.InvalidUsername::class, LoginScreen.ValidationError.InvalidPassword::class),
            blank.localValidationErrors.map { it::class }.toSet())
        // The captcha flag stays null, not false: a request with errors never opens the captcha.
        assertEquals(null, blank.showCaptcha)

        val alice = LoginCredentials("alice", "alice123", "dev")
        // This reduces from the blank state, so a valid request must also clear the errors the
        // earlier one left.
        val valid = presenter.reduce(blank, LoginRequestStarted(alice))
        assertTrue(valid.localValidationErrors.isEmpty() && valid.showCaptcha == true)
        // commandReducer returns a nullable command: !! asserts one was produced and () runs it.
        presenter.commandReducer(valid, valid, CaptchaSuccessful("token"))!!()
        assertEquals("login" to listOf(alice, "token"), calls.single())
    }

    @Test fun theRestoreSuccessMessageShowsOnlyWhenTheCountRises() {
        // The count going from the initial state to 1 shows the message, while a second 1 does
        // not, so only a rise counts.
        val first = presenter.reduce(presenter.initialState, RestorePasswordSuccessCountChanged(1))
        assertTrue(first.showRestorePasswordSuccessMessage)
        assertFalse(presenter.reduce(first, RestorePasswordSuccessCountChanged(1)).showRestorePasswordSuccessMessage)
    }
}
