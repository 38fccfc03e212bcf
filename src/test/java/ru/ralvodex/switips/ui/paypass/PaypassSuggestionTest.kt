package ru.ralvodex.switips.ui.paypass

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.top

/** Whether a snackbar (the screens' error line) shows. */
fun Activity.snackbar() = findViewById<View>(com.google.android.material.R.id.snackbar_text) != null

/** Types both pay-pass entries of PaypassSetup and saves. */
fun Activity.paypass(first: String, second: String) {
    findViewById<EditText>(R.id.paypass_setup_paypass_first_text).setText(first)
    findViewById<EditText>(R.id.paypass_setup_paypass_second_text).setText(second)
    AppRun.idle()
    click(R.id.paypass_setup_save)
}

/** The pay-pass suggested at the start of the running app (bob has none): a mismatch is refused, a saved one restarts the app. */
class PaypassSuggestionTest : AppTest() {


    @Test fun theStartSuggestsAPayPassAMismatchIsRefusedAndASavedOneRestartsTheApp() {
        AppRun.startSignedIn("bob", "bob12345") // the PIN suggestion, shown once
        val activity = AppRun.start()
        assertEquals("PaypassSetupSuggestionController", activity.top())
        activity.click(R.id.paypass_setup_suggestion_setup)
        activity.awaitTop("PaypassSetupController")
        activity.paypass("123456", "654321")
        AppRun.waitFor("the mismatch error") { activity.snackbar() }
        assertEquals(" ", activity.findViewById<TextInputLayout>(R.id.paypass_setup_paypass_first).error)
        activity.paypass("654321", "654321")
        AppRun.waitFor("the restart") { activity.isFinishing }
    }
}
