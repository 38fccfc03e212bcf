package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R

/** The signed-in home of the running app (alice against the stand-in server) and its bottom navigation tabs. */
class HomeTabsTest : AppTest() {

    private fun signIn(): Activity {
        val activity = AppRun.start()
        activity.findViewById<View>(R.id.close).performClick()
        AppRun.idle()
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
        activity.findViewById<View>(R.id.login_button).performClick()
        AppRun.waitFor("the shops after login") { AppRun.topController(activity) is StartShopsController }
        return activity
    }

    private fun shows(activity: Activity, text: String) = AppRun.describe(activity.window.decorView).contains(text)

    @Test
    fun startShopsListsThePartners() {
        val activity = signIn()
        AppRun.waitFor("the partners' pages") { shows(activity, "Urban Wear") }
        AppRun.show(activity, "start-shops")
        assertEquals("StartShopsController", AppRun.topController(activity).javaClass.simpleName)
    }
}
