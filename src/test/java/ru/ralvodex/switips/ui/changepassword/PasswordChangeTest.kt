/*
 * Drives the change-password flow in the running app: Settings opens the current-password check,
 * its Continue leads to the new-password setup, and that screen's Save returns to Settings. The
 * test signs in as bob, then tries a wrong current password, the right one, a too-short new one, a
 * mismatched pair and a matching pair. Last, it shows that the check now accepts the new password.
 * Each step waits for the screen or message it expects before the next action, because the app
 * answers asynchronously.
 */
package ru.ralvodex.switips.ui.changepassword

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openSettings
import ru.ralvodex.switips.click
import ru.ralvodex.switips.press
import ru.ralvodex.switips.top

/** Changing the password from Settings: a wrong current one and a mismatch are refused; the new one is then the current one. */
class PasswordChangeTest : AppTest() {

    /**
     * Returns null while no snackbar is shown, so a wait comparing its text stays false until one
     * appears.
     */
    private fun Activity.snackbarText() = findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Types into the check screen's field and presses Continue; the !! requires the
     * TextInputLayout to hold an EditText.
     */
    private fun Activity.current(password: String) {
        findViewById<TextInputLayout>(R.id.verify_pass_password).editText!!.setText(password)
        press("Continue")
    }

    private fun Activity.newPassword(first: String, second: String) {
        findViewById<EditText>(R.id.pass_setup_pass_first_text).setText(first)
        findViewById<EditText>(R.id.pass_setup_pass_second_text).setText(second)
        // Save is enabled once both entries have six characters.
        val save = findViewById<View>(R.id.pass_setup_save).findViewById<View>(R.id.loading_button_button)
        // Waiting until the button's state matches the expected one keeps the next step from
        // running before the form has reacted; for ("bob1", "") that means Save is disabled.
        AppRun.waitFor("save enabled as the lengths allow") { save.isEnabled == (first.length >= 6 && second.length >= 6) }
    }

    @Test fun aWrongCurrentPasswordAndAMismatchAreRefusedAndTheNewOneIsAskedNextTime() {
        val activity = AppRun.startSignedIn("bob", "bob12345")
        activity.openSettings()
        activity.click(R.id.settings_change_password)
        activity.awaitTop("VerifyPassController")
        // Differs from the bob12345 the user signed in with.
        activity.current("bob99999")
        AppRun.waitFor("the refusal") { activity.snackbarText() == "Wrong password" }
        // The field is marked with a one-space error, a highlight with no text, and the check
        // screen stays on top.
        assertEquals(" ", activity.findViewById<TextInputLayout>(R.id.verify_pass_password).error)
        assertEquals("VerifyPassController", activity.top())
        activity.current("bob12345")
        activity.awaitTop("PassSetupController")

        activity.newPassword("bob1", "")
        AppRun.waitFor("the length error") { activity.findViewById<TextInputLayout>(R.id.pass_setup_pass_first).error != null }
        // Only the error's first line is compared; "bob1" has four characters, short of the six
        // the rule asks.
        assertEquals("Password must be 6 to 30 characters long", activity.findViewById<TextInputLayout>(R.id.pass_setup_pass_first).error.toString().lines().first())
        // Both entries have eight characters, so Save is enabled, and the refusal comes only after
        // the press.
        activity.newPassword("bob54321", "bob54322")
        activity.press("Save")
        // The server's refusal, in its user message.
        AppRun.waitFor("the mismatch") { activity.snackbarText() == "The passwords do not match" }
        assertEquals("PassSetupController", activity.top())
        activity.newPassword("bob54321", "bob54321")
        activity.press("Save")
        activity.awaitTop("SettingsController")

        // Passing the check again with bob54321 shows that the change took effect.
        activity.click(R.id.settings_change_password)
        activity.awaitTop("VerifyPassController")
        activity.current("bob54321")
        activity.awaitTop("PassSetupController")
    }
}
