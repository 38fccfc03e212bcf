package ru.ralvodex.switips.ui.lifestyle

import android.app.Application
import mentors.details.MentorDetailsPresenter
import mentors.details.MentorDetailsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import android.widget.TextView
import posts.details.PostDetailsPresenter
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.AppRun
import ru.ralvodex.switips.AppTest
import ru.ralvodex.switips.R
import ru.ralvodex.switips.awaitTop
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import toothpick.Toothpick
import posts.details.PostDetailsScreen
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

/** A hub's details, a mentor's details and a post's details, each presenter built as its controller builds it, against the stand-in server; a mentor's screen in the running app. */
class LifestyleScreensTest : AppTest() {
    private lateinit var h: ScreenHarness

    /** The harness's server stops with it: the app of the next test goes to the class's own. */
    @After fun tearDown() { if (::h.isInitialized) h.close(); System.setProperty("switips.server", AppRun.server.url()) }

    @Test @Config(application = Application::class) fun aHubShowsItsPostsAndMentorsWhichOpenTheirDetails() {
        h = ScreenHarness("lifestyle-screens-test")
        val scope = h.screen(DomainLifestyleModule())
        val model = scope.getInstance(LifestyleModel::class.java)
        val prefs = scope.getInstance(AppPreferencesModel::class.java)
        val rr = scope.getInstance(ResourceReader::class.java)
        val tm = scope.getInstance(TranslateModel::class.java)
        val schedulers = scope.getInstance(AppSchedulers::class.java)
        h.login()
        val sport = Hub(1, "Sport", "Training with coaches.", null, true)
        val hub = ViewDouble<HubDetailsScreen.View, HubDetailsScreen.ViewState>(HubDetailsScreen.View::class.java)
        hub.attachTo(HubDetailsPresenter(sport, model, scope, prefs, rr, h.router, tm, schedulers))
        hub.emit("loadNextPagePosts", PagingAdapter.Page(10, 1))
        val posts = hub.awaitState { it.nextPagePosts != null }.nextPagePosts!!
        assertEquals(listOf("Morning stretch", "First 10 km"), posts.map { it.title })
        hub.emit("loadNextPageMentors", PagingAdapter.Page(10, 1))
        val mentors = hub.awaitState { it.nextPageMentors != null }.nextPageMentors!!
        assertEquals(listOf("runner", "annafit"), mentors.map { it.nickname })
        hub.emit("postClicks", posts[0])
        assertEquals(SwitipsRoute.PostDetailsScreen(posts[0], sport), h.routes.last().second[0])
        hub.emit("mentorClicks", mentors[1])
        assertEquals(SwitipsRoute.MentorDetailsScreen(mentors[1]), h.routes.last().second[0])

        val mentor = ViewDouble<MentorDetailsScreen.View, MentorDetailsScreen.ViewState>(MentorDetailsScreen.View::class.java)
        mentor.attachTo(MentorDetailsPresenter(mentors[1], model, scope, prefs, rr, h.router, tm, schedulers))
        assertEquals(mentors[1], mentor.states.last().mentor)
        mentor.emit("nextChannelsPageRequests", PagingAdapter.Page(10, 1))
        assertEquals(listOf("Coach chat"), mentor.awaitState { it.nextPageChannelsMentor != null }.nextPageChannelsMentor!!.map { it.name })
        mentor.emit("nextPostsPageRequests", PagingAdapter.Page(10, 1))
        assertEquals(listOf("Morning stretch"), mentor.awaitState { it.nextPagePosts != null }.nextPagePosts!!.map { it.title })

        val post = ViewDouble<PostDetailsScreen.View, PostDetailsScreen.ViewState>(PostDetailsScreen.View::class.java)
        post.attachTo(PostDetailsPresenter(posts[0], model, scope, prefs, rr, h.router, tm, schedulers))
        assertEquals(posts[0], post.states.last().post)
        post.emit("backIntent", Unit)
        assertEquals("back", h.routes.last().first)
    }

    @Test fun aMentorsScreenShowsTheMentorAndHisPosts() {
        val activity = AppRun.startSignedIn()
        // No view of this version opens the lifestyle screens (the hub list is left out): the mentor's route is pushed
        // in a scope that holds the lifestyle model, as the hub list's scope would, under the screen shown
        val shown = (AppRun.topController(activity) as ScopedMviController<*, *, *>).screenScope.name as String
        Toothpick.openScopes(shown, "lifestyle-walk").installModules(DomainLifestyleModule())
        activity.router.navigate(SwitipsRoute.MentorDetailsScreen(Mentor(1, "Anna Petrova", "annafit", "Fitness coach", "Ten years of training.", null, 1, 0, 120, null)), RouteContext("lifestyle-walk"))()
        activity.awaitTop("MentorDetailsController")
        assertEquals("Anna Petrova", activity.findViewById<TextView>(R.id.mentor_details_title).text.toString())
        AppRun.waitFor("the posts") { AppRun.describe(activity.findViewById(R.id.mentor_details_post_list)).contains("Morning stretch") }
        AppRun.show(activity, "mentor-details")
    }
}
