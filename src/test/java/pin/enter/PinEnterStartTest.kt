/*
 * Robolectric tests of the PIN prompt shown when a signed-in user with a PIN starts the app.
 * startWithPin signs in, enables PIN 1234 through PinCodeModel in the root app scope, waits until
 * the PIN is stored, then restarts the app. Each test then types on the keypad and checks which
 * screen is on top of the back stack.
 */
package pin.enter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import authentication.PinCodeStoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.openSettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.switips.typePin
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.top
import toothpick.Toothpick
import java.util.Date

/** The PIN asked for when a signed-in user with a PIN starts the app. */
class PinEnterStartTest : AppTest() {

    private fun startWithPin(): Activity {
        AppRun.startSignedIn("bob", "bob12345")
        val pins = Toothpick.openScope("ROOT_APP_SCOPE").getInstance(PinCodeModel::class.java)
        pins.enablePinCode("1234")
        // The store is polled until it reports InUse, so the restart below sees the saved PIN.
        AppRun.waitFor("the PIN saved") { pins.observePinCodeStoreState().blockingFirst() == PinCodeStoreState.InUse }
        return AppRun.start().also { assertEquals("PinEnterController", it.top()) }
    }

    @Test fun aWrongPinShowsTheAttemptsLeftAndTheLastOneLogsOut() {
        val activity = startWithPin()
        activity.typePin("1111")
        val error = activity.findViewById<TextView>(R.id.pin_initialization_error_message)
        AppRun.waitFor("the error") { error.visibility == View.VISIBLE }
        AppRun.show(activity, "pin-wrong")
        // One wrong entry leaves four attempts, shown with the plural form for 4. The four further
        // wrong entries below, five in all, sign the user out to LoginController.
        assertEquals(activity.resources.getQuantityString(R.plurals.pin_validation_error_invalid_code, 4, 4), error.text.toString())
        repeat(4) { activity.typePin("1111") }
        AppRun.waitFor("the login") { activity.top() == "LoginController" }
    }

    @Test fun theHomeAfterThePinIsTheRootWhichItsTabsReturnToAndSettingsChangeThePin() {
        val activity = startWithPin()
        activity.typePin("1234")
        activity.awaitTop("StartShopsController")
        // A back stack holding only the /shops tag means the home after the PIN is the root, with
        // the PIN screen gone.
        assertEquals(listOf("/shops"), (activity as MainActivity).router.backstack().map { it.tag() })
        activity.openProfile()
        activity.findViewById<BottomNavigationView>(R.id.main_activity_bottom_navigation).selectedItemId = R.id.main_bottom_navigation_shops
        activity.awaitTop("StartShopsController")
        activity.openSettings()
        activity.click(R.id.settings_change_pin_code)
        activity.awaitTop("PinEnterController")
    }

    @Test fun theRightPinOpensTheHomeAndMoreThanFiveMinutesAwayAskItAgain() {
        val activity = startWithPin()
        activity.typePin("1234")
        AppRun.waitFor("the screen after the PIN") { activity.top() != "PinEnterController" }
        AppRun.show(activity, "pin-right")
        assertEquals("StartShopsController", activity.top())

        val lifecycle = InstrumentationRegistry.getInstrumentation()
        lifecycle.callActivityOnPause(activity)
        // A pause followed at once by a resume keeps the home screen, so a short absence asks for
        // no PIN.
        lifecycle.callActivityOnResume(activity)
        AppRun.idle()
        assertEquals("StartShopsController", activity.top())
        lifecycle.callActivityOnPause(activity)
        // Away for six minutes: the time saved on pause is moved back.
        Toothpick.openScope("ROOT_APP_SCOPE").getInstance(AppPreferencesModel::class.java).saveTime(Date(System.currentTimeMillis() - 6 * 60_000))
        // Six minutes back exceeds the five minutes that the test name sets as the limit, so
        // resuming must bring the PIN screen back.
        lifecycle.callActivityOnResume(activity)
        AppRun.idle()
        assertEquals("PinEnterController", activity.top())
    }
}
