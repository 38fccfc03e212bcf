/*
 * Drives the settings screen of the running app row by row. Each test signs in, opens settings,
 * clicks a row, then waits for the named controller to be on top before it types or asserts. The
 * PIN tests chain the setup, entry and verify screens, so each typePin relies on the awaitTop
 * before it having brought the right screen up. The push test compares switch states before and
 * after each click. The theme and language tests end by checking that the activity finishes for a
 * restart, and the language test then reads the restarted app.
 */
package ru.ralvodex.switips.ui.profile.settings

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.typePin
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openSettings
import ru.ralvodex.switips.click
import ru.ralvodex.switips.touch

/** The rows of Settings in the running app: PIN on/change/off, push, theme and language. */
class SettingsRowsTest : AppTest() {

    /**
     * Reads the checked state straight from the view. Callers wrap it in waitFor wherever the
     * state changes asynchronously.
     */
    private fun Activity.checked(id: Int) = findViewById<CompoundButton>(id).isChecked
    /**
     * Waits until the language row's text is exactly name, for example "English" before a change
     * and "Russian" after the restart.
     */
    private fun Activity.languageRow(name: String) = AppRun.waitFor("the language row $name") { findViewById<TextView>(R.id.settings_language).text.toString() == name }

    /**
     * Gives the activity with settings open for the given account. The again flag decides whether
     * the app is started a second time first.
     */
    private fun openSettings(login: String, password: String, again: Boolean = false): Activity {
        var activity: Activity = AppRun.startSignedIn(login, password) // the PIN suggestion, shown once
        // Started again, past the pay-pass suggestion too: a PIN set then returns to settings.
        if (again) activity = AppRun.start()
        // This resolves to the imported Activity extension, not to this method: the member takes
        // strings, while the call here has a receiver and no arguments.
        activity.openSettings()
        return activity
    }

    /**
     * Walks the whole PIN life. Turning it on leads to setup, the change row first asks for the
     * old PIN before setting a new one, and turning it off asks for the current PIN.
     */
    @Test fun aPinIsSetChangedAndClearedFromSettings() {
        val activity = openSettings("bob", "bob12345", again = true)
        assertFalse(activity.checked(R.id.settings_use_pin_code))
        activity.click(R.id.settings_use_pin_code)
        activity.awaitTop("PinSetupController")
        // Setup takes the code twice, entry then confirmation, before settings comes back on top.
        repeat(2) { activity.typePin("1234") }
        activity.awaitTop("SettingsController")
        AppRun.waitFor("the PIN switch on") { activity.checked(R.id.settings_use_pin_code) }

        activity.click(R.id.settings_change_pin_code)
        // Change checks the current PIN, 1234, before the setup screen for the new one opens.
        activity.awaitTop("PinEnterController")
        activity.typePin("1234")
        activity.awaitTop("PinSetupController")
        repeat(2) { activity.typePin("5678") }
        activity.awaitTop("SettingsController")

        // Turning the PIN off is verified against the changed code, 5678.
        activity.click(R.id.settings_use_pin_code)
        activity.awaitTop("PinVerifyController")
        activity.typePin("5678")
        activity.awaitTop("SettingsController")
        AppRun.waitFor("the PIN switch off") { !activity.checked(R.id.settings_use_pin_code) }
        // With no PIN set, the change row is hidden, not merely disabled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.settings_change_pin_code).visibility)
    }

    /**
     * Sets the PIN 1234 and then enters 1111 on the verify screen, so a mismatch must be reported.
     */
    @Test fun aWrongPinBeforeThePinIsTurnedOffIsToldUnderTheKeys() {
        val activity = openSettings("bob", "bob12345", again = true)
        activity.findViewById<View>(R.id.settings_use_pin_code).touch()
        activity.awaitTop("PinSetupController")
        repeat(2) { activity.typePin("1234") }
        activity.awaitTop("SettingsController")
        activity.findViewById<View>(R.id.settings_use_pin_code).touch()
        activity.awaitTop("PinVerifyController")
        activity.typePin("1111")
        // The error view is looked up in the top controller's own view, where the PIN screen keeps
        // it.
        val error = AppRun.topController(activity).view!!.findViewById<TextView>(R.id.pin_initialization_error_message)
        // The expected text comes from the plural resource with quantity 4 and argument 4, so the
        // check follows whatever wording the resources hold.
        val told = activity.resources.getQuantityString(R.plurals.pin_validation_error_invalid_code, 4, 4)
        AppRun.waitFor("the wrong PIN told") { error.text.toString() == told }
        AppRun.show(activity, "pin-verify-wrong")
        assertTrue(error.isShown)
    }

    /**
     * Assumes no saved push value. It records the starting state, expects the first click to flip
     * it and the second to bring it back.
     */
    @Test fun thePushSwitchFollowsTheSavedSetting() {
        val activity = openSettings("alice", "alice123")
        val was = activity.checked(R.id.settings_get_push)
        activity.click(R.id.settings_get_push)
        AppRun.waitFor("the push switch turned") { activity.checked(R.id.settings_get_push) != was }
        activity.click(R.id.settings_get_push)
        AppRun.waitFor("the push switch back") { activity.checked(R.id.settings_get_push) == was }
    }

    @Test fun choosingTheOtherThemeEnablesSaveWhichRestartsTheApp() {
        val activity = openSettings("alice", "alice123")
        activity.click(R.id.settings_change_theme)
        activity.awaitTop("ThemeController")
        val save = activity.findViewById<View>(R.id.theme_save)
        // Save starts disabled while the chosen theme equals the stored one.
        assertFalse(save.isEnabled)
        // The stored flag always reads as dark (AppPreferencesPersistenceImpl.useLightThemeEnabled).
        activity.click(R.id.theme_light)
        assertTrue(save.isEnabled)
        activity.click(R.id.theme_save)
        assertTrue(activity.isFinishing)
        // single() fails unless the restart intent carries exactly one extra, the RESTART_PURPOSE
        // key.
        assertEquals(MainActivity.RESTART_PURPOSE, shadowOf(activity).nextStartedActivity.extras!!.keySet().single())
    }

    @Test fun aNewLanguageIsSavedAndTheRestartedAppIsInIt() {
        val activity = openSettings("alice", "alice123")
        activity.languageRow("English")
        activity.click(R.id.settings_change_language)
        activity.awaitTop("LanguageController")
        activity.click(R.id.language_ru)
        activity.click(R.id.language_save)
        AppRun.waitFor("the restart") { activity.isFinishing }
        // A fresh start must pick up the saved language: the first locale of its configuration has
        // to be "ru", and the settings row must then read Russian.
        val again = AppRun.start()
        assertEquals("ru", again.resources.configuration.locales[0].language)
        again.openSettings()
        again.languageRow("Russian")
    }
}
