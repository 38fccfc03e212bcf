package ru.ralvodex.switips.ui.authentication.login

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R

/** Signing in on the Login screen of the running app (reCAPTCHA, then login), against the stand-in server. */
class LoginScreenTest : AppTest() {

    @Test
    fun signingInOpensTheShops() {
        val activity = AppRun.start()
        activity.findViewById<View>(R.id.close).performClick()
        AppRun.idle()
        activity.findViewById<EditText>(R.id.login_username_text).setText("alice")
        activity.findViewById<EditText>(R.id.login_password_text).setText("alice123")
        activity.findViewById<View>(R.id.login_button).performClick()
        AppRun.waitFor("the screen after login") { AppRun.topController(activity) !is LoginController }
        AppRun.show(activity, "after-login")
        assertEquals("StartShopsController", AppRun.topController(activity).javaClass.simpleName)
    }
}
