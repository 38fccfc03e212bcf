/*
 * Unit-tests the pay-pass row's routing in SettingsPresenter without any UI. Every dependency is a
 * recorder backed by one Calls log, so the presenter's navigation shows up as recorded calls.
 * payPassRowOpens clears the log and feeds the same state as both old and new with an
 * OpenPayPassStarted event. It then returns the first argument of the single recorded call, the
 * route the test compares.
 */
package ru.ralvodex.switips.ui.profile.settings

import android.app.Application
import authentication.NextScreenAfterAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.ui.profile.settings.SettingsScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader
import toothpick.Toothpick

/** The settings pay-pass row: an existing pay-pass opens restore, else the PIN is checked first when one is set, else the password check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    /**
     * One log shared by every recorder handed to the presenter, so a call on any of them is seen
     * in one place.
     */
    private val calls = Calls()
    private inline fun <reified T> recorder(): T = calls.recorder()
    private val presenter = SettingsPresenter(recorder(), recorder(), recorder(), AndroidResourceReader(RuntimeEnvironment.getApplication()),
        recorder(), recorder(), recorder(), Toothpick.openScope("settings-test"), Immediately)

    /**
     * single() fails when the event leads to more or fewer than one call, and the route is that
     * call's first argument.
     */
    private fun payPassRowOpens(state: ViewState): Any? {
        calls.clear()
        presenter.createEffect(state, state, OpenPayPassStarted())
        return calls.single().second.firstOrNull()
    }

    @Test fun thePayPassRowOpensRestoreOrThePinCheckOrThePasswordCheck() {
        assertEquals(SwitipsRoute.PaypassRestoreScreen, payPassRowOpens(ViewState(payPassSet = true, isPinCodeUse = true)))
        assertEquals(SwitipsRoute.PinVerifyScreen(true, NextScreenAfterAuth.PayPassSetupScreen), payPassRowOpens(ViewState(payPassSet = false, isPinCodeUse = true)))
        // payPassSet null with no PIN is handled like an absent pay-pass without a PIN, so it
        // leads to the password check.
        assertEquals(SwitipsRoute.PayPassScreen, payPassRowOpens(ViewState(payPassSet = null, isPinCodeUse = false)))
    }
}
