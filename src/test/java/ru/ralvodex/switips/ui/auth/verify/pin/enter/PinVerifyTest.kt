/*
 * Tests PinVerifyPresenter's reduce step and the NextScreenAfterAuth commands without starting the
 * app. The router and every model are recorders built from one Calls log, so each test asserts on
 * the names and arguments of the calls that were made. The presenter is constructed directly, with
 * a real resource reader, a bare Toothpick scope and Immediately, and its reduce is called by hand
 * with a prepared state and result.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import android.app.Application
import authentication.PinViewState
import authentication.NextScreenAfterAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toCommand
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.repository.authentication.PinVerifyException
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader
import toothpick.Toothpick

/** The PIN check screen's rules: attempts shown after a wrong PIN, logout when none are left, where it goes next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinVerifyTest {
    /**
     * One log shared by every recorder below, so calls to the router, the PIN model and the other
     * models fall into a single ordered list of name and argument-list pairs.
     */
    private val calls = Calls()
    private inline fun <reified T> recorder(): T = calls.recorder()
    private val router = recorder<Router<SwitipsRoute, RouteContext>>()
    private val pinModel = recorder<PinCodeModel>()
    private val scope = Toothpick.openScope("pin-test")

    @Test fun aWrongPinShowsTheAttemptsLeftAndLogsOutWhenNoneRemain() {
        val presenter = PinVerifyPresenter(router, pinModel, recorder<FingerprintModel>(), recorder<AuthenticationModel>(),
            AndroidResourceReader(RuntimeEnvironment.getApplication()), scope, NextScreenAfterAuth.MainScreen, Immediately)
        // A state in the middle of a check, holding the code 0000, so the test can see that
        // reducing a failure clears the code.
        val checking = PinVerifyScreen.ViewState(PinViewState.EnterNotEmpty, FingerprintStoreState.values().first(), code = "0000", isLoading = true)
        val failed = LceStateGeneric<Unit, String>(false, null, "wrong")

        // PinVerifyException carries the attempts left. With 2, the state gets the message and
        // attemptsLeft, and no logout is recorded. With 0, attemptsExhausted is set and exactly
        // one logout call is recorded.
        val two = presenter.reduce(checking, PinVerificationResult(failed, PinVerifyException(2)))
        assertEquals("Invalid code, 2 attempts left", two.errorMessage)
        assertNull(two.code)
        assertEquals(2, two.attemptsLeft)
        assertTrue(calls.none { it.first == "logout" })

        val none = presenter.reduce(checking, PinVerificationResult(failed, PinVerifyException(0)))
        assertTrue(none.attemptsExhausted)
        assertEquals(listOf("logout"), calls.map { it.first })
    }

    @Test fun afterTheCheckEachNextScreenOpensItsRouteAndPinClearTurnsThePinOff() {
        // Each command is checked by the last call it records. MainScreen replaces the screen with
        // a fade; for the two pay-pass commands, only the method name and the route argument are
        // compared.
        NextScreenAfterAuth.MainScreen.toCommand(router, scope, pinModel)
        assertEquals("pushReplacement" to listOf(SwitipsRoute.homeScreen(), RouteContext(null, RouterTransitionType.Fade)), calls.last())
        NextScreenAfterAuth.PayPassSetupScreen.toCommand(router, scope, pinModel)
        assertEquals(listOf("pushAndRemoveUntil", SwitipsRoute.PaypassSetupScreen(false)), listOf(calls.last().first, calls.last().second[0]))
        NextScreenAfterAuth.PayPassRestoreScreen.toCommand(router, scope, pinModel)
        assertEquals(listOf("pushAndRemoveUntil", SwitipsRoute.PaypassRestoreScreen), listOf(calls.last().first, calls.last().second[0]))
        // The log is cleared so that the PinClear assertion sees only its own calls:
        // disablePinCode first, then pop.
        calls.clear()
        NextScreenAfterAuth.PinClear.toCommand(router, scope, pinModel)
        assertEquals(listOf("disablePinCode", "pop"), calls.map { it.first })
    }
}
