/*
 * Drives the Login screen's other actions in the running app: sign-up, password restore by e-mail
 * and by phone, demo entry, and refusals made by the form itself and by the server. Each test
 * starts the app and closes the first screen shown to reach Login. It then types into text layouts
 * by id and clicks with the main looper idled after each click. Finally it waits until the
 * expected controller is on top. Restore codes are read back from the server with lastSentCode, so
 * no test knows a code in advance.
 */
package ru.ralvodex.switips.ui.authentication

import android.app.Activity
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.MainActivity
import com.bluelinelabs.conductor.RouterTransaction
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.switips.ui.authentication.restore.SendCodePhone.SendCodePhoneScreenKey
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.top
import ru.ralvodex.switips.tapIcon

/** What the Login screen's other actions lead to in the running app: sign up, restore the password by e-mail, demo. */
class LoginRoutesTest : AppTest() {

    /**
     * Clicks the close view on the screen shown at start, then idles so that the transition to
     * Login finishes before the caller continues.
     */
    private fun login(): Activity = AppRun.start().also {
        it.findViewById<View>(R.id.close).performClick()
        AppRun.idle()
    }

    /**
     * Sets the text through the layout's EditText; the !! throws if the layout has none.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextInputLayout>(id).editText!!.setText(text)
    /**
     * Idles after each click so that the screen's reaction is handled before the next step.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); AppRun.idle() }

    /** The new password twice on the restore's last form, which returns to Login. */
    private fun Activity.setNewPassword(password: String) {
        type(R.id.change_password_new_password, password)
        type(R.id.change_password_new_password_confirm, password)
        click(R.id.change_password_button)
        awaitTop("LoginController")
    }

    @Test fun signingUpWithBothConsentsSignsTheNewUserIn() {
        val activity = login()
        activity.click(R.id.login_signup_action)
        activity.awaitTop("SignUpController")
        activity.type(R.id.sign_up_login, "dave")
        activity.type(R.id.sign_up_email, "dave@example.com")
        activity.type(R.id.sign_up_password, "dave1234")
        activity.click(R.id.sign_up_license_consent)
        activity.click(R.id.sign_up_offer_consent)
        AppRun.show(activity, "signup-filled")
        activity.click(R.id.sign_up_button)
        activity.awaitTop("StartShopsController")
    }

    @Test fun aPasswordIsRestoredByTheCodeSentToTheEmailThenLoginOpens() {
        val activity = login()
        activity.click(R.id.login_restore_password_action)
        activity.awaitTop("SendCodeController")
        activity.type(R.id.send_code_login_input, "bob@example.com")
        activity.click(R.id.send_code_button)
        activity.awaitTop("ConfirmCodeController")
        // The code is taken from the server's record of the last one sent, so it must be read
        // after the send button has been clicked.
        activity.type(R.id.confirm_code_confirmation_code_input, AppRun.server.lastSentCode())
        activity.click(R.id.confirm_code_button)
        activity.awaitTop("ChangePasswordController")
        activity.setNewPassword("bob12345")
    }

    @Test fun aPasswordIsRestoredByTheCodeSentToThePhoneThenItSignsIn() {
        val activity = login()
        // No view of this version opens the phone form (SendCodePhone has no route): its key is pushed on the app's router
        ((activity as MainActivity).router as ConductorAppRouter<*>).conductorRouter
            .pushController(RouterTransaction.with(SendCodePhoneScreenKey().newController()))
        activity.awaitTop("SendCodePhoneController")
        val first = AppRun.server.lastSentCode() // another test's code, on this class's server
        activity.type(R.id.send_code_phone_login_input, "+70000000011")
        activity.click(R.id.send_code_phone_button)
        activity.awaitTop("ConfirmCodeSmsController") // the stand-in refuses a phone no user has
        val earlier = AppRun.server.lastSentCode()
        // A different last code after the send shows that the phone flow really sent one.
        assertNotEquals(first, earlier)
        assertTrue(AppRun.describe(activity.window.decorView).let { "\"Restore\"" in it && "\"Send a new code\"" in it }) // the form's button and its new-code action say what they do
        activity.click(R.id.confirm_code_sms_no_code_arrived_action)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polls until the server's last code changes, so that the newest code is the one typed.
        AppRun.waitFor("the code sent") { AppRun.server.lastSentCode() != earlier }
        activity.type(R.id.confirm_code_sms_confirmation_code_input, AppRun.server.lastSentCode())
        AppRun.show(activity, "sms-code")
        activity.click(R.id.confirm_code_sms_button)
        activity.awaitTop("ChangePasswordSmsController")
        // Changes alice's password and then signs in with it from Login, proving the new password
        // took effect.
        activity.setNewPassword("alice456")
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice456")
        activity.click(R.id.login_button)
        activity.awaitTop("StartShopsController")
    }

    @Test fun theDemoEntrySignsInWithoutCredentialsAndOffersItsLogout() {
        val activity = login()
        activity.click(R.id.login_demo_enter_action)
        activity.awaitTop("StartShopsController")
        // The demo logout appears some time after the home screen does, so its visibility is
        // polled.
        AppRun.waitFor("the demo logout") { activity.findViewById<View>(R.id.main_activity_demo_logout).visibility == View.VISIBLE }
        activity.tapIcon(R.id.main_activity_demo_logout)
        activity.awaitTop("LoginController")
    }

    @Test fun anEmptyUsernameIsRefusedHereAndAWrongPasswordByTheServer() {
        val activity = login()
        activity.type(R.id.login_password, "alice123")
        activity.click(R.id.login_button)
        // An empty username is refused by the form itself: the error is already set right after
        // the click, with no wait.
        assertNotNull(activity.findViewById<TextInputLayout>(R.id.login_username).error)
        activity.type(R.id.login_username, "alice")
        activity.type(R.id.login_password, "wrong-pass")
        activity.click(R.id.login_button)
        // A wrong password needs the server's answer, so the dialog is polled for, and Login must
        // still be on top afterwards.
        AppRun.waitFor("the server's refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppRun.show(activity, "login-refused")
        assertEquals("LoginController", activity.top())
    }

    @Test fun aSignUpWithoutTheLicenceOrWithATakenLoginIsRefused() {
        val activity = login()
        activity.click(R.id.login_signup_action)
        activity.awaitTop("SignUpController")
        activity.type(R.id.sign_up_login, "alice")
        activity.type(R.id.sign_up_email, "alice2@example.com")
        activity.type(R.id.sign_up_password, "alice1234")
        activity.click(R.id.sign_up_button)
        // Without the consents, the button opens a dialog; the test dismisses it before ticking
        // both consents.
        val licence = ShadowDialog.getLatestDialog()
        assertTrue(licence.isShowing)
        licence.dismiss()
        activity.click(R.id.sign_up_license_consent)
        activity.click(R.id.sign_up_offer_consent)
        activity.click(R.id.sign_up_button)
        // Waits for a showing dialog other than the licence one, then checks that it contains the
        // taken-login message from resources.
        AppRun.waitFor("the server's refusal") { ShadowDialog.getLatestDialog().let { it != licence && it.isShowing } }
        val taken = activity.getString(R.string.ui_error_mapper_error_register_login_exist)
        assertTrue(AppRun.describe(ShadowDialog.getLatestDialog().window!!.decorView).contains(taken))
        assertEquals("SignUpController", activity.top())
    }
}
