package ru.ralvodex.switips.ui.lifestyle

import android.app.Application
import mentors.details.MentorDetailsPresenter
import mentors.details.MentorDetailsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import posts.details.PostDetailsPresenter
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

/** A hub's details, a mentor's details and a post's details, each presenter built as its controller builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifestyleScreensTest {
    private val h = ScreenHarness("lifestyle-screens-test")
    private val scope = h.screen(DomainLifestyleModule())
    private val model = scope.getInstance(LifestyleModel::class.java)
    private val prefs = scope.getInstance(AppPreferencesModel::class.java)
    private val rr = scope.getInstance(ResourceReader::class.java)
    private val tm = scope.getInstance(TranslateModel::class.java)
    private val schedulers = scope.getInstance(AppSchedulers::class.java)

    @After fun tearDown() = h.close()

    @Test fun aHubShowsItsPostsAndMentorsWhichOpenTheirDetails() {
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
}
