package ru.ralvodex.switips.ui.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.click
import ru.ralvodex.switips.top
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** What the profile tab opens besides its data and settings: About, the rate page, the Silver sponsor form. */
class ProfileLinksTest : AppTest() {


    private fun openProfile(): MainActivity {
        val activity = AppRun.startSignedIn("bob", "bob12345")
        activity.openProfile()
        return activity
    }

    @Test fun aboutShowsTheVersionAndOpensItsLinksInTheLanguage() {
        val activity = openProfile()
        activity.click(R.id.profile_about)
        activity.awaitTop("AppAboutController")
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.profile_about_version).text.toString())
        AppRun.show(activity, "about")
        // The licence row, found by its word and a finger's height, is tapped.
        val rows = activity.findViewById<View>(R.id.profile_about_version).parent as android.view.ViewGroup
        val row = (0 until rows.childCount).map(rows::getChildAt).first { AppRun.describe(it).contains("\"Licence agreement\"") }
        assertTrue(row.height >= 40 * row.resources.displayMetrics.density)
        row.performClick()
        AppRun.idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://cashback.example/license?locale="))
    }

    /** Opens bob's profile and taps his Classic status, which opens the rate page. */
    private fun openRatePage(): MainActivity {
        val activity = openProfile()
        AppRun.waitFor("bob's profile") { activity.findViewById<TextView>(R.id.profile_title).text.toString() == "bob" }
        // The status row of the profile on top (the screen may still be settling, so the row is looked up again
        // until a tap, taken once Classic makes it clickable, opens the rate page).
        AppRun.waitFor("the rate page after a tap on the Classic status") {
            activity.top() == "RateController" ||
                (AppRun.topController(activity).view?.findViewById<View>(R.id.silver)?.takeIf { it.isClickable }?.performClick()).let { false }
        }
        AppRun.waitFor("the rate page") { activity.findViewById<WebView>(R.id.rate_web_view) != null }
        return activity
    }

    @Test fun aClassicUsersStatusOpensTheRatePageSignedInWithTheToken() {
        val activity = openRatePage()
        val page = shadowOf(activity.findViewById<WebView>(R.id.rate_web_view))
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith(AppRun.server.url()) && page.lastLoadedUrl.contains("/module/tariff?locale="))
        assertTrue(page.lastAdditionalHttpHeaders["authorization"]!!.startsWith("Token "))
        // Back, and the row tapped again while the page is still leaving: the page opens again.
        activity.onBackPressed()
        AppRun.topController(activity).view!!.findViewById<View>(R.id.silver).performClick()
        AppRun.waitFor("the rate page again") { activity.top() == "RateController" && activity.findViewById<WebView>(R.id.rate_web_view) != null }
    }

    @Test fun aLinkOfTheRatePageToItsOwnServerOpensSignedInWithTheTokenAndOneElsewhereWithout() {
        val activity = openRatePage()
        val web = activity.findViewById<WebView>(R.id.rate_web_view)
        val page = shadowOf(web)
        // A link of the page tapped: the web view hands the navigation to the app's client, as a device's does.
        fun tapLink(url: String) = page.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url); override fun isForMainFrame() = true; override fun isRedirect() = false
            override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>() })
        val next = AppRun.server.url() + "/module/tariff/compare?locale=en"
        assertTrue(tapLink(next))
        assertEquals(next, page.lastLoadedUrl)
        assertTrue(page.lastAdditionalHttpHeaders["authorization"]!!.startsWith("Token "))
        // A link to another site is left to the web view, which sends it no token.
        assertFalse(tapLink("https://elsewhere.example/offer"))
        assertEquals(next, page.lastLoadedUrl)
    }

    @Test fun theSilverFormRefusesAnUnknownSponsorAndSavesAKnownOne() {
        val activity = openProfile()
        // No view of this version opens Silver (the status row opens the rate page); its route is pushed.
        activity.router.navigate(SwitipsRoute.SilverScreen)()
        activity.awaitTop("SilverController")
        val sponsor = activity.findViewById<EditText>(R.id.profile_silver_edit_sponsor)
        sponsor.setText("nobody"); Thread.sleep(400); AppRun.idle()
        activity.click(R.id.profile_silver_send_save)
        AppRun.waitFor("the error") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        AppRun.show(activity, "silver-error")
        sponsor.setText("alice"); Thread.sleep(1000); AppRun.idle() // past the save button's one-second throttle
        activity.click(R.id.profile_silver_send_save)
        activity.awaitTop("ProfileController")
    }
}
