/*
 * Runs the mentor search screen as an MVI presenter. View events and the lifestyle model's mentor
 * streams become ScreenEvent objects, reduce folds each one into a new ViewState, and
 * commandReducer attaches side effects. A query stores the search name and clears the list, and
 * the next page request then calls lifestyleModel.updateHub with that name. The model's mentors
 * and mentorsState streams feed the results and the loading or error state back into the same
 * reduce loop. Back and mentor selection leave the state unchanged and act only through the
 * router.
 */
package mentors.search

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * The hub is passed to every updateHub call, and the injected scope's name becomes the route
 * context when a mentor is opened.
 */
class SearchMentorListPresenter(
    private val hub: Hub,
    private val lifestyleModel: LifestyleModel,

    private val scope: Scope,
    private val preferencesModel: AppPreferencesModel,
    private val resourceReader: ResourceReader,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<SearchMentorListScreen.View, SearchMentorListScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The getter builds a new default ViewState on each read, so callers never share one instance.
     */
    override val initialState: SearchMentorListScreen.ViewState get() = SearchMentorListScreen.ViewState()

    /**
     * Page requests are debounced by 400 ms, so a burst of scroll events sends only the last page.
     * A query of "a" is dropped by the length filter, while "ab" passes. Model errors are mapped
     * to UI messages here, before they reach reduce.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(SearchMentorListScreen.View::navigationClicks).map { BackIntent() },
        intent(SearchMentorListScreen.View::loadNextPageIntent).debounce(400L, TimeUnit.MILLISECONDS)
            .map { LoadNextPageMentorsStarted(it) },

        intent { lifestyleModel.mentorsState }
            .map { state ->
                LoadPageMentorsStateChange(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.toUiErrorMessageOrDefault(resourceReader, translateModel)
                    )
                )
            },
        intent { lifestyleModel.mentors }.map { LoadPageMentorsResult(it.toMutableList()) },
        intent(SearchMentorListScreen.View::choiceMentorIntent).map(::ChoiceMentorStarted),
        intent(SearchMentorListScreen.View::queryIntent)
            // only queries longer than one character start a search
            .filter { it.length > 1 }
            .map(::MentorSearchChanged)
    )

    /**
     * A new query sets nextPageMentors to null and puts the state back to a next-page load, so
     * results from an earlier search are not shown under the new name. BackIntent and
     * ChoiceMentorStarted return the previous state unchanged.
     */
    override fun reduce(
        previousState: SearchMentorListScreen.ViewState,
        event: ScreenEvent
    ): SearchMentorListScreen.ViewState = when (event) {
        is BackIntent -> previousState
        is ChoiceMentorStarted -> previousState
        is LoadNextPageMentorsStarted -> previousState.copy(nextPageMentorsState = LceStateGeneric.nextPage(null))
        is LoadPageMentorsResult -> previousState.copy(nextPageMentors = event.mentors)
        is LoadPageMentorsStateChange -> previousState.copy(nextPageMentorsState = event.state)
        is MentorSearchChanged -> previousState.copy(
            searchName = event.searchName,
            nextPageMentorsState = LceStateGeneric.nextPage(null),
            nextPageMentors = null
        )
    }

    /**
     * The returned lambda is the side effect to run after the state update, and null means the
     * event has none. LoadPageMentorsResult, LoadPageMentorsStateChange and MentorSearchChanged
     * all fall to null.
     */
    override fun commandReducer(
        previousState: SearchMentorListScreen.ViewState,
        newState: SearchMentorListScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? = when (event) {
        is BackIntent -> {
            // router.back() runs when the command is built, and the function it returns runs only
            // when the command is invoked.
            val back = router.back();
            { back.invoke() }
        }
        is ChoiceMentorStarted -> {
            {
                // The route is built and invoked only when the command runs. The scope name is
                // cast to String for the RouteContext.
                router.navigate(
                    SwitipsRoute.MentorDetailsScreen(event.item),
                    RouteContext(scope.name as String, RouterTransitionType.Horizontal)
                ).invoke()
            }
        }
        is LoadNextPageMentorsStarted -> {
            {
                // newState already holds the search name after reduce. If no query of two or more
                // characters has arrived yet, searchName is null and no page is requested.
                newState.searchName?.let { searchName ->
                    lifestyleModel.updateHub(hub, event.page.size, event.page.number, searchName)
                }
            }
        }
        else -> null
    }
}
