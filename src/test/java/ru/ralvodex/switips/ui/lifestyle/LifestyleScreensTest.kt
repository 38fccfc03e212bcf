/*
 * Tests the lifestyle screens in two ways. In the running app, the hub list is pushed on the
 * router and rows are tapped until the expected details controller is on top. Separately,
 * HubDetailsPresenter, MentorDetailsPresenter and PostDetailsPresenter are attached to
 * ViewDoubles, fed paging and click events, and checked through their states and recorded routes.
 * The harness and every object taken from its scope are lazy, so the in-app tests never build
 * them, and tests that stop the server start a new one on the same port before they end.
 */
package ru.ralvodex.switips.ui.lifestyle

import adapters.posts.big.ListPostErrorHolder
import android.app.Application
import mentors.details.MentorDetailsPresenter
import mentors.details.MentorDetailsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import posts.details.PostDetailsPresenter
import posts.details.PostDetailsScreen
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bluelinelabs.conductor.RouterTransaction
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.stubserver.Main
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.touch
import ru.ralvodex.switips.ui.lifestyle.hubs.HubListScreenKey
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.lifestyle.di.DomainLifestyleModule
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.lifestyle.hubs.details.HubDetailsPresenter
import ru.ralvodex.switips.ui.lifestyle.hubs.details.HubDetailsScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The hub list in the running app; a hub's, a mentor's and a post's details, each presenter built as its controller builds it, against the stand-in server. */
class LifestyleScreensTest : AppTest() {
    /**
     * Kept as a Lazy, and not only delegated, so tearDown can ask isInitialized and close only a
     * harness that was built.
     */
    private val harness = lazy { ScreenHarness("lifestyle-screens-test") }
    private val h by harness
    /**
     * The scope adds DomainLifestyleModule, the source of the presenters' LifestyleModel.
     */
    private val scope by lazy { h.screen(DomainLifestyleModule()) }
    private val model by lazy { scope.getInstance(LifestyleModel::class.java) }
    private val prefs by lazy { scope.getInstance(AppPreferencesModel::class.java) }
    private val rr by lazy { scope.getInstance(ResourceReader::class.java) }
    private val tm by lazy { scope.getInstance(TranslateModel::class.java) }
    private val schedulers by lazy { scope.getInstance(AppSchedulers::class.java) }

    @After fun tearDown() { if (harness.isInitialized()) h.close() }

    /** The list row (a child of a RecyclerView) that shows [text], tapped once it shows. */
    private fun Activity.tapRow(text: String) {
        // Walks the tree depth first and skips any view that is not visible. It returns the first
        // view whose parent is a RecyclerView and whose dump holds the quoted text, so a row
        // matches on one of its own texts exactly.
        fun row(view: View): View? = if (view.visibility != View.VISIBLE) null
            else if (view.parent is RecyclerView && AppRun.describe(view).contains("\"$text\"")) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        // Waits until such a row exists under the top controller's view, then searches for it
        // again to click it, since the wait keeps no reference to it.
        AppRun.waitFor(text) { AppRun.topController(this).view?.let(::row) != null }
        AppRun.topController(this).view?.let(::row)!!.performClick()
        AppRun.idle()
    }

    /** The running app's hub list (opened with the server down if [serverDown]). */
    private fun hubList(serverDown: Boolean = false): Activity {
        // The lists' loading shimmer (LoadingView's TimeAnimator) asks for frames without end: with the
        // choreographer paused, frames come only as AppRun.idle moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = AppRun.startSignedIn()
        // Stopping right after start lets the sign-in finish, but the hub list's load then fails.
        if (serverDown) AppRun.server.stop()
        // No route or menu of the program opens the hub list: its key is pushed on the app's router.
        (activity.router as ConductorAppRouter<*>).conductorRouter
            .pushController(RouterTransaction.with(HubListScreenKey().newController()))
        activity.awaitTop("HubListController")
        return activity
    }

    /** The running app's hub list, [hub] tapped in it (with the server down if [serverDown]). */
    private fun hubDetails(hub: String, serverDown: Boolean = false): Activity {
        // The list opens with the server up so that the list and its sheet load; with serverDown,
        // the server is stopped later, just before the hub is tapped.
        val activity = hubList()
        // The country sheet opens with the list: its Apply at the bottom, over the dimmed list; Apply closes both.
        fun dim() = activity.findViewById<View>(R.id.hubs_list_transparency_bg)
        // The list counts as dimmed once the backdrop is shown and fully opaque and its color has
        // a nonzero alpha; a background that is not a ColorDrawable counts as alpha 0.
        AppRun.waitFor("the dimmed list") { dim()?.let { it.isShown && it.alpha == 1f && ((it.background as? ColorDrawable)?.alpha ?: 0) > 0 } == true }
        AppRun.waitFor(hub) { AppRun.describe(activity.findViewById(R.id.hubs_list_list)).contains("\"$hub\"") }
        AppRun.show(activity, "hub-list-sheet")
        activity.touch("Apply")
        AppRun.waitFor("the list undimmed") { !dim().isShown }
        // Stopped here, the hub's details load with no server.
        if (serverDown) AppRun.server.stop()
        activity.touch(hub)
        activity.awaitTop("HubDetailsController")
        return activity
    }

    @Test fun theHubListOpensAHubsPostAndThroughTheMentorSearchAMentor() {
        val activity = hubDetails("Sport")
        activity.tapRow("Morning stretch")
        activity.awaitTop("PostDetailsController")
        // The post's body text, found anywhere under the top controller's view, shows the post has
        // loaded.
        AppRun.waitFor("the post") { AppRun.describe(AppRun.topController(activity).view!!).contains("Five moves to start the day.") }
        activity.onBackPressed()
        activity.awaitTop("HubDetailsController")
        // A mentor's row on the hub opens that mentor.
        AppRun.waitFor("the hub's mentors") { AppRun.describe(activity.findViewById(R.id.hub_details_mentor_list)).contains("\"Ivan Sokolov\"") }
        activity.touch("Ivan Sokolov")
        activity.awaitTop("MentorDetailsController")
        AppRun.waitFor("that mentor") { AppRun.describe(AppRun.topController(activity).view!!).contains("\"Runner\"") }
        activity.onBackPressed()
        activity.awaitTop("HubDetailsController")
        activity.touch("Mentors")
        activity.awaitTop("SearchMentorListController")
        activity.findViewById<EditText>(R.id.search_query).setText("Anna")
        // The number of queries so far, so that only the ones sent from here on are checked at the
        // end.
        val before = AppRun.server.queries().size
        activity.tapRow("Anna Petrova")
        activity.awaitTop("MentorDetailsController")
        AppRun.waitFor("the mentor") { AppRun.describe(AppRun.topController(activity).view!!).contains("Fitness coach") }
        AppRun.waitFor("the mentor's posts") { AppRun.describe(activity.findViewById(R.id.mentor_details_post_list)).contains("Morning stretch") }
        // The channel stays once the mentor's goods have loaded too.
        AppRun.waitFor("the mentor's goods") { AppRun.describe(activity.findViewById(R.id.mentor_details_product_list)).contains("Stretch course") }
        AppRun.waitFor("the mentor's channel") { AppRun.describe(activity.findViewById(R.id.mentor_details_channel_list)).contains("Coach chat") }
        // Settled a few seconds on, it still shows, once; the mentor's queries (channel, goods, posts) went out a bounded
        // number of times: the channel at the start and once more as the goods' load restarts its list
        repeat(100) { Thread.sleep(50); AppRun.idle() }
        AppRun.show(activity, "mentor-details")
        // Counting matches in the list's dump catches a channel row shown twice.
        assertEquals(1, Regex("Coach chat").findAll(AppRun.describe(activity.findViewById(R.id.mentor_details_channel_list))).count())
        // One dot under each list per channel, product and post it holds
        assertEquals(listOf(1, 2, 1), listOf(R.id.mentor_details_channel_indicator, R.id.mentor_details_product_indicator,
            R.id.mentor_details_post_indicator).map { activity.findViewById<ViewGroup>(it).childCount })
        // Keeps the queries sent since the search whose filter has mentor_id 1.
        val asked = AppRun.server.queries().drop(before).mapNotNull { it["filter"] as? Map<*, *> }.filter { it["mentor_id"] == 1 }
        // At most two channel queries and four queries in all are allowed; the query list is the
        // failure message.
        assertTrue(asked.toString(), asked.count { it["product_class"] == listOf("channel") } <= 2 && asked.size <= 4)
    }

    /**
     * Runs with a plain Application, and the presenters are built directly from the scope's
     * objects.
     */
    @Test @Config(application = Application::class) fun aHubShowsItsPostsAndMentorsWhichOpenTheirDetails() {
        h.login()
        val sport = Hub(1, "Sport", "Training with coaches.", null, true)
        val hub = ViewDouble<HubDetailsScreen.View, HubDetailsScreen.ViewState>(HubDetailsScreen.View::class.java)
        hub.attachTo(HubDetailsPresenter(sport, model, scope, prefs, rr, h.router, tm, schedulers))
        // Each paging event is answered in its own state field, which the test awaits until it is
        // set.
        hub.emit("loadNextPagePosts", PagingAdapter.Page(10, 1))
        val posts = hub.awaitState { it.nextPagePosts != null }.nextPagePosts!!
        assertEquals(listOf("Morning stretch", "First 10 km"), posts.map { it.title })
        hub.emit("loadNextPageMentors", PagingAdapter.Page(10, 1))
        val mentors = hub.awaitState { it.nextPageMentors != null }.nextPageMentors!!
        assertEquals(listOf("runner", "annafit"), mentors.map { it.nickname })
        hub.emit("postClicks", posts[0])
        // A click is checked by the route it sends to the harness's router: the last recorded
        // call's second part starts with the screen for that item.
        assertEquals(SwitipsRoute.PostDetailsScreen(posts[0], sport), h.routes.last().second[0])
        hub.emit("mentorClicks", mentors[1])
        assertEquals(SwitipsRoute.MentorDetailsScreen(mentors[1]), h.routes.last().second[0])

        val mentor = ViewDouble<MentorDetailsScreen.View, MentorDetailsScreen.ViewState>(MentorDetailsScreen.View::class.java)
        // Built from the mentor the hub returned, the same one the hub's click routed with.
        mentor.attachTo(MentorDetailsPresenter(mentors[1], model, scope, prefs, rr, h.router, tm, schedulers))
        // The mentor is in the very first state, before any page is requested.
        assertEquals(mentors[1], mentor.states.last().mentor)
        mentor.emit("nextChannelsPageRequests", PagingAdapter.Page(10, 1))
        assertEquals(listOf("Coach chat"), mentor.awaitState { it.nextPageChannelsMentor != null }.nextPageChannelsMentor!!.map { it.name })
        mentor.emit("nextPostsPageRequests", PagingAdapter.Page(10, 1))
        assertEquals(listOf("Morning stretch"), mentor.awaitState { it.nextPagePosts != null }.nextPagePosts!!.map { it.title })

        val post = ViewDouble<PostDetailsScreen.View, PostDetailsScreen.ViewState>(PostDetailsScreen.View::class.java)
        post.attachTo(PostDetailsPresenter(posts[0], model, scope, prefs, rr, h.router, tm, schedulers))
        assertEquals(posts[0], post.states.last().post)
        // The back event shows up as a route call recorded as "back".
        post.emit("backIntent", Unit)
        assertEquals("back", h.routes.last().first)
    }

    @Test fun aMentorsProductCountedOnHisScreenIsListedThere() {
        val activity = hubDetails("Cooking")
        activity.touch("Mentors")
        activity.awaitTop("SearchMentorListController")
        activity.findViewById<EditText>(R.id.search_query).setText("Aidar")
        activity.tapRow("Aidar Nurlanov")
        activity.awaitTop("MentorDetailsController")
        // The product shows its whole title on the screen.
        val shown = android.graphics.Rect()
        // The title must be laid out at least one line high and be wholly visible, meaning its
        // visible rectangle is as tall as the view.
        AppRun.waitFor("the mentor's product") { activity.findViewById<View>(R.id.mentor_details_product_list).findViewById<android.widget.TextView>(R.id.mentor_product_item_title)?.let { it.text == "Recipe book" && it.height >= it.lineHeight && it.getGlobalVisibleRect(shown) && shown.height() == it.height } == true }
        AppRun.show(activity, "mentor-details")
        // The goods count under the mentor matches the one product listed.
        assertEquals("1 product", activity.findViewById<android.widget.TextView>(R.id.mentor_details_goods_text).text.toString())
    }

    @Test fun theHubListSaysWhenItsHubsFailToLoad() {
        val activity = hubList(serverDown = true)
        // Any snackbar counts; its text is not checked.
        AppRun.waitFor("the error") { activity.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        // A new server on the old port, so later tests in the run find one running.
        AppRun.server = Main.start(AppRun.server.port())
    }

    @Test fun aHubsPostsThatFailToLoadShowTheErrorRowAndNoLoadingRows() {
        val activity = hubDetails("Sport", serverDown = true)
        // ViewPager2 holds its RecyclerView as child 0, where the post rows are read; the finally
        // below saves a screenshot and restarts the server even if the wait fails.
        val posts = activity.findViewById<ViewPager2>(R.id.hub_details_post_list).getChildAt(0) as RecyclerView
        // The holder class at each adapter position, or null where no holder is bound.
        fun rows() = (0 until posts.adapter!!.itemCount).map { posts.findViewHolderForAdapterPosition(it)?.javaClass }
        // The pager's rows (loading placeholders while the posts load) become the one error row once their load fails.
        try { AppRun.waitFor("the posts' error row") { rows() == listOf(ListPostErrorHolder::class.java) } }
        finally { AppRun.show(activity, "hub-posts-error"); AppRun.server = Main.start(AppRun.server.port()) }
    }

    @Test @Config(application = Application::class) fun aHubsMentorsThatFailToLoadGiveTheMentorsError() {
        val hub = ViewDouble<HubDetailsScreen.View, HubDetailsScreen.ViewState>(HubDetailsScreen.View::class.java)
        hub.attachTo(HubDetailsPresenter(Hub(1, "Sport", "Training with coaches.", null, true), model, scope, prefs, rr, h.router, tm, schedulers))
        // Stopped after the attach, so only the mentors' page load runs against the closed server.
        h.server.stop()
        hub.emit("loadNextPageMentors", PagingAdapter.Page(6, 1))
        // The error carries the connectivity wording that UiErrorMapperTest expects for a lost
        // connection.
        assertEquals("No internet connection", hub.awaitState { it.nextPageMentorsState?.isError == true }.nextPageMentorsState!!.error)
    }
}
