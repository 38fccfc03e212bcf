/*
 * Drives AuthenticationModel from a StandIn scope against the test server: login with a wrong and
 * then a right password, demo login, and the three steps of restoring a password. The private
 * after counts the states already seen, runs the action, then idles the main looper and polls
 * every 20 ms until a non-loading state arrives or 15 s pass. JUnit creates a new instance for
 * each test, so each test gets its own server and scope, which tearDown closes.
 */
package ru.ralvodex.switips.domain.authentication

import android.app.Application
import android.os.Looper
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ru.ralvodex.switips.StandIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials

/** Login, demo login and the password-restore code against the stand-in server, wired as the app's root scope is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    private val standIn = StandIn("login-test")
    private val server = standIn.server
    private val scope = standIn.scope
    private val model = scope.getInstance(AuthenticationModel::class.java)

    @After fun tearDown() = standIn.close()

    /** The first finished state after [action] has started a request. */
    private fun <T> TestObserver<LceStateGeneric<T, Throwable>>.after(action: () -> Unit): LceStateGeneric<T, Throwable> {
        // Earlier states on a reused observer, such as the error from a previous attempt, are not
        // returned.
        val from = values().size
        action()
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            values().drop(from).firstOrNull { !it.isLoading }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result: " + values())
    }

    @Test fun aWrongPasswordFailsAndTheRightOneAuthenticates() {
        val states = model.authenticationState.test()
        // The same observer serves both attempts; after skips the first attempt's error when
        // waiting for the second.
        assertTrue(states.after { model.login(LoginCredentials("alice", "wrong", "robolectric"), "captcha") }.isError)
        assertFalse(model.isAuthenticated())
        assertTrue(states.after { model.login(LoginCredentials("alice", "alice123", "robolectric"), "captcha") }.isSuccess)
        assertTrue(model.isAuthenticated())
    }

    @Test fun demoLoginAuthenticatesWithoutCredentials() {
        val states = model.authenticationState.test()
        // The model is cast to its implementation so a DemoLogin request can be scheduled
        // directly.
        assertTrue(states.after { (model as AuthenticationModelImpl).schedule(AuthenticationModelImpl.Request.DemoLogin()) }.isSuccess)
        assertTrue(model.isAuthenticated())
    }

    @Test fun restoringAPasswordSendsTheCodeToAKnownUserOnlyAndConfirmsItBeforeTheNewPassword() {
        val sent = model.sendCodeState.test()
        assertTrue(sent.after { model.sendPasswordRecoverCode("nobody-here") }.isError)
        // Confirming before any code was sent fails.
        assertTrue(model.confirmRecoverState.test().after { model.confirmPasswordRecover("0000") }.isError)
        // Success carries the login that the code was sent for.
        assertEquals("alice", sent.after { model.sendPasswordRecoverCode("alice") }.content)
        val confirmed = model.confirmRecoverState.test()
        assertTrue(confirmed.after { model.confirmPasswordRecover("0000") }.isError)
        // The server keeps the last code it sent, so the test can confirm with it.
        assertTrue(confirmed.after { model.confirmPasswordRecover(server.lastSentCode()) }.isSuccess)
        // Setting the new password after the confirmation succeeds.
        assertTrue(model.setNewPasswordState.test().after { model.setNewPassword("newpass1") }.isSuccess)
    }
}
