/*
 * Runs the whole app through AppRun instead of a presenter. Each test types credentials into the
 * real EditTexts, presses the login button and polls until the top controller changes. The first
 * test uses performClick with explicit idling. The second uses the touch and awaitTop helpers,
 * then pauses and resumes the activity through the instrumentation with the saved time moved back,
 * to check where the resume leads.
 */
package ru.ralvodex.switips.ui.authentication.login

import android.view.View
import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.top
import ru.ralvodex.switips.touch
import toothpick.Toothpick
import java.util.Date

/** Signing in on the Login screen of the running app (reCAPTCHA, then login), against the stand-in server. */
class LoginScreenTest : AppTest() {

    @Test
    fun signingInOpensTheShops() {
        val activity = AppRun.start()
        activity.findViewById<View>(R.id.close).performClick()
        // Idling after close lets its navigation settle before the login fields are looked up.
        AppRun.idle()
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
        activity.findViewById<View>(R.id.login_button).performClick()
        // Login answers asynchronously, so a single idle is not enough: waitFor polls until Login
        // is no longer on top.
        AppRun.waitFor("the screen after login") { AppRun.topController(activity) !is LoginController }
        AppRun.show(activity, "after-login")
        // The controller is matched by simple class name, so renaming StartShopsController breaks
        // this check.
        assertEquals("StartShopsController", AppRun.topController(activity).javaClass.simpleName)
    }

    @Test
    fun signedInHereTheAppStillKnowsItAfterFiveMinutesAway() {
        val activity = AppRun.start()
        activity.findViewById<View>(R.id.close).touch()
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
        activity.findViewById<View>(R.id.login_button).touch()
        activity.awaitTop("StartShopsController")
        // Away for six minutes (the time saved on pause moved back): the return opens the signed-in start, as a new start would, not Login.
        val lifecycle = InstrumentationRegistry.getInstrumentation()
        // The pause comes first because it stores the time. Setting the time before the pause
        // would be overwritten, and setting it after the resume would come too late.
        lifecycle.callActivityOnPause(activity)
        // 6 * 60_000 = 360 000 ms before now. The scope name has to match the one the app opens
        // for AppPreferencesModel.
        Toothpick.openScope("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java).saveTime(Date(System.currentTimeMillis() - 6 * 60_000))
        lifecycle.callActivityOnResume(activity)
        AppRun.idle()
        // The resume leads to PinSetupSuggestionController rather than StartShopsController, the
        // screen reached by the login itself.
        assertEquals("PinSetupSuggestionController", activity.top())
    }
}
