package ru.ralvodex.switips.ui.stories

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.MainActivity
import ru.ralvodex.switips.R
import ru.ralvodex.switips.click
import ru.ralvodex.switips.tapIcon
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import toothpick.Toothpick

/** The story strip of the home screen opens the stories: the tapped story's picture, its timer, the next story, close. */
class StoriesTest : AppTest() {
    private fun MainActivity.top() = AppRun.topController(this).javaClass.simpleName

    @Test fun aStoryOfTheStripShowsItsPictureTheNextIsSeenAndCloseLeadsback() {
        val activity = AppRun.startSignedIn()
        // The home tab's route, as its bottom navigation item pushes it (MainActivity); the way through
        // the PIN suggestion's skip restarts into the shops, whose map filter sync loops (StartShopsPresenter).
        activity.router.navigate(SwitipsRoute.MainScreen())()
        AppRun.waitFor("the home screen") { activity.top() == "MainController" }
        val strip = activity.findViewById<RecyclerView>(R.id.main_stories)
        val stories = storiesForLanguage("en") // the app's language under Robolectric
        AppRun.waitFor("the story strip") { strip.childCount > 1 }
        assertEquals(stories[1].text, strip.getChildAt(1).findViewById<android.widget.TextView>(R.id.story_title).text)
        strip.getChildAt(1).findViewById<View>(R.id.circle).performClick()
        AppRun.waitFor("the stories") { activity.top() == "StoriesController" }
        AppRun.idle()
        val pager = activity.findViewById<ViewPager2>(R.id.stories_view_pager)
        assertEquals(1, pager.currentItem)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(stories[1].pictureRes, shadowOf(page.findViewById<ImageView>(R.id.imageView).drawable).createdFromResId)
        AppRun.waitFor("the timer") { activity.findViewById<ProgressBar>(R.id.story_progress_horizontal).progress > 0 }
        AppRun.show(activity, "stories")

        pager.currentItem = 2
        AppRun.idle()
        val seen = Toothpick.openScope("ROOT_APP_SCOPE").getInstance(StoriesPersistence::class.java)
        assertTrue(seen.isViewed(stories[1].storyId) && seen.isViewed(stories[2].storyId))
        activity.findViewById<View>(R.id.story_close).performClick()
        AppRun.waitFor("the home screen again") { activity.top() == "MainController" }
    }

    @Test fun theShopsThatAStorysPictureOpensListTheShops() {
        // The shop rows' loading shimmer (LoadingView's TimeAnimator): frames come only as AppRun.idle moves the clock
        ShadowChoreographer.setPaused(true)
        val activity = AppRun.startSignedIn()
        // StoryPresenter pushes this route when the picture of story id1 or id2 is tapped; the story then plays on
        // by itself (StoryController posts its next one 500 ms after it shows), in the shops' place: the route is pushed here.
        activity.router.navigate(SwitipsRoute.ShopsScreen)()
        // The list asks for its first page, clears itself 400 ms later and asks again (ShopListPresenter, ShopListController.showFilter):
        // the clock keeps a phone's pace here, so that the stand-in's quick answer comes before the clearing, as it does on a phone.
        AppRun.waitFor("the shops", 20) { activity.top() == "ShopsController" }
        // The shops page lists the partners with their cashback, in the order their cards came (ShopRepositoryImpl.loadPage): a person scrolls to find one
        val list = activity.findViewById<RecyclerView>(R.id.shop_list_view)
        AppRun.waitFor("the shop list", 20) { AppRun.describe(activity.window.decorView).contains("#shop_list_item_title \"Green Basket\"").also { if (!it) list.scrollBy(0, list.height / 2) } }
        AppRun.show(activity, "story-shops")
        // Its filter button shows the code's white picture, and its red one once a filter is applied (read above the picture's word).
        val picture = { activity.findViewById<ImageView>(R.id.shops_filter).let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) }.getPixel(it.width / 2, it.height / 2 - (9 * it.resources.displayMetrics.density).toInt()) } }
        assertEquals(Color.WHITE, picture())
        activity.tapIcon(R.id.shops_filter)
        AppRun.waitFor("the filter") { activity.top() == "FilterController" }
        activity.click(R.id.filter_vip)
        activity.click(R.id.filter_show)
        AppRun.waitFor("the shops again") { activity.findViewById<View>(R.id.filter_show) == null && activity.findViewById<View>(R.id.shops_filter).width > 0 }
        AppRun.waitFor("the red picture") { picture() == Color.parseColor("#E53935") }
        AppRun.show(activity, "story-shops-filtered")
        // A touch on the count's line under the list switches to the favourites: none of alice's is VIP
        (activity.findViewById<View>(R.id.shop_list_swipe).parent as View).findViewById<View>(R.id.shop_list_total).touch()
        AppRun.waitFor("no favourite VIP shop") { activity.findViewById<View>(R.id.shop_list_empty_result).isShown }
        // The map page's line of the count opens the choice of location (the page is set at once: its tab's
        // smooth scroll needs frames that do not come here)
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.shops_pager).setCurrentItem(1, false)
        AppRun.idle()
        AppRun.show(activity, "story-shops-map")
        (activity.findViewById<View>(R.id.shops_map_map).parent as View).findViewById<View>(R.id.shop_list_total).touch()
        AppRun.waitFor("the location") { activity.top() == "LocationController" }
    }
}
