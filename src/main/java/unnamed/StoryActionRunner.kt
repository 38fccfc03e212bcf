/*
 * Runs one story-screen action by index. Indexes 0 and 1 run the held object as a no-argument
 * function, while 2 and 3 treat it as a story presenter. Index 2 acts on the presenter's current
 * story id, and index 3 clears the story model's paused flag.
 */
package unnamed

import kotlin.jvm.functions.Function0

import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.domain.story.StoryModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.IdStory
import ru.ralvodex.switips.ui.stories.screen.StoryPresenter

import toothpick.ScopeNode

class StoryActionRunner(
    private val caseIndex: Int,
    private val presenter: Any
) : Function0<Unit> {
    override fun invoke(): Unit {
        when (this.caseIndex) {
            0, 1 -> (this.presenter as Function0<*>).invoke()
            2 -> {
                val presenter = this.presenter as StoryPresenter
                // Only the two listed ids lead to an action; any other story id leaves index 2
                // doing nothing.
                when (StoryPresenter.getIdStory(presenter)) {
                    // The isSwitplanet filter flag is updated before navigating to the
                    // shops-by-category screen with no transition; navigate returns a function
                    // that the trailing invoke runs.
                    IdStory.Id2.id -> {
                        (presenter.shopsFilterModel as ShopsFilterModelImpl).updateFilterFlag(
                            ShopsFilter(isSwitplanet = true),
                            true
                        )
                        (StoryPresenter.getRouter(presenter) as ConductorAppRouter).navigate(
                            SwitipsRoute.ShopsByCategoryScreen,
                            RouteContext(
                                (presenter.scope as ScopeNode).c as String,
                                RouterTransitionType.None
                            )
                        ).invoke()
                    }
                    // This id pushes the promotions screen using the presenter's CommandReducer;
                    // push returns a function, and invoke performs the navigation.
                    IdStory.Id1.id -> StoryPresenter.getRouter(presenter)
                        .push(SwitipsRoute.PromotionsScreen, reducer = StoryPresenter.CommandReducer)
                        .invoke()
                }
            }
            // Index 3 sets the model's paused flag to false; any index above 3 throws
            // NullPointerException.
            3 -> ((this.presenter as StoryPresenter).storyModel as StoryModelImpl).paused.set(false)
            else -> throw NullPointerException()
        }
    }
}
