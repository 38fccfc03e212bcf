package ru.ralvodex.switips.ui.onboarding

import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.click
import ru.ralvodex.switips.ui.onboarding.view.CircleOverlayView
import ru.ralvodex.switips.touch

/** The onboarding pages of a fresh install: paged through to the last, which opens the accessibility settings. */
class OnboardingPagesTest : AppTest() {

    @Test fun theLastPageOpensTheAccessibilitySettingsAndCloseLeadsToLogin() {
        val activity = AppRun.start()
        val pager = activity.findViewById<ViewPager>(R.id.onboarding_pager)
        assertEquals(6, pager.adapter!!.count)
        (1 until 6).forEach { pager.currentItem = it; AppRun.idle() }
        AppRun.show(activity, "onboarding-last")
        activity.click(R.id.go_to_settings)
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity.application).nextStartedActivity.action)
        activity.click(R.id.close)
        activity.awaitTop("LoginController")
    }

    /** The last page shows the start button, which leads to Login; paged back from it, close is there again (each page settled, as a swipe ends). */
    @Test fun theLastPageShowsStartWhichLeadsToLoginAndPagingBackKeepsClose() {
        val activity = AppRun.start()
        val pager = activity.findViewById<ViewPager>(R.id.onboarding_pager)
        val last = pager.adapter!!.count - 1
        (1..last).forEach { pager.setCurrentItem(it, false); AppRun.idle() }
        pager.setCurrentItem(last - 1, false); AppRun.idle()
        assertTrue("close shown", activity.findViewById<View>(R.id.close).isShown)
        pager.setCurrentItem(last, false); AppRun.idle()
        activity.findViewById<View>(R.id.onboarding_start).touch()
        activity.awaitTop("LoginController")
    }

    /** Paged back to the second page, its dim layer asks to be drawn again once its circle is placed on the marked view. */
    @Test fun theSecondPageRedrawsOnceItsCircleIsPlaced() {
        val activity = AppRun.start()
        val pager = activity.findViewById<ViewPager>(R.id.onboarding_pager)
        pager.setCurrentItem(4, false); AppRun.idle()
        pager.setCurrentItem(1, false); AppRun.idle(100)
        val circle = activity.findViewById<CircleOverlayView>(R.id.circleView)
        shadowOf(circle).clearWasInvalidated()
        AppRun.idle()
        assertTrue("redrawn", shadowOf(circle).wasInvalidated())
    }
}
