/*
 * Builds the stories presenter through ScreenHarness with the story, shop, category and location
 * modules and with String bound to "uk", then drives it from a ViewDouble. emit feeds a value to
 * the view member named by its string, v.states collects every rendered ViewState, and h.routes
 * collects router commands as a name paired with their arguments. Three story clicks are checked
 * in turn, the first against the view state and the others against the last route, then the close
 * click against a back route. The harness is closed after the test.
 */
package ru.ralvodex.switips.ui.stories

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.categories.di.DomainCategoriesModule
import ru.ralvodex.switips.domain.location.di.DomainLocationModule
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.domain.story.di.DomainStoryModule
import ru.ralvodex.switips.ui.ScreenHarness
import ru.ralvodex.switips.ui.ViewDouble
import ru.ralvodex.switips.ui.await
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/** The stories screen's presenter: the actions of the ru/uk/kk stories (the app runs in English under Robolectric, whose stories carry none). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoryActionsTest {
    /**
     * This name reappears in the expected RouteContext below: "stories-test" gives the context
     * name "stories-test-screen".
     */
    private val h = ScreenHarness("stories-test")
    private val presenter = h.presenter(StoriesPresenter::class.java, DomainStoryModule(), DomainShopsModule(),
        DomainCategoriesModule(), DomainLocationModule()) { bind(String::class.java).toInstance("uk") }
    private val v = ViewDouble<StoriesScreen.View, StoriesScreen.ViewState>(StoriesScreen.View::class.java)

    @After fun tearDown() = h.close()

    @Test fun eachStoryOpensWhatItNames() {
        v.attachTo(presenter)
        v.emit("storyClicks", ukrainianStories[3])
        assertEquals("https://t.me/example_channel", v.states.last().gotoUrl)
        // The URL is a one-shot order: once the view reports it rendered, the next state carries
        // null again.
        v.emit("gotoOrderRendered", Unit)
        assertNull(v.states.last().gotoUrl)

        v.emit("storyClicks", ukrainianStories[1])
        // Only the command name and its first argument are compared, so any further arguments of
        // pushAndRemoveUntil do not affect the check.
        assertEquals("pushAndRemoveUntil" to SwitipsRoute.PromotionsScreen, h.routes.last().let { it.first to it.second[0] })
        v.emit("storyClicks", ukrainianStories[2])
        assertEquals("push" to listOf(SwitipsRoute.ShopsByCategoryScreen, RouteContext("stories-test-screen", RouterTransitionType.None)),
            await({ h.routes.last() }) { h.routes.last().takeIf { it.first == "push" } }.let { it.first to it.second })
        v.emit("closeClicks", Unit)
        await({ h.routes.last() }) { h.routes.last().takeIf { it.first == "back" } } // the close's command may land after the emit returns
    }
}
