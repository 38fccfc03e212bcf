/*
 * Runs the details screen for one mentor, which shows three paged lists: products, channels and
 * posts. createIntents turns view requests and model streams into ScreenEvents, reduce folds each
 * event into an immutable ViewState, and commandReducer turns some events into side effects. For
 * each list the flow is the same: a debounced page request becomes a Started event, its command
 * asks lifestyleModel for that page, and the model's loading-state and result streams come back as
 * StateChange and Result events that reduce stores in the list's state and page slots. Model
 * errors reach the view only as UI messages built from resourceReader and translateModel.
 */
package mentors.details

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor
import ru.ralvodex.switips.domain.lifestyle.LifestyleModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * The injected mentor is fixed for the presenter's lifetime; every page load and the initial state
 * use it.
 */
class MentorDetailsPresenter(
    private val mentor: Mentor,
    private val lifestyleModel: LifestyleModel,
    private val scope: Scope,
    private val preferencesModel: AppPreferencesModel,
    private val resourceReader: ResourceReader,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<MentorDetailsScreen.View, MentorDetailsScreen.ViewState, ScreenEvent>(
    schedulers = schedulers
) {

    /**
     * A getter, so each read builds a new state: the mentor is set and every page, state and
     * update slot is null, meaning nothing is loaded yet.
     */
    override val initialState: MentorDetailsScreen.ViewState get() {
        return MentorDetailsScreen.ViewState(
            mentor = mentor,
            nextPageProductsMentor = null,
            nextPageProductsMentorState = null,
            nextPageChannelsMentor = null,
            nextPageChannelsMentorState = null,
            nextPagePosts = null,
            nextPagePostsState = null,
            updateData = null
        )
    }

    /**
     * Four streams come from the view (back, the three page requests and reload) and six from the
     * model (a state stream and a result stream per list); each maps to exactly one ScreenEvent
     * type.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // Each next-page request is debounced by 400 ms. A burst of scroll requests then starts a
        // single load, using the size and number of the last request.
        return listOf(
            intent(MentorDetailsScreen.View::backIntents)
                .map { BackIntent() },

            intent(MentorDetailsScreen.View::nextProductsPageRequests)
                .debounce(400, TimeUnit.MILLISECONDS)
                .map { pagination -> LoadNextPageProductsMentorStarted(pagination) },

            intent {
                // hubsState drives the products loading state: isLoading and content are copied,
                // and a non-null error becomes a UI message while a null error stays null through
                // ?. For example, a state with isLoading true and no error yields
                // LoadPageProductsMentorStateChange(LceStateGeneric(true, content, null)).
                lifestyleModel.hubsState
                    .map { state ->
                        LceStateGeneric(
                            isLoading = state.isLoading,
                            content = state.content,
                            error = state.error?.toUiErrorMessageOrDefault(
                                resourceReader = resourceReader,
                                translateModel = translateModel
                            )
                        )
                    }
                    .map { state -> LoadPageProductsMentorStateChange(state) }
            },

            intent { lifestyleModel.featuredProductMentors }
                .map { products ->
                    LoadPageProductsMentorResult(products)
                },

            intent(MentorDetailsScreen.View::nextChannelsPageRequests)
                .debounce(400, TimeUnit.MILLISECONDS)
                .map { pagination -> LoadNextPageChannelsMentorStarted(pagination) },

            intent {
                // subscriptionState is mapped the same way but feeds the channels state slot.
                lifestyleModel.subscriptionState
                    .map { state ->
                        LceStateGeneric(
                            isLoading = state.isLoading,
                            content = state.content,
                            error = state.error?.toUiErrorMessageOrDefault(
                                resourceReader = resourceReader,
                                translateModel = translateModel
                            )
                        )
                    }
                    .map { state -> LoadPageChannelsMentorStateChange(state) }
            },

            intent { lifestyleModel.productMentors }
                .map { channels ->
                    LoadPageChannelsMentorResult(channels)
                },

            intent(MentorDetailsScreen.View::nextPostsPageRequests)
                .debounce(400, TimeUnit.MILLISECONDS)
                .map { pagination -> LoadNextPagePostsStarted(pagination) },

            intent {
                // mentorsState, mapped the same way, feeds the posts state slot.
                lifestyleModel.mentorsState
                    .map { state ->
                        LceStateGeneric(
                            isLoading = state.isLoading,
                            content = state.content,
                            error = state.error?.toUiErrorMessageOrDefault(
                                resourceReader = resourceReader,
                                translateModel = translateModel
                            )
                        )
                    }
                    .map { state -> LoadPagePostsStateChange(state) }
            },

            intent { lifestyleModel.posts }
                .map { posts ->
                    LoadPagePostsResult(posts)
                },

            intent(MentorDetailsScreen.View::reloadIntents)
                .map { DataUpdated() }
        )
    }

    /**
     * Back and Started events return the previous state unchanged because their work is done in
     * commandReducer. A Result replaces its page slot with the newest page rather than adding to
     * it. For example, with the products slot holding page P, a StateChange with isLoading true
     * sets the slot to null, and one with isLoading false keeps P.
     */
    override fun reduce(previousState: MentorDetailsScreen.ViewState, event: ScreenEvent): MentorDetailsScreen.ViewState {
        // With no else branch, this when compiles only while it covers every ScreenEvent subtype,
        // so a new event type must also be added here and in commandReducer.
        return when (event) {
            is BackIntent -> previousState
            is LoadNextPageProductsMentorStarted -> previousState
            is LoadPageProductsMentorResult -> previousState.copy(nextPageProductsMentor = event.products)
            // A loading state restarts its list (renderProductsState), so the page slot is emptied:
            // the page asked again is drawn even when it equals the one before. So for channels.
            is LoadPageProductsMentorStateChange -> previousState.copy(nextPageProductsMentorState = event.state,
                nextPageProductsMentor = previousState.nextPageProductsMentor.takeUnless { event.state.isLoading })
            // Clears the loaded product and channel pages
            is DataUpdated -> previousState.copy(
                nextPageProductsMentor = null,
                nextPageChannelsMentor = null,
                updateData = null
            )
            is LoadNextPageChannelsMentorStarted -> previousState
            is LoadPageChannelsMentorResult -> previousState.copy(nextPageChannelsMentor = event.channels)
            is LoadPageChannelsMentorStateChange -> previousState.copy(nextPageChannelsMentorState = event.state,
                nextPageChannelsMentor = previousState.nextPageChannelsMentor.takeUnless { event.state.isLoading })
            is LoadNextPagePostsStarted -> previousState
            is LoadPagePostsResult -> previousState.copy(nextPagePosts = event.posts)
            // renderPostsState's loading restarts the posts list: its page slot is emptied.
            is LoadPagePostsStateChange -> previousState.copy(nextPagePostsState = event.state,
                nextPagePosts = previousState.nextPagePosts.takeUnless { event.state.isLoading })
        }
    }

    /**
     * Returns the side effect for an event, or null for none; the previous and new states are
     * received but only the event decides the result.
     */
    override fun commandReducer(
        previousState: MentorDetailsScreen.ViewState,
        newState: MentorDetailsScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        // Only back and the three Started events have a side effect; state, result and reload
        // events only change state in reduce.
        return when (event) {
            is BackIntent -> {
                // Back navigation is the only command that does not call lifestyleModel.
                command(router.back())
            }
            is LoadNextPageChannelsMentorStarted -> {
                // The reply to this call is expected on subscriptionState and productMentors,
                // which feed the channels slots.
                command {
                    // The whole mentor is passed as mentorId. size and number come unchanged from
                    // the view's pagination for the channels list.
                    lifestyleModel.openMentor(mentor, event.page.size, event.page.number)
                }
            }
            is LoadNextPageProductsMentorStarted -> {
                // The reply to this call is expected on hubsState and featuredProductMentors,
                // which feed the products slots.
                command {
                    // Triggered by the products next-page request, with that request's size and
                    // limit.
                    lifestyleModel.followMentor(mentor, event.page.size, event.page.number)
                }
            }
            is LoadNextPagePostsStarted -> {
                // The first argument is always null here; the reply is expected on mentorsState
                // and posts, which feed the posts slots.
                command {
                    // Triggered by the posts next-page request, with that request's size and
                    // limit.
                    lifestyleModel.selectHubMentor(null, mentor, event.page.size, event.page.number)
                }
            }
            is LoadPageProductsMentorStateChange -> null
            is LoadPageChannelsMentorStateChange -> null
            is LoadPagePostsStateChange -> null
            is LoadPageProductsMentorResult -> null
            is LoadPageChannelsMentorResult -> null
            is LoadPagePostsResult -> null
            is DataUpdated -> null
        }
    }
}
