/*
 * Exercises the profile's promocodes screen in the running app. openPromocodes navigates there,
 * waits for the first row's content and hands back a lambda that finds the current pager page's
 * list anew on each call. The tests read row titles, open a text code's dialog and check the
 * clipboard, and switch to the ended tab. They also scroll a long list while collecting titles by
 * adapter position. The last test opens an image code's screen and its promotion, then comes back
 * to the list.
 */
package ru.ralvodex.switips.ui.promocode

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.openProfile
import ru.ralvodex.switips.click
import ru.ralvodex.switips.top

/** The profile's promocodes row: the active and ended tabs, a text code opened from the list and copied, an image code's bar and its terms. */
class ProfilePromocodesTest : AppTest() {

    /** The profile's promocodes row tapped until the active codes show; gives the current tab's list. */
    private fun openPromocodes(activity: Activity): () -> RecyclerView {
        // Opening the profile first puts its promocode row on screen for the click below.
        activity.openProfile()
        activity.findViewById<View>(R.id.profile_promocode).performClick()
        AppRun.waitFor("the promocodes") { activity.top() == "ProfilePromocodeController" }
        // The pager is looked up each time: the screen's view is made again when a pushed screen closes
        val list = { activity.findViewById<ViewPager>(R.id.promocode_profile_viewpager).let { it.getChildAt(it.currentItem).findViewById<RecyclerView>(R.id.promcode_profile_list_recycler) } }
        // Waits until the first row's content view is visible, not only until a row exists.
        AppRun.waitFor("the active codes") { list().childCount > 0 && list().getChildAt(0).findViewById<View>(R.id.actions_list_item_content).visibility == View.VISIBLE }
        return list
    }

    @Test fun theActiveTabListsTheCodesAndATextCodeIsCopied() {
        val activity = AppRun.startSignedIn()
        val list = openPromocodes(activity)
        // Two tabs, active and ended.
        assertEquals(2, activity.findViewById<TabLayout>(R.id.promocode_profile_tabs).tabCount)
        val pager = activity.findViewById<ViewPager>(R.id.promocode_profile_viewpager)
        AppRun.show(activity, "promocodes")
        assertEquals("Spring sale 20%", list().getChildAt(0).findViewById<TextView>(R.id.actions_list_item_title).text.toString())
        // Only the suffix is checked, since the number of days before it depends on when the test
        // runs.
        assertEquals(true, list().getChildAt(0).findViewById<TextView>(R.id.actions_list_item_expiry).text.endsWith("days left"))
        list().getChildAt(0).findViewById<View>(R.id.actions_list_item_content).performClick()
        AppRun.waitFor("the code dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("SPRING20", dialog.findViewById<TextView>(R.id.action_promocode_dialog_promocode).text.toString())
        // The dialog's save button copies the shown code to the system clipboard. Idling lets that
        // handling run before the clip is read.
        dialog.findViewById<View>(R.id.action_promocode_dialog_save).performClick()
        AppRun.idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("SPRING20", clipboard.primaryClip!!.getItemAt(0).text)

        // Selecting the second tab must move the pager to page 1. list() then resolves to that
        // page's list, which has the ended code and not the active spring code.
        activity.findViewById<TabLayout>(R.id.promocode_profile_tabs).getTabAt(1)!!.select()
        AppRun.idle()
        assertEquals(1, pager.currentItem)
        AppRun.waitFor("the ended code") { AppRun.describe(list()).contains("Winter trips") }
        assertEquals(false, AppRun.describe(list()).contains("Spring sale 20%"))
    }

    @Test fun scrolledToTheEndTheListShowsEveryRunningCodeOnce() {
        // 24 running codes added to the seed's 3: 27, more than the first page's 20
        (4..27).forEach { AppRun.server.addPromocode("Code $it", "CODE$it") }
        val activity = AppRun.startSignedIn()
        val list = openPromocodes(activity)
        // The codes' titles by their place in the list, read as it is scrolled down
        val shown = sortedMapOf<Int, String>()
        // Each round records the visible rows' titles, scrolls 300 px down and stops once "Code
        // 27" has been seen. The rows past the first page of 20 appear only as the scroll goes on.
        AppRun.waitFor("the last code") {
            (0 until list().childCount).map(list()::getChildAt).map { it to it.findViewById<TextView>(R.id.actions_list_item_title) }
                .filter { it.second.visibility == View.VISIBLE }.forEach { shown[list().getChildAdapterPosition(it.first)] = it.second.text.toString() }
            list().scrollBy(0, 300)
            shown.containsValue("Code 27")
        }
        AppRun.show(activity, "promocodes-end")
        // Comparing the whole list checks that no code is missing, repeated or out of order across
        // the page boundary: 3 seed titles, then Code 4 through Code 27.
        assertEquals(listOf("Spring sale 20%", "Free case with a phone", "Summer trips") + (4..27).map { "Code $it" }, shown.values.toList())
    }

    @Test fun anImageCodeOpensItsBarWhoseTermsOpenThePromotion() {
        val activity = AppRun.startSignedIn()
        val list = openPromocodes(activity)
        // The second row is the image code, "Free case with a phone".
        AppRun.waitFor("the image code") { list().childCount > 1 }
        list().getChildAt(1).findViewById<View>(R.id.actions_list_item_content).performClick()
        activity.awaitTop("ShowPromocodeController")
        AppRun.show(activity, "promocode-bar")
        assertEquals("CASEFREE", activity.findViewById<TextView>(R.id.promocode_text_number).text.toString())
        // the picture the stand-in serves at the code's own address
        AppRun.waitFor("the code's picture") { activity.findViewById<ImageView>(R.id.promocode_show_bar).drawable is BitmapDrawable }
        activity.click(R.id.promocode_terms_of_action)
        activity.awaitTop("PromotionController")
        // Two backs: from the promotion to the code screen, then from there to the list.
        activity.onBackPressed()
        activity.onBackPressed()
        activity.awaitTop("ProfilePromocodeController")
        // Back on the list, its codes show again
        AppRun.waitFor("the codes again") { list().childCount > 1 }
        assertEquals("Free case with a phone", list().getChildAt(1).findViewById<TextView>(R.id.actions_list_item_title).text.toString())
    }
}
