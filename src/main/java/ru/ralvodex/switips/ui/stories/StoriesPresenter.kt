/*
 * Runs the stories screen as an MVI presenter. View and model streams become events, reduce folds
 * each event into a ViewState, and commandReducer returns an optional side effect, which is mostly
 * navigation. The story list is fixed when the presenter is built and is emitted once. Progress
 * ticks set the time, position changes set current, and the model's close signal advances
 * currentStories. Story clicks split by id: some ids navigate through the router in
 * commandReducer, and others set gotoUrl in reduce, which stays set until the view reports it
 * rendered.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.shops.ShopsFilterModel
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.domain.story.StoryModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.stories.StoriesScreen.ViewState
import toothpick.Scope

class StoriesPresenter(
    private val shopsFilterModel: ShopsFilterModel,
    private val languageCode: String,
    val storyModel: StoryModel,
    appRouter: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers,
    private val scope: Scope
) : BaseMviPresenter<StoriesScreen.View, StoriesScreen.ViewState, ScreenEvent>(schedulers) {
    /**
     * Cast once, so the rest of the class uses the router with its full generic type.
     */
    private val router = appRouter as Router<SwitipsRoute, RouteContext>
    /**
     * Computed once from the injected language code. No event reassigns it.
     */
    private var stories = storiesForLanguage(languageCode)

    /**
     * This is a getter, so each read builds a fresh state with time zero and every other field
     * null.
     */
    override val initialState: ViewState get() = ViewState(
        time = 0,
        current = null,
        currentStories = null,
        gotoUrl = null,
        stories = null
    )

    /**
     * Ten streams feed events. The story list is emitted once through Observable.just, the story
     * model gives progress and close, and the view gives clicks and position. The two filter
     * streams produce events that both reducers leave without effect.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent { Observable.just(stories) }.map(ToLoadStoryUiModel),
            intent { storyModel.observeProgress() }.map(ToTimeChanged),
            intent { storyModel.observeClose() }.map(ToNextStoriesScreen),
            intent(RestartViewStoryIntent).map(ToRestartViewStory),
            intent(StoryClickIntent).map(ToStoryClick),
            intent(GotoOrderRenderedIntent).map(ToGotoOrderRendered),
            intent(CloseIntent).map(ToBackStarted),
            intent(StoryIsViewIntent).map(ToStoryIsViewStarted),
            intent { (shopsFilterModel as ShopsFilterModelImpl).observeFilter() }.map(ToFilterChanged),
            intent { (shopsFilterModel as ShopsFilterModelImpl).observeFilterState() }.map(ToFilterChange)
        )
    }

    /**
     * Returns the side effect for an event as a lambda, or null when the event needs none.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Any?)? {
        // For BackStarted, router.back() is called while the command is built. Only the function
        // it returns runs inside the lambda.
        return when (event) {
            is BackStarted -> router.back().let { back -> { back() } }
            is NextStoriesScreen -> {
                null
            }
            is LoadStoryUiModel -> {
                null
            }
            is TimeChanged -> {
                null
            }
            is RestartViewStory -> {
                { storyModel.startTimer() }
            }
            is StoryClick -> {
                {
                    // Only Id1 and Id2 navigate here. Id3 and Id4 are handled in reduce, and any
                    // other id does nothing.
                    val event = event.idStory
                    if (event == IdStory.Id1.value) {
                        // The router call returns a function, and the trailing () runs it at once
                        // inside this lambda.
                        router.pushAndRemoveUntil(
                            SwitipsRoute.PromotionsScreen,
                            predicate = CommandReducerPredicate
                        )()
                    } else if (event == IdStory.Id2.value) {
                        (shopsFilterModel as ShopsFilterModelImpl).updateFilterFlag(
                            filter = ShopsFilter(),
                            isSwitplanctShecked = true
                        )
                        // The presenter's own scope name becomes the route context for the pushed
                        // screen, with RouterTransitionType.None.
                        val stringScope: String = scope.name as String
                        router.push(
                            SwitipsRoute.ShopsByCategoryScreen,
                            RouteContext(stringScope, RouterTransitionType.None)
                        )()
                    }
                    // The lambda's own result is null, whichever branch ran.
                    null
                }
            }
            is GotoOrderRendered -> {
                null
            }
            is StoryIsViewStarted -> {
                null
            }
            is FilterChanged -> {
                null
            }
            is FilterChange -> {
                null
            }
        }
    }

    /**
     * A pure fold of state. BackStarted, RestartViewStory and both filter events keep the previous
     * state; any work for them lives in commandReducer.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        // TimeChanged scales progress by 1000 and truncates, so 1.2345 becomes 1234.
        // NextStoriesScreen sets currentStories from current, so current 2 gives 3 and a null
        // current gives null.
        return when (event) {
            is BackStarted -> previousState
            is LoadStoryUiModel -> previousState.copy(
                stories = event.stories
            )
            is TimeChanged -> previousState.copy(
                time = (event.time * 1000).toInt()
            )
            is RestartViewStory -> previousState
            // Moves on to the story after the one currently being viewed
            is NextStoriesScreen -> previousState.copy(
                currentStories = previousState.current?.inc()
            )
            is StoryClick -> when (event.idStory) {
                // Id3 and Id4 only set gotoUrl. It stays set until a GotoOrderRendered event
                // resets it to null.
                IdStory.Id3.value ->
                    previousState.copy(
                        gotoUrl = "https://t.me/example_channel"
                    )
                IdStory.Id4.value ->
                    previousState.copy(
                        gotoUrl = "https://www.instagram.com/example.page/"
                    )
                else -> previousState
            }
            is GotoOrderRendered -> previousState.copy(
                gotoUrl = null
            )
            is StoryIsViewStarted -> previousState.copy(
                current = event.position
            )
            is FilterChanged -> previousState
            is FilterChange -> previousState
        }
    }

    fun onDestroy() {}
}
