/*
 * Runs account flows through the whole app: the PIN setup suggested after a first sign-in, the
 * profile tab and its data screen, and logout from settings. Each test starts the app signed in as
 * a test account and acts on views by id. Progress is checked by waiting on view text or on the
 * simple name of the top controller.
 */
package ru.ralvodex.switips.ui.profile

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.typePin
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.click
import ru.ralvodex.switips.top
import ru.ralvodex.switips.tapIcon
import ru.ralvodex.switips.tapNavigation

/** The account screens of a signed-in user in the running app: the start after sign-in, the profile tab, settings, logout. */
class SignedInTest : AppTest() {

    /**
     * Reads a view's text as a String; a missing view throws instead of returning null.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * A first sign-in opens the PIN suggestion; after setup, the pay-pass suggestion follows, and
     * a later start asks for the PIN.
     */
    @Test fun theStartSuggestsAPinWhoseRepeatMustMatchAndItIsAskedForOnTheNextStart() {
        val activity = AppRun.startSignedIn("bob", "bob12345")
        assertEquals("PinSetupSuggestionController", activity.top())
        AppRun.show(activity, "pin-setup-suggestion")
        activity.click(R.id.pin_setup_suggestion_setup)
        activity.awaitTop("PinSetupController")
        AppRun.show(activity, "pin-setup")
        activity.typePin("1234")
        // Four digits move the screen to its repeat prompt.
        AppRun.waitFor("the repeat prompt") { activity.text(R.id.pin_setup_pin_label) == "Repeat the PIN code" }
        activity.typePin("5678")
        // A different repeat shows the mismatch, and the prompt takes the first PIN again, which
        // finishes setup.
        AppRun.waitFor("the mismatch") { activity.text(R.id.pin_initialization_error_message) == "PIN codes do not match" }
        activity.typePin("1234")
        AppRun.waitFor("the screen after the PIN") { activity.top() != "PinSetupController" }
        AppRun.show(activity, "after-pin-setup")
        assertEquals("PaypassSetupSuggestionController", activity.top())
        // A new start of the app now opens PIN entry instead of the suggestion.
        assertEquals("PinEnterController", AppRun.topController(AppRun.start()).javaClass.simpleName)
    }

    @Test fun theProfileTabAndProfileDataShowTheUsersData() {
        val activity = AppRun.startSignedIn("alice", "alice123")
        activity.openProfile()
        AppRun.waitFor("alice's profile") { activity.text(R.id.profile_title) == "alice" }
        AppRun.show(activity, "profile")
        // The approved orders count is shown with a plus sign and a space.
        assertEquals("+ 2", activity.text(R.id.profile_approved_orders))
        activity.click(R.id.profile_data)
        activity.awaitTop("ProfileDataController")
        AppRun.waitFor("alice's data") { activity.text(R.id.profile_data_email) == "alice@example.com" }
        AppRun.show(activity, "profile-data")
        assertEquals("CV0001", activity.text(R.id.profile_data_cv_account))
        // The status is compared with the string resource, so the check follows the app's
        // language.
        assertEquals(activity.getString(R.string.profile_data_status_silver), activity.text(R.id.profile_data_status))
    }

    @Test fun backOnTheProfileThenSettingsLogOutToLogin() {
        val activity = AppRun.startSignedIn("alice", "alice123")
        activity.openProfile()
        activity.click(R.id.profile_data)
        activity.awaitTop("ProfileDataController")
        // The toolbar's navigation icon returns to the profile.
        activity.tapNavigation(R.id.profile_data_toolbar)
        activity.awaitTop("ProfileController")
        activity.click(R.id.profile_settings)
        activity.awaitTop("SettingsController")
        AppRun.show(activity, "settings")
        // The logout icon opens a dialog, and its negative button is the one that leads on to
        // Login.
        activity.tapIcon(R.id.settings_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        activity.awaitTop("LoginController")
    }
}
