/*
 * Builds the hub details screen for one hub as an MVI presenter. View actions and lifestyleModel
 * streams become ScreenEvents in createIntents. reduce folds those events into ViewState, which
 * holds the load status and last loaded page of posts and of mentors. commandReducer turns
 * selected events into side effects: page requests to lifestyleModel, and router navigation.
 * Results of those requests come back through the model's state and data streams as further
 * events, which closes the loop.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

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
 * Bound to a single hub for its whole lifetime. Every page request and every navigation that needs
 * a hub passes this one.
 */
class HubDetailsPresenter(
  private val hub: Hub,
  private val lifestyleModel: LifestyleModel,
  private val scope: Scope,
  private val preferencesModel: AppPreferencesModel,
  private val resourceReader: ResourceReader,
  private val router: Router<SwitipsRoute, RouteContext>,
  private val translateModel: TranslateModel,
  schedulers: AppSchedulers
) : BaseMviPresenter<HubDetailsScreen.View, HubDetailsScreen.ViewState, ScreenEvent>(
  schedulers
) {

  /**
   * Each read of the getter yields a new default ViewState.
   */
  override val initialState: HubDetailsScreen.ViewState get() {
    return HubDetailsScreen.ViewState()
  }

  /**
   * Both page-request streams are debounced by 400 ms. For example, page requests at 0 ms and 300
   * ms yield only the second, emitted at 700 ms. This stops fast scrolling from firing a model
   * load for every page it passes.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> {
    return listOf(
      intent(HubDetailsScreen.View::backClicks)
        .map { BackIntent },

      intent(HubDetailsScreen.View::hubClicks)
        .map { ChoiceAllPostsIntent },

      intent(HubDetailsScreen.View::retryMentorsClicks)
        .map { ChoiceAllMentorsIntent },

      intent(HubDetailsScreen.View::loadNextPagePosts)
        .debounce(400, TimeUnit.MILLISECONDS)
        .map { LoadNextPagePostsStarted(page = it) },

      intent { lifestyleModel.postsState }
        .map {
          // The model reports failures as a Throwable. The state stores a display string instead,
          // so the view gets text it can show directly.
          LoadPagePostsStateChange(
            state = loadingStateOf(it)
          )
        },

      intent { lifestyleModel.posts }
        .map { LoadPagePostsResult(posts = it) },

      intent(HubDetailsScreen.View::loadNextPageMentors)
        .debounce(400, TimeUnit.MILLISECONDS)
        .map { LoadNextPageMentorsStarted(page = it) },

      intent { lifestyleModel.mentorsState }
        .map {
          // Same conversion as for posts, applied to the mentor load status.
          LoadPageMentorsStateChange(
            state = loadingStateOf(it)
          )
        },

      intent { lifestyleModel.mentors }
        .map { LoadPageMentorsResult(mentors = it) },

      intent(HubDetailsScreen.View::postClicks)
        .map { ChoicePostStarted(it) },

      intent(HubDetailsScreen.View::mentorClicks)
        .map { ChoiceMentorStarted(it) },

      intent(HubDetailsScreen.View::retryPostsClicks)
        .map { DataUpdated() }
    )
  }

  /**
   * A null error stays null because of the safe call. A non-null Throwable is turned into a
   * localized message through resourceReader and translateModel.
   */
  private fun loadingStateOf(state: LceStateGeneric<Unit, Throwable>) : LceStateGeneric<Unit, String> {
    val errorMessage = state.error?.toUiErrorMessageOrDefault(
      resourceReader,
      translateModel
    )
    // The loading flag and the content pass through unchanged; only the error type changes.
    return LceStateGeneric(state.isLoading, state.content, errorMessage)
  }

  override fun reduce(
    previousState: HubDetailsScreen.ViewState,
    event: ScreenEvent
  ): HubDetailsScreen.ViewState {
    // Navigation and page-start events return the previous state unchanged, because their work
    // happens in commandReducer. DataUpdated clears both loaded pages and updateData to null.
    return when(event) {

      is BackIntent,
      is ChoicePostStarted,
      is ChoiceMentorStarted,
      is ChoiceAllMentorsIntent,
      is ChoiceAllPostsIntent -> previousState

      is LoadNextPagePostsStarted -> previousState

      is LoadPagePostsStateChange -> {
        // Stores the post load status as the converted string-error state.
        previousState.copy(nextPagePostsState = event.state)
      }

      is LoadPagePostsResult -> {
        // Keeps only the most recent page of posts delivered by the model.
        previousState.copy(nextPagePosts = event.posts)
      }

      is LoadPageMentorsStateChange -> {
        // Stores the mentor load status as the converted string-error state.
        previousState.copy(nextPageMentorsState = event.state)
      }

      is LoadPageMentorsResult -> {
        // Keeps only the most recent page of mentors delivered by the model.
        previousState.copy(nextPageMentors = event.mentors)
      }

      is LoadNextPageMentorsStarted -> previousState

      is DataUpdated -> previousState.copy(
        nextPagePosts = null,
        nextPageMentors = null,
        updateData = null
      )
    }
  }

  /**
   * Returns a lambda to run as the side effect, or null when an event has none. For BackIntent the
   * value of router.back() is returned directly as the command.
   */
  override fun commandReducer(
    previousState: HubDetailsScreen.ViewState,
    newState: HubDetailsScreen.ViewState,
    event: ScreenEvent
  ): (() -> Unit)? {
    return when(event) {
      is BackIntent -> router.back()

      is LoadNextPagePostsStarted -> {
        {
          // A posts page request passes the hub, null, then the page size and number, in that
          // argument order.
          lifestyleModel.selectHubMentor(hub, null, event.page.size, event.page.number)
        }
      }

      is LoadNextPageMentorsStarted -> {
        {
          // A mentors page request passes the hub, the page size and number, then null last.
          lifestyleModel.updateHub(hub, event.page.size, event.page.number, null)
        }
      }

      is ChoicePostStarted -> {
        {
          // navigate builds a command that is invoked inside this lambda, so navigation happens
          // only when the command runs. The scope's name must be a String, or the cast fails.
          router.navigate(
            SwitipsRoute.PostDetailsScreen(event.post, hub),
            RouteContext(
              scopeName = scope.name as String,
              transitionType = RouterTransitionType.Horizontal
            )
          ).invoke()
        }
      }

      is ChoiceMentorStarted -> {
        {
          // Opens the chosen mentor's details, using the same scope name and horizontal
          // transition.
          router.navigate(
            SwitipsRoute.MentorDetailsScreen(event.mentor),
            RouteContext(
              scopeName = scope.name as String,
              transitionType = RouterTransitionType.Horizontal
            )
          ).invoke()
        }
      }

      is ChoiceAllMentorsIntent -> {
        {
          // Opens the mentor list for this hub.
          router.navigate(
            SwitipsRoute.MentorListScreen(hub),
            RouteContext(
              scopeName = scope.name as String,
              transitionType = RouterTransitionType.Horizontal
            )
          ).invoke()
        }
      }

      // No post-list screen exists in the app, so "all posts" opens nothing.
      is ChoiceAllPostsIntent -> null

      else -> null
    }
  }
}
