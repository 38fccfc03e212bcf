/*
 * Walks the pay-pass row of settings in the running app. A wrong account password is refused, the
 * right one leads to setup, and a saved pay-pass returns to settings. After that, the same row
 * opens the restore screen, which leads to feedback once a dialog is confirmed. Each step waits
 * until the expected controller is on top.
 */
package ru.ralvodex.switips.ui.paypass

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openSettings
import ru.ralvodex.switips.click

/** The pay-pass row of settings in the running app: the password, then setup; once set, restore through feedback. */
class PaypassScreensTest : AppTest() {


    /**
     * Starts the app signed in with the given credentials and opens the settings screen.
     */
    private fun openSettings(login: String, password: String): Activity {
        val activity = AppRun.startSignedIn(login, password)
        activity.openSettings()
        return activity
    }

    @Test fun settingsAskThePasswordThenSetUpThePayPassThenOfferItsRestore() {
        val activity = openSettings("bob", "bob12345")
        activity.click(R.id.settings_pay_password)
        activity.awaitTop("PayPassController")
        // The field appears only once the pay-pass screen has laid out, so the test waits for it
        // before looking it up.
        AppRun.waitFor("the password field") { activity.findViewById<View>(R.id.pay_pass_password) != null }
        val password = activity.findViewById<TextInputLayout>(R.id.pay_pass_password)
        password.editText!!.setText("wrong-one")
        activity.click(R.id.pay_pass_continue_button)
        // A refused password shows on the field as an error of one space, with no text.
        AppRun.waitFor("the password error") { password.error == " " }
        password.editText!!.setText("bob12345")
        activity.click(R.id.pay_pass_continue_button)
        activity.awaitTop("PaypassSetupController")
        // Equal six-digit entries save the pay-pass.
        activity.paypass("111111", "111111")
        activity.awaitTop("SettingsController")

        // Now set, the pay-pass row offers its restore, through feedback.
        activity.click(R.id.settings_pay_password)
        activity.awaitTop("PaypassRestoreController")
        activity.click(R.id.paypass_restore_restore)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the dialog's click be handled before the test waits for the feedback screen.
        AppRun.idle()
        activity.awaitTop("FeedbackController")
    }
}
