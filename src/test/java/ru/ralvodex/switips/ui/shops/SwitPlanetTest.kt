/*
 * Pushes the Switplanet route on a signed-in activity, then checks that its web view loads the
 * page while the loading panel stays visible, and that the panel hides once the page finishes.
 */
package ru.ralvodex.switips.ui.shops

import android.app.Activity
import android.view.View
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class SwitPlanetTest : AppTest() {

    private lateinit var activity: Activity

    /**
     * Runs after each test and needs activity set by it, since reading an unassigned lateinit
     * property throws.
     */
    @After fun closeWindow() = activity.windowManager.removeViewImmediate(activity.window.decorView)

    @Test
    fun switPlanetLoadsItsPageBehindTheLoadingPanel() {
        activity = AppRun.startSignedIn()
        // StartShops pushes this on its SwitplanetInfo event, which no view of this version emits.
        (activity as MainActivity).router.navigate(SwitipsRoute.ShopsSwitplanetScreen, null)()
        activity.awaitTop("SwitPlanetController")
        val web = activity.findViewById<WebView>(R.id.switplanet_web_view)
        assertEquals("https://portal.example/ma/planet", shadowOf(web).lastLoadedUrl)
        val panel = activity.findViewById<View>(R.id.loading_panel)
        assertEquals(View.VISIBLE, panel.visibility)
        // Robolectric loads no page, so the client's finish callback is called directly with the
        // recorded URL.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, panel.visibility)
    }
}
