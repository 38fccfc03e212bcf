/*
 * Tests the pay-pass setup presenter directly, without a view. reduce decides whether save is
 * enabled, and commandReducer returns either a command or null. The collaborators are recorders
 * from Calls, so each call made on them is logged as a name paired with its arguments. The first
 * constructor argument is the restart flag: empty means return to settings, and "restart" means no
 * route.
 */
package ru.ralvodex.switips.ui.paypass.setup

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.Calls
import ru.ralvodex.switips.Immediately
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader

/** The pay-pass form: saving needs two six-character entries; a saved pay-pass returns to Settings unless the screen was opened to restart after saving. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaypassSetupTest {
    /**
     * Shared call log that both recorders write to.
     */
    private val calls = Calls()
    private inline fun <reified T> recorder(): T = calls.recorder()
    private fun presenter(restartAfterSave: String) =
        PaypassSetupPresenter(restartAfterSave, recorder(), AndroidResourceReader(RuntimeEnvironment.getApplication()), recorder(), Immediately)

    @Test fun saveNeedsTwoSixCharacterEntriesAndASavedPaypassGoesBackToSettings() {
        val p = presenter("")
        val s = p.initialState
        // A five-character first entry keeps save disabled; the next check shows the entries need
        // not match for save to be enabled.
        assertFalse(p.reduce(s, PassChanged(PaypassSetupScreen.EnteredPaypass("12345", "123456"))).saveEnabled)
        assertTrue(p.reduce(s, PassChanged(PaypassSetupScreen.EnteredPaypass("654321", "123456"))).saveEnabled)

        // The returned command is run at once, so its one logged call is setupPaypass carrying
        // both entries.
        p.commandReducer(s, s, SaveStarted(PaypassSetupScreen.EnteredPaypass("654321", "654321")))!!()
        assertEquals("setupPaypass" to listOf(SetupPaypass("654321", "654321")), calls.single())
        // A failed update, with no data and an error, gives no command.
        assertNull(p.commandReducer(s, s, UpdatePaypassStateChange(LceStateGeneric(false, null, "wrong"))))
        // A successful update leaves a logged call whose arguments include SettingsScreen.
        p.commandReducer(s, s, UpdatePaypassStateChange(LceStateGeneric(false, Unit, null)))
        assertTrue(calls.last().second.contains(SwitipsRoute.SettingsScreen))
        calls.clear()
        // With the restart flag set, the same success gives no command and logs nothing.
        assertNull(presenter("restart").commandReducer(s, s, UpdatePaypassStateChange(LceStateGeneric(false, Unit, null))))
        assertTrue(calls.isEmpty())
    }
}
