/*
 * MVI presenter for a story screen that turns model streams (close, progress, filter) and view
 * clicks into ScreenEvent objects. reduce folds each event into a new ViewState, and
 * commandReducer picks a side effect to run for some events. The story id picks what a click does
 * and which story follows on restart. Restarting steps through Id1, Id2, Id3, Id4 and then goes
 * back.
 */
package ru.ralvodex.switips.ui.stories.screen

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.domain.story.StoryModelImpl
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.IdStory
import ru.ralvodex.switips.ui.stories.getImageResource
import toothpick.Scope

class StoryPresenter (private val shopsFilterModel: ShopsFilterModel,
                               private val idStory: String,
                               private val languageCode: String,
                               private val storyModel: StoryModel,
                               appRouter: Router<SwitipsRoute, in RouteContext>,
                               schedulers: AppSchedulers,
                               private val scope: Scope) : BaseMviPresenter<StoryScreen.View, StoryScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Casts away the in-projection of the injected router so that navigateTo and back can be
     * called directly; the cast is unchecked at runtime because generics are erased.
     */
    private val router = appRouter as Router<SwitipsRoute, RouteContext>

    /**
     * A getter, so each read builds a fresh state object rather than sharing one instance.
     */
    override val initialState: StoryScreen.ViewState
        get() = StoryScreen.ViewState(0, false, 0, null)

    /**
     * The casts to the Impl classes mean any other ShopsFilterModel or StoryModel implementation
     * throws ClassCastException when the intents are built. The idStory intent emits once and maps
     * the id and language code to an image resource.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent { (storyModel as StoryModelImpl).observeClose() }
                    .map { CloseScreen() },
            intent { (storyModel as StoryModelImpl).observeProgress()}
                    .map { TimeChanged(it) },
            intent(StoryScreen.View::onCloseClicks)
                    .map { BackStarted() },
            intent{ Observable.just(idStory)}
                    .map { getImageResource(it, languageCode)}
                    .map { LoadPicture(it) },
            intent(StoryScreen.View::onStoryClicks)
                    .map { StoryClick() },
            intent(StoryScreen.View::onGotoOrderRendered)
                    .map { GotoOrderRendered() },
            intent(StoryScreen.View::onRestartViewStory)
                    .map { RestartViewStory() },
            intent { ((shopsFilterModel) as ShopsFilterModelImpl).observeFilter()}
                    .map(::FilterChanged),
            intent { ((shopsFilterModel) as ShopsFilterModelImpl).observeFilterState()}
                    .map { FilterChange() }
        )

    /**
     * Returns a deferred action for navigation events and null for the rest. CloseScreen and
     * BackStarted both resolve the router's back action while reducing and invoke it later.
     */
    override fun commandReducer(previousState: StoryScreen.ViewState,
                                newState: StoryScreen.ViewState,
                                event: ScreenEvent): (() -> Unit)? = when(event) {
        // the back command is taken from the router right away and run later
        is CloseScreen -> {
            val back = router.back()
            ({ back() })
        }
        is BackStarted -> {
            val back = router.back()
            ({ back() })
        }
        is StoryClick -> this::clickStory
        is RestartViewStory -> this::restartStory
        else -> null
    }

    /**
     * TimeChanged scales seconds to whole milliseconds, truncating: 2.3456 becomes 2345. Events
     * that only trigger commands or filter updates keep the previous state.
     */
    override fun reduce(previousState: StoryScreen.ViewState, event: ScreenEvent): StoryScreen.ViewState = when (event) {
        is CloseScreen -> previousState.copy(finish = true)
        is TimeChanged -> previousState.copy(time = (event.time * 1000).toInt())
        is LoadPicture -> previousState.copy(picture = event.picture)
        is BackStarted -> previousState
        is StoryClick -> when(idStory) {
            // Only Id3 and Id4 set a fixed link to open; GotoOrderRendered sets it back to null
            // once the view has handled it.
            IdStory.Id3.value ->previousState.copy(gotoUrl = "https://chat.example/news")
            IdStory.Id4.value -> previousState.copy(gotoUrl = "https://photos.example/news/")
            else -> previousState
        }
        is GotoOrderRendered -> previousState.copy(gotoUrl = null)
        is RestartViewStory -> previousState
        is FilterChanged -> previousState
        is FilterChange -> previousState
    }


    /**
     * The filter module is installed into the injected scope before any navigation, for every
     * story id. navigateTo returns an action that is invoked straight away, and only Id1 and Id2
     * open the shops screen.
     */
    private fun clickStory(){
        scope.installModules(ShopsFilterExternalModule())
        when(idStory) {
            IdStory.Id1.value -> router.navigateTo(SwitipsRoute.ShopsScreen)()
            IdStory.Id2.value -> router.navigateTo(SwitipsRoute.ShopsScreen)()
            else -> {}
        }
    }

    /**
     * Opens the next story with the same language code; Id4 or any unknown id falls through to
     * going back.
     */
    private fun restartStory() {
        when(idStory) {
            IdStory.Id1.value -> router.navigateTo(SwitipsRoute.StoryRoute(IdStory.Id2.value, languageCode))()
            IdStory.Id2.value -> router.navigateTo(SwitipsRoute.StoryRoute(IdStory.Id3.value, languageCode))()
            IdStory.Id3.value -> router.navigateTo(SwitipsRoute.StoryRoute(IdStory.Id4.value, languageCode))()
            else -> { router.back()() }
        }
    }

}
